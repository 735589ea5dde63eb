package com.galravan.photon.im.core.gen;

/**
 * 长连接状态
 */
public enum ConnectStateCross {
    /**
     * 正在连接
     */
    CONNECTING,

    /**
     * 已连接
     */
    CONNECTED,

    /**
     * 正在断开
     */
    DISCONNECTING,

    /**
     * 已断开
     */
    DISCONNECTED,

    /**
     * 异常断开
     */
    ERRORDISCONNECT;
}
