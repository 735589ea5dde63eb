package com.talvetra.wowos.album.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 自定义图片加载器接口
 *
 */
public interface ImageEngine {
    /**
     * 普通图片
     *
     * @param context    上下文
     * @param resizeX    重新设置最小变换大小
     * @param resizeY    重新设置最小变换大小
     * @param imageView  展示图片控件
     * @param uri        图片Uri
     */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * GIF图片
     * @param context    上下文
     * @param resizeX    重新设置最小变换大小
     * @param resizeY    重新设置最小变换大小
     * @param imageView  展示图片控件
     * @param uri        图片Uri
     */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * 是否支持GIF动态图真实播放
     * @return true 支持 false 不支持
     */
    boolean supportAnimatedGif();

    /**
     * 普通图片小图
     *
     * @param contex    上下文
     * @param resize     重新设置最小变换大小
     * @param placeholder 图片未加载完成时显示图片
     * @param imageView  展示图片控件
     * @param uri        图片Uri
     */
    void loadThumbnail(Context contex, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * GIF动图小图
     *
     * @param contex    上下文
     * @param resize     重新设置最小变换大小
     * @param placeholder 图片未加载完成时显示图片
     * @param imageView  展示图片控件
     * @param uri        图片Uri
     */
    void loadGifThumbnail(Context contex, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
