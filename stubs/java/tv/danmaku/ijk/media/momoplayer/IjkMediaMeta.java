// Stand-in for the ijkplayer fork's stream metadata.
package tv.danmaku.ijk.media.momoplayer;

import android.os.Bundle;

public class IjkMediaMeta {
    public final Bundle mMediaMeta = new Bundle();
    /**
     * Always present and zeroed here, while ijkplayer leaves a stream null when the media has none
     * of that kind.
     */
    public IjkStreamMeta mVideoStream = new IjkStreamMeta();
    public IjkStreamMeta mAudioStream = new IjkStreamMeta();
    public int isCached;

    public int getInt(String key) {
        return mMediaMeta.getInt(key, 0);
    }

    public static class IjkStreamMeta {
        public long mBitrate;
        public int mWidth;
        public int mHeight;
    }
}
