/*
 * Callback that receives the chosen beauty type as an int.
 */
package com.talvetra.wowos.home.listener;

public interface OnBeautySelectedListener {
    void onBeautySelected(int type);
}
