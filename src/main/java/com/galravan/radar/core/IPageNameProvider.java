package com.galravan.radar.core;

import android.app.Activity;

/**
 * Lets the app name its pages; a null or empty name falls back to the class name.
 */
public interface IPageNameProvider {
    String getPageName(Activity activity);
}
