/*
 * Holds generated integer IDs for three view resources, used for lookup at runtime.
 */
package com.dorviria.xengine_android;

public final class R$id {
  public static final int background = 2131230884;

  public static final int button = 2131230930;

  public static final int editText = 2131231047;
}
