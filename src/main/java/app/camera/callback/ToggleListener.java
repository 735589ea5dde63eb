/*
 * Single callback passing one boolean named complete to the implementer.
 */
package app.camera.callback;

public interface ToggleListener {
    void onToggle(boolean complete);
}
