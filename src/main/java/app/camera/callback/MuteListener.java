/*
 * Single callback reporting one boolean mute state to the implementer.
 */
package app.camera.callback;

public interface MuteListener {
    void onMute(boolean mute);
}
