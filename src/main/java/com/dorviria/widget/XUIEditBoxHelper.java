/*
 * Converts dp to pixels with a fixed density factor and declares the native callbacks a text field
 * reports through.
 */
package com.dorviria.widget;

public class XUIEditBoxHelper {
    public static float density = 5;

    public static int dpToPx(float dpValue) {
        // The cast truncates toward zero: with density 5, 2.5 dp gives 12 px.
        return (int) (dpValue * density);
    }

    // Callbacks into the native text field identified by handler.
    public static native void editBoxReturnKeyPressed(int handler, String text, int resultCode);

    public static native void editBoxEditingDidBegin(int handler);

    public static native void editBoxEditingDidEnd(int handler, String text, int resultCode);

    public static native void editBoxEditingChanged(int handler, String text);

    public static native void editBoxEditingDidSend(int handler, String text);
}
