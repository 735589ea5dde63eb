/*
 * Callback that receives a new filter density value as a float.
 */
package com.talvetra.wowos.home.listener;

public interface OnFilterDensityChangeListener {
    void onFilterDensityChange(float process);
}
