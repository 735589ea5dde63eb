package com.talvetra.wowos.base.util;

import android.view.View;

/**
 * Slide-in/slide-out of bottom panels.
 */
public class AnimUtils {

    /** Makes the view visible and slides it up from below its own height. */
    public static void showFromBottom(final View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        float height = view.getHeight() > 0 ? view.getHeight() : UIUtils.getScreenHeight() / 3f;
        view.setTranslationY(height);
        view.animate().translationY(0).setDuration(duration).setListener(null).start();
    }

    /** Slides the view down out of sight, then hides it (GONE when gone, else INVISIBLE). */
    public static void hideToBottom(final View view, final boolean gone, long duration) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().cancel();
        float height = view.getHeight() > 0 ? view.getHeight() : UIUtils.getScreenHeight() / 3f;
        view.animate().translationY(height).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(gone ? View.GONE : View.INVISIBLE);
                view.setTranslationY(0);
            }
        }).start();
    }
}
