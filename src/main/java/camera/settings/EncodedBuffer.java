/*
 * Pairs a ByteBuffer with a MediaCodec.BufferInfo and an index. The constructors either allocate
 * an empty buffer of a given capacity, wrap an existing buffer, or copy a source buffer's bytes
 * together with its info. update rewrites the info fields and the index in place, so one instance
 * can be reused.
 */
package camera.settings;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class EncodedBuffer {
    public ByteBuffer data = null;
    /**
     * Stays -1 until update sets it; the wrapping and copying constructors leave it at -1.
     */
    public int index = -1;
    public MediaCodec.BufferInfo bufferInfo = null;

    public EncodedBuffer(int i) {
        data = ByteBuffer.allocate(i);
        bufferInfo = new MediaCodec.BufferInfo();
    }

    public void update(int len, int offset, int flags, long time, int index) {
        this.bufferInfo.size                = len;
        this.bufferInfo.offset              = offset;
        this.bufferInfo.flags               = flags;
        this.bufferInfo.presentationTimeUs  = time;
        this.index                          = index;
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return bufferInfo;
    }

    public int getIndex() {
        return index;
    }

    public ByteBuffer getData() {
        return data;
    }

    public EncodedBuffer(ByteBuffer data) {
        this.data = data;
        bufferInfo = new MediaCodec.BufferInfo();
    }

    public void setData(ByteBuffer data) {
        this.data = data;
    }

    /**
     * Reads info.size bytes starting at position 0 of src into a new heap buffer, leaving src's
     * position at info.size. If src holds fewer than info.size bytes, the read throws
     * BufferUnderflowException. The info fields are copied into a new BufferInfo, so later changes
     * to the caller's info do not affect this object.
     */
    public EncodedBuffer(ByteBuffer src, MediaCodec.BufferInfo info) {
        data = ByteBuffer.allocate(info.size);
        src.position(0);
        src.get(data.array(), 0, info.size);
        data.rewind();

        bufferInfo = new MediaCodec.BufferInfo();
        bufferInfo.size               = info.size;
        bufferInfo.offset             = info.offset;
        bufferInfo.flags              = info.flags;
        bufferInfo.presentationTimeUs = info.presentationTimeUs;
    }
}
