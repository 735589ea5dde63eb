package app.camera3.util;

import android.util.DisplayMetrics;

import com.talvetra.wowos.base.util.AppContext;

public class ScreenUtil {
    private static DisplayMetrics metrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
