/*
 * Reports the default display's height and width in pixels, using ContextHolder's context and the
 * window manager service. Each getter builds a fresh DisplayMetrics and fills it by invoking, with
 * the display as receiver, a method found by reflection on a class loaded by name. It then reads
 * one dimension from it. The two methods share no state and repeat the same lookup independently.
 */
package app.device.info;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

import app.device.codec.StringDecoder;

public class ScreenUtils {
    // Metrics are filled through a Display method looked up by reflection; -1 when unavailable.
    public static int getScreenHeight(){
        WindowManager windowManager = (WindowManager) ContextHolder.getContext().getSystemService(StringDecoder.decodeString(new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        int screenHeight = -1;
        try {
            Class c = Class.forName(StringDecoder.decodeString(new byte[]{}));
            // The method is resolved by name with a single DisplayMetrics parameter; any
            // reflection failure is swallowed and leaves the value at -1.
            Method method = c.getMethod(StringDecoder.decodeString(new byte[]{}), DisplayMetrics.class);
            method.invoke(display, realDisplayMetrics);
            screenHeight = realDisplayMetrics.heightPixels;
        } catch (Exception ignore) {
        }
        // Zero or negative heights are normalised to -1, so callers test a single sentinel.
        if(screenHeight <=0) screenHeight = -1;
        return screenHeight;
    }

    public static int getScreenWidth(){
        WindowManager windowManager = (WindowManager) ContextHolder.getContext().getSystemService(StringDecoder.decodeString(new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        int screenWidth = -1;
        try {
            Class c = Class.forName(StringDecoder.decodeString(new byte[]{}));
            Method method = c.getMethod(StringDecoder.decodeString(new byte[]{}), DisplayMetrics.class);
            method.invoke(display, realDisplayMetrics);
            screenWidth = realDisplayMetrics.widthPixels;
        } catch (Exception ignore) {
        }
        // Same normalisation as the height: a width that is not positive becomes -1.
        if(screenWidth <=0) screenWidth = -1;
        return screenWidth;
    }
}
