package com.talvetra.wowos.base.util;

import android.graphics.Color;

/**
 * Colours from resources, and parsing of server colour strings.
 */
public class ColorUtils {

    public static int getColor(int resId) {
        return AppContext.getContext().getResources().getColor(resId);
    }

    /**
     * Parses "#rrggbb"/"#aarrggbb"; a missing or malformed value gives transparent.
     */
    public static int getSafeColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }
}
