package com.talvetra.wowos.base.ui.city.spinnerwheel;

/** Told when the user starts and stops dragging a wheel. */
public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
