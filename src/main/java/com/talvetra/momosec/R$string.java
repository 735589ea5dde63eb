/*
 * Holds one integer resource identifier constant for the app name.
 */
package com.talvetra.momosec;

public final class R$string {
  public static final int app_name = 0x7f100029;
}
