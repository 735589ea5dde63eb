/*
 * Two callbacks, one receiving an int index and one receiving a byte array.
 */
package app.camera.callback;

public interface FrameSink {
    void onIndex(int index);

    void onData(byte[] data);
}
