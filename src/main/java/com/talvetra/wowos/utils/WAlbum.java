/*
 * Binds the player's generic album, artist and music base types to concrete nested types.
 * WPlayerManager uses the resulting album type, whose tracks are WMusic and whose artist is
 * WArtist. Each constructor only forwards its arguments to its base class.
 */
package com.talvetra.wowos.utils;

import com.talvetra.wowos.base.player.bean.base.BaseAlbumItem;
import com.talvetra.wowos.base.player.bean.base.BaseArtistItem;
import com.talvetra.wowos.base.player.bean.base.BaseMusicItem;

import java.util.List;

public class WAlbum extends BaseAlbumItem<WAlbum.WMusic, WAlbum.WArtist> {

    public WAlbum(String id, String name,
                  String picUrl,
                  WAlbum.WArtist songItemArtist,
                  String publishDate, List<WAlbum.WMusic> songItems) {
        super(id, name, picUrl, songItemArtist, publishDate, songItems);
    }

    public static class WArtist extends BaseArtistItem {

    }

    /**
     * Typed by WArtist so each track's artist shares the album's artist type.
     */
    public static class WMusic extends BaseMusicItem<WAlbum.WArtist> {

        public WMusic(String id, String name, String musicUrl, String picUrl, WAlbum.WArtist songItemArtist) {
            super(id, name, musicUrl, picUrl, songItemArtist);
        }
    }
}
