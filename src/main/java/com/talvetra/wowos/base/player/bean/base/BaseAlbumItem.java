package com.talvetra.wowos.base.player.bean.base;

import java.util.List;

/**
 * A play list: the tracks the controller steps through, in order.
 */
public class BaseAlbumItem<M extends BaseMusicItem<A>, A extends BaseArtistItem> {
    public String albumId;
    public String title;
    public String coverImg;
    public A artist;
    public String publishDate;
    public List<M> musics;

    public BaseAlbumItem(String albumId, String title, String coverImg, A artist, String publishDate, List<M> musics) {
        this.albumId = albumId;
        this.title = title;
        this.coverImg = coverImg;
        this.artist = artist;
        this.publishDate = publishDate;
        this.musics = musics;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public A getArtist() {
        return artist;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public List<M> getMusics() {
        return musics;
    }
}
