/*
 * Holds the integer resource identifier referenced as the application name string.
 */
package com.example.baseutil;

public final class R$string {
    public static final int app_name = 2131755049;
}
