/*
 * Holds the generated integer ID of one string resource, used for lookup.
 */
package com.dorviria.xengine_android;

public final class R$string {
  public static final int app_name = 2131755049;
}
