/*
 * Pairs an id with the display text for one height-wheel row.
 */
package com.talvetra.wowos.base.util.height;

public class HeightBean {
    public HeightBean(String id, String text) {
        this.id = id;
        this.text = text;
    }
    public String id;
    public String text;
}
