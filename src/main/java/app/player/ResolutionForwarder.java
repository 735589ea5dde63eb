/*
 * Relays the native player's resolution-change callback to the wrapper's VideoResolutionListener,
 * passing the CosmosPlayer2 wrapper instead of the raw player.
 */
package app.player;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

/**
 * VideoResolutionListener 回调转发
 */
public final class ResolutionForwarder implements IMediaPlayer.OnVideoResolutionChangedListener {

    public final CosmosPlayer2 outer;

    public ResolutionForwarder(CosmosPlayer2 outer) {
        this.outer = outer;
    }

    @Override
    public final void onVideoResolutionChanged(IMediaPlayer mp, int width, int height) {
        // The listener is looked up on each event, so setting it after open still works.
        if (CosmosPlayer2.getVideoResolutionListener(outer) != null) {
            CosmosPlayer2.getVideoResolutionListener(outer).onVideoResolutionChanged(outer, width, height);
        }
    }
}
