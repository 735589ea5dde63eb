/*
 * Relays native video-size changes, with the sample aspect ratio numerator and denominator, to the
 * wrapper's VideoSizeListener, passing the wrapper as source.
 */
package app.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

/**
 * VideoSizeListener 回调转发
 */
public final class VideoSizeForwarder implements IMediaPlayer.OnVideoSizeChangedListener {

    public final CosmosPlayer2 outer;

    public VideoSizeForwarder(CosmosPlayer2 outer) {
        this.outer = outer;
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // The listener is looked up on each event; when it is null, the event is dropped.
        if (CosmosPlayer2.getVideoSizeListener(outer) != null) {
            CosmosPlayer2.getVideoSizeListener(outer).onVideoSizeChanged(outer, width, height, sarNum, sarDen);
        }
    }
}
