/*
 * Single callback handing over one EncodedBuffer to the implementer.
 */
package app.camera.callback;

import camera.settings.EncodedBuffer;

public interface SnapshotListener {
    void onSnapshot(EncodedBuffer buffer);
}
