/*
 * Nine int constants for a reference point on a 3x3 grid, numbered 1 to 9 column by column, left
 * to right, top to bottom within each column; PivotPointType is a source-retained annotation.
 */
package com.talvetra.wowos.base.mln.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 基准参考点定义.
 */

public class PivotPoint {
    public static final int LEFT_TOP = 1;
    public static final int LEFT_CENTER = 2;
    public static final int LEFT_BOTTOM = 3;
    public static final int CENTER_TOP = 4;
    public static final int CENTER = 5;
    public static final int CENTER_BOTTOM = 6;
    public static final int RIGHT_TOP = 7;
    public static final int RIGHT_CENTER = 8;
    public static final int RIGHT_BOTTOM = 9;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PivotPointType {
    }
}
