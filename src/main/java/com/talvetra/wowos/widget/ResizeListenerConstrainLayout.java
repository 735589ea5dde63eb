package com.talvetra.wowos.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that tells a listener when its size changes (the soft keyboard opening or
 * closing resizes the window), through the same listener as {@link ResizeListenerLinearLayout}.
 */
public class ResizeListenerConstrainLayout extends ConstraintLayout {

    private ResizeListenerLinearLayout.OnResizeListener listener;

    public ResizeListenerConstrainLayout(Context context) {
        super(context);
    }

    public ResizeListenerConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(ResizeListenerLinearLayout.OnResizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.OnResize(w, h, oldw, oldh);
        }
    }
}
