/*
 * Holds one sample's bytes together with its own BufferInfo, either as an empty buffer of a given
 * size or as a copy of another buffer and its info.
 */
package media.codec.util;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * Sample data buffer together with its {@link MediaCodec.BufferInfo}.
 */
public class SampleBuffer {
    public ByteBuffer data = null;
    public MediaCodec.BufferInfo info = null;

    public SampleBuffer(int size){
        data = ByteBuffer.allocate(size);
        info = new MediaCodec.BufferInfo();
    }

    public void setInfo(int size, int offset, int flag, long presentationTimeUs,int color){
        info.size = size;
        info.offset = offset;
        info.flags = flag;
        info.presentationTimeUs = presentationTimeUs;
    }

    public MediaCodec.BufferInfo getInfo(){
        return info;
    }

    public ByteBuffer getData(){
        return data;
    }

    /**
     * Copies info.size bytes starting at position 0 of buffer into a new heap array and duplicates
     * the info fields, so later reuse of buffer or info leaves this sample unchanged; buffer's
     * position ends at info.size.
     */
    public SampleBuffer(ByteBuffer buffer,MediaCodec.BufferInfo info){
        data = ByteBuffer.allocate(info.size);
        buffer.position(0);
        buffer.get(data.array(),0,info.size);
        data.rewind();
        this.info = new MediaCodec.BufferInfo();
        this.info.size = info.size;
        this.info.offset = info.offset;
        this.info.flags = info.flags;
        this.info.presentationTimeUs = info.presentationTimeUs;
    }

}
