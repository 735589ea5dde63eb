/*
 * Holds one integer resource identifier, app_name, for use from code.
 */
package com.welrenix.welrenix;

public final class R$string {
    public static final int app_name=2131755049;
}
