/*
 * Relays the native player's buffering-percent callback to the wrapper's BufferingUpdateListener,
 * passing the CosmosPlayer2 wrapper instead of the raw player.
 */
package app.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

/**
 * BufferingUpdateListener 回调转发
 */
public final class BufferingForwarder implements IMediaPlayer.OnBufferingUpdateListener {

    public final CosmosPlayer2 outer;

    public BufferingForwarder(CosmosPlayer2 outer) {
        this.outer = outer;
    }

    @Override
    public final void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // The listener is read on each event, so one set after open still receives updates.
        if (CosmosPlayer2.getBufferingUpdateListener(outer) != null) {
            CosmosPlayer2.getBufferingUpdateListener(outer).onBufferingUpdate(outer, percent);
        }
    }
}
