/*
 * Implements the image-loading interface by resolving each Uri to a file path with PathUtils and
 * handing that path to ImageLoadUtils. All four load methods make the same call. As a result, the
 * resize hints and placeholder drawables are ignored, and GIFs go through the same path as still
 * images.
 */
package com.talvetra.wowos.album.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.talvetra.wowos.album.engine.ImageEngine;
import com.talvetra.wowos.album.internal.utils.PathUtils;
import com.talvetra.wowos.base.image.ImageLoadUtils;

/**
 * 使用 ImageLoadUtils 加载图片
 */
public class GlideEngine implements ImageEngine {

    public GlideEngine() {

    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        ImageLoadUtils.loadImage(imageView, PathUtils.getPath(context, uri));
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        ImageLoadUtils.loadImage(imageView, PathUtils.getPath(context, uri));
    }

    @Override
    public boolean supportAnimatedGif() {
        // Reports animated GIF playback as supported, even though loadGifImage uses the same
        // loader call as loadImage.
        return true;
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
         // The placeholder is never applied, so whatever the ImageView showed stays visible until
         // ImageLoadUtils replaces it.
         ImageLoadUtils.loadImage(imageView, PathUtils.getPath(context, uri));
    }

    @Override
    public void loadGifThumbnail(Context contex, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        ImageLoadUtils.loadImage(imageView, PathUtils.getPath(contex, uri));
    }

}
