package com.galravan.photon.im.core.gen;

/**
 * 与发消息中at类型对应
 */
public enum AtTypeCross {
    /**
     * 不包含@
     */
    NOAT,

    /**
     * @我
     */
    ATME,

    /**
     * @所有人
     */
    ATALL;
}
