/*
 * vertical_nested_scrollview is set in a static block, so reading it initializes this class.
 */
package com.talvetra.mls;

public final class R$xml {
    public static final int vertical_nested_scrollview;

    static {
        vertical_nested_scrollview = 2131951623;
    }
}
