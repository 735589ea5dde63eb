package com.talvetra.wowos.base.ui.city.spinnerwheel;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
