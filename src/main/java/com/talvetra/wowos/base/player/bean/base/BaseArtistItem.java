package com.talvetra.wowos.base.player.bean.base;

/**
 * The artist of a music item; the app's artists carry no data of their own.
 */
public class BaseArtistItem {
    public String name;

    public String getName() {
        return name;
    }
}
