package com.galravan.photon.im.core.gen;

/**
 * 单聊 与 群聊
 */
public enum ChatTypeCross {
    /**
     * 单聊
     */
    SINGLE,

    /**
     * 群聊
     */
    GROUP;
}
