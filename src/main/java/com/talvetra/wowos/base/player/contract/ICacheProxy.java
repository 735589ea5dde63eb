package com.talvetra.wowos.base.player.contract;

/**
 * Maps a track address to the one the player opens (a local cache); null means the address itself.
 */
public interface ICacheProxy {
    String getCacheUrl(String url);
}
