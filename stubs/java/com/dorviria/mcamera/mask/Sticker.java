// Stand-in for the camera SDK's sticker (com.dorviria.mcamera): a data holder.
package com.dorviria.mcamera.mask;

public class Sticker {
    private int duration;

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
