/*
 * Holds one compile-time int constant, app_name, which the compiler copies into each class that
 * reads it.
 */
package com.talvetra.doki;

public final class R$string {
    public static final int app_name = 2131755049;
}
