/*
 * Abstract sink for encoded tracks: a caller adds each track's format, starts it, writes samples
 * by track index (success returned as a boolean) and then stops it.
 */
package media.codec.util;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public abstract class Muxer {
    public int trackCount = 0;
    public int state = 3;

    public abstract void setOrientationHint(int degrees);
    public abstract int addTrack(MediaFormat mediaFormat,int type);
    public abstract boolean isStarted();
    public abstract void start();
    public abstract boolean writeSampleData(int trackIndex,
                                            ByteBuffer buf,
                                            MediaCodec.BufferInfo info);
    public abstract void  stop();

}
