// Stand-in for the Lua UI engine's marker of generated bridge wrappers.
package com.talvetra.mls.annotation;

public @interface CreatedByApt {
}
