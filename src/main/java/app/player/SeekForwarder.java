/*
 * Relays the native seek-complete callback to the wrapper's SeekCompleteListener; the wrapper's
 * seeking flag is not touched here.
 */
package app.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

/**
 * SeekCompleteListener 回调转发
 */
public final class SeekForwarder implements IMediaPlayer.OnSeekCompleteListener {

    public final CosmosPlayer2 outer;

    public SeekForwarder(CosmosPlayer2 outer) {
        this.outer = outer;
    }

    @Override
    public final void onSeekComplete(IMediaPlayer mp) {
        // With no listener set, the event is dropped.
        if (CosmosPlayer2.getSeekCompleteListener(outer) != null) {
            CosmosPlayer2.getSeekCompleteListener(outer).onSeekComplete(outer);
        }
    }
}
