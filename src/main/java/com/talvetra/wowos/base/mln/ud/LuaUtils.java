/*
 * Gives Lua static helpers that convert between dp and pixels using the display density of the
 * Context held by the script's Globals, and that measure the pixel height of wrapped text with a
 * StaticLayout.
 */
package com.talvetra.wowos.base.mln.ud;

import android.content.Context;
import android.os.Build;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.wowos.base.util.WowoLog;

import script.engine.core.ContextHolder;

import org.luaj.vm2.Globals;

@LuaClass(isStatic = true)
public class LuaUtils {
    public static final String LUA_CLASS_NAME = "LuaUtils";

    @LuaBridge
    public static int dip2px(Globals globals, float dpValue) {
        float scale = getContext(globals).getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: density 2.75 and 10 dp give
        // 27.5 + 0.5 = 28 px.
        return (int) (scale * dpValue + 0.5f);
    }

    public static Context getContext(Globals globals) {
        // The Globals' Java userdata is expected to be a ContextHolder; without one this returns
        // null.
        ContextHolder contextHolder = (ContextHolder) globals.getJavaUserdata();
        if (contextHolder != null)
            return contextHolder.context;
        return null;
    }

    @LuaBridge
    public static int heightForText(String text, int size, int width, int lines) {
        if (text == null)
            return 0;
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(size);
        // StaticLayout.Builder exists only from API 23, so older devices log the failure and
        // report a height of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).setMaxLines(lines).build();
            if (layout.getLineCount() > lines) {//达到指定的最大行数，做一下兼容
                // When the layout has more lines than allowed, the height is cut at the top of
                // line index lines, plus one pixel.
                return layout.getLineTop(lines) + 1;
            } else {
                return layout.getHeight();
            }
        } else {
            WowoLog.d("MLN heightForText fail.");
            return 0;
        }
    }

    @LuaBridge
    public static int px2dip(Globals globals, float pxValue) {
        float scale = getContext(globals).getResources().getDisplayMetrics().density;
        // This is the same rounding as dip2px in reverse: 31 px at density 3 gives 10.33 + 0.5,
        // which truncates to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }
}
