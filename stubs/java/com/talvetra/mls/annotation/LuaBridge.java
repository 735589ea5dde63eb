// Stand-in for the Lua UI engine's marker of a member bridged to Lua (alias: its Lua name).
package com.talvetra.mls.annotation;

public @interface LuaBridge {
    String alias() default "";
}
