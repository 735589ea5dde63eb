/*
 * Resolves resources, screen metrics and system bar sizes, and converts dp to pixels. Most methods
 * go through getResources, which uses AppContext's application context, so AppContext must have a
 * context. getToolbarHeight and spanCount read the caller's context instead. A helper also maps
 * EXIF orientation values to rotation angles.
 */
package com.talvetra.wowos.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * Screen sizes, dp/px conversion and resource access through the application context.
 */
public class UIUtils {

    public static Resources getResources() {
        return AppContext.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static int dipToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75 is
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getPixels(float dp) {
        // Does the same dp conversion without rounding and returns the exact float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight() {
        return getDimenByName("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getDimenByName("navigation_bar_height");
    }

    private static int getDimenByName(String name) {
        Resources res = getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // A missing platform dimension gives 0 rather than an error.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getToolbarHeight(Context context) {
        // Reads actionBarSize from the given context's theme, so the result follows that context's
        // theme, and it is 0 when the attribute is unset.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = (int) ta.getDimension(0, 0);
        // The TypedArray is recycled once the value has been read.
        ta.recycle();
        return height;
    }

    /**
     * The rotation in degrees that an EXIF orientation value asks for.
     */
    public static int getDispalyRotation(int exifOrientation) {
        // Mirrored orientations map to an angle too: TRANSPOSE gives 90, FLIP_VERTICAL gives 180
        // and TRANSVERSE gives 270. NORMAL, FLIP_HORIZONTAL and unknown values give 0.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * How many columns of about expectedSize pixels fit the screen width (at least one).
     */
    public static int spanCount(Context context, int expectedSize) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        float expected = (float) screenWidth / (float) expectedSize;
        // Rounds to the nearest count, e.g. 1080 px / 300 = 3.6 gives 4 columns, so the columns
        // may come out narrower or wider than expectedSize.
        int spanCount = Math.round(expected);
        // A screen narrower than half of expectedSize rounds to 0, e.g. 1080 / 2400 = 0.45, and
        // that is raised to 1.
        if (spanCount == 0) {
            spanCount = 1;
        }
        return spanCount;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }
}
