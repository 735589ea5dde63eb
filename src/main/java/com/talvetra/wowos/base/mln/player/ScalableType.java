package com.talvetra.wowos.base.mln.player;

/**
 * 视频显示大小.
 */

public class ScalableType {
    /**
     * 不进行缩放，直接显示原始视频尺寸.
     */
    public final static int NONE = 0;

    /**
     * 缩放视频，以保证视频可以全显示在播放器内.
     */
    public final static int FIT_CENTER = 1;

    /**
     * 缩放视频，使之充满父容器，在此过程中不会改变宽高比，也不会被截取.
     */
    public final static int CENTER_CROP = 2;

    /**
     * 强制拉伸视频，使之充满父容器(可能会改变宽高比).
     */
    public final static int FIT_XY = 3;
}
