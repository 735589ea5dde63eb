/*
 * Scales 16-bit little-endian PCM samples by a gain. process copies size bytes from the incoming
 * buffer into a reusable buffer, applies the gain in place through applyGain, and installs that
 * buffer as the EncodedBuffer's data.
 */
package app.imageprocess;

import camera.settings.EncodedBuffer;

import java.nio.ByteBuffer;

public class VolumeFilter extends AudioFilter {

    public float volume = 1.0f;
    public ByteBuffer buffer;
    public byte[] tempBuffer;

    public void setVolume(float volume) {
        this.volume = volume;
    }


    public void reset() {
        this.buffer = null;
        tempBuffer = null;
        this.volume = 1.0f;
    }

    @Override
    public EncodedBuffer process(EncodedBuffer buffer, int size, long pts) {
        if (this.buffer == null || size > this.buffer.capacity()) {
            this.buffer = ByteBuffer.allocate(size);
        }
        ByteBuffer captureBuffer = buffer.getData();
        captureBuffer.position(0);
        captureBuffer.get(this.buffer.array(), 0, size);
        this.buffer.position(0);
        applyGain(this.buffer, this.buffer.remaining(), volume);
        this.buffer.position(0);
        // The same ByteBuffer object is handed out on every call, so the next process call
        // overwrites the previous output.
        buffer.setData(this.buffer);
        return buffer;
    }

    public final ByteBuffer applyGain(ByteBuffer sourceBuffer, int len, float gain) {
        if (sourceBuffer == null || len == 0)
            return null;
        if (tempBuffer == null || tempBuffer.length < len) {
            tempBuffer = new byte[len];
        }
        sourceBuffer.get(tempBuffer, 0, len);
        // 16位小端PCM，逐个采样乘以增益
        int byteSize = len / 2;
        // len / 2 samples are processed; an odd trailing byte is left unchanged.
        for (int i = 0; i < byteSize; i++) {
            short dstVal = 0;
            short srcValue = (short) (((tempBuffer[2 * i + 1] << 8) & 0xff00) | (tempBuffer[2 * i] & 0xff));
            // Products are clamped before the cast, e.g. 20000 at gain 2.0 gives 40000, which
            // becomes 32767 instead of wrapping.
            dstVal = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, srcValue * gain));
            tempBuffer[2 * i + 1] = (byte) ((dstVal >> 8) & 0xff);
            tempBuffer[2 * i] = (byte) (dstVal & 0xff);
        }
        sourceBuffer.clear();
        sourceBuffer.put(tempBuffer);
        sourceBuffer.rewind();
        return sourceBuffer;
    }
}
