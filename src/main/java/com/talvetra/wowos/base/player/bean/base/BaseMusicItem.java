package com.talvetra.wowos.base.player.bean.base;

/**
 * One playable track: the address the player opens is musicUrl.
 */
public class BaseMusicItem<A extends BaseArtistItem> {
    public String musicId;
    public String title;
    public String url;
    public String coverImg;
    public A artist;

    public BaseMusicItem(String musicId, String title, String url, String coverImg, A artist) {
        this.musicId = musicId;
        this.title = title;
        this.url = url;
        this.coverImg = coverImg;
        this.artist = artist;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public A getArtist() {
        return artist;
    }
}
