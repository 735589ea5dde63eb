/*
 * Callback for drawable loads that reports the placeholder when a load starts, and the resource or
 * error drawable when it ends; any of these may be null.
 */
package com.talvetra.wowos.base.image.okhttp

import android.graphics.drawable.Drawable

interface LoadCallback {
    fun onResourceReady(resource: Drawable?)
    fun onLoadStarted(placeholder: Drawable?)
    fun onLoadFailed(errorDrawable: Drawable?)
}
