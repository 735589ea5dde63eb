// Stand-in for the Lua UI engine's marker of a class bridged to Lua.
package com.talvetra.mls.annotation;

public @interface LuaClass {
    boolean isStatic() default false;

    boolean gcByLua() default true;
}
