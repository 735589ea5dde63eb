/*
 * Holds two deprecated compile-time flags, both fixed to true.
 */
package com.talvetra.wowos.base;

public class Debugger {
    @Deprecated
    public static final boolean DEBUGABLE = true;
    @Deprecated
    public static final boolean IS_DEBUGABLE_ALPHA_BETA = true;
}
