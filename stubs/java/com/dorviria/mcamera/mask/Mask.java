// Stand-in for the camera SDK's mask entry (com.dorviria.mcamera): a data holder.
package com.dorviria.mcamera.mask;

public class Mask {
    public int triggerType;

    public int getTriggerType() {
        return triggerType;
    }
}
