package com.talvetra.wowos.base.ui.seekbar;

/** One progress change of a TickSeekBar. */
public class SeekParams {
    public TickSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
