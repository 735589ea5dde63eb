package com.talvetra.wowos.base.player.bean.dto;

/**
 * Posted while a track plays: positions in milliseconds and as text.
 */
public class PlayingMusic {
    public String nowTime;
    public String allTime;
    public int playerPosition;
    public int duration;

    public PlayingMusic(String nowTime, String allTime, int playerPosition, int duration) {
        this.nowTime = nowTime;
        this.allTime = allTime;
        this.playerPosition = playerPosition;
        this.duration = duration;
    }
}
