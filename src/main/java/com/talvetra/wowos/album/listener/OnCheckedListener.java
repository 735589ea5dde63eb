package com.talvetra.wowos.album.listener;

/** Told when the picker's "original" check box changes. */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
