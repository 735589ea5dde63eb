/*
 * Holds the generated integer ID of one layout resource, used for inflation.
 */
package com.dorviria.xengine_android;

public final class R$layout {
  public static final int xengine_input_activity_layout = 2131427663;
}
