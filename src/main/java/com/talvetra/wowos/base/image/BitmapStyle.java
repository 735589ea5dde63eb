/*
 * Lists the four display shapes an image can be given.
 */
package com.talvetra.wowos.base.image;

/**
 * 图片展现方式
 */
public enum BitmapStyle {
    ROUND,
    CORNER,
    TOP_CORNER,
    BOTTOM_CORNER
}
