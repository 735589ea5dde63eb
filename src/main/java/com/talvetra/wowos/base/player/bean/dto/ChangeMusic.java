package com.talvetra.wowos.base.player.bean.dto;

/**
 * Posted when the current track changes.
 */
public class ChangeMusic {
    public String title;
    public String summary;
    public String albumId;
    public String musicId;
    public String img;

    public ChangeMusic(String title, String summary, String albumId, String musicId, String img) {
        this.title = title;
        this.summary = summary;
        this.albumId = albumId;
        this.musicId = musicId;
        this.img = img;
    }
}
