package com.talvetra.wowos.base.ui.seekbar;

/** Told of a TickSeekBar's progress changes and drags. */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
