/*
 * Supplies a wheel's row count and row texts, plus the text color and size the wheel view draws
 * with. Subclasses provide getItemsCount and getItemText; the resource ids passed in are stored
 * for them.
 */
package com.talvetra.wowos.base.ui.city.spinnerwheel.adapters;

import android.content.Context;

/**
 * The rows of a wheel as texts.
 */
public abstract class AbstractWheelTextAdapter {

    /**
     * ARGB; the wheel view keeps only the RGB part and sets its own alpha per row.
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected final Context context;
    protected final int itemResourceId;
    protected final int itemTextResourceId;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** In sp. */
    public int getTextSize() {
        return textSize;
    }

    /**
     * Not pushed to any wheel; the wheel view reads it the next time it measures or draws.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
