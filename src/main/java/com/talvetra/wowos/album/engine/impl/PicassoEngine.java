/*
 * Implements the image-loading interface with method bodies that do nothing, so every ImageView
 * passed in is left as it was. Callers that check supportAnimatedGif get false.
 */
package com.talvetra.wowos.album.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.talvetra.wowos.album.engine.ImageEngine;

/**
 * 空实现，不加载图片
 */

public class PicassoEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returns false, which matches loadGifImage leaving the view unchanged.
        return false;
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    }
}
