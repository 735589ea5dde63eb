package com.galravan.photon.im.core.gen;

/**
 * DB 更新和 上层返回
 */
public enum DBModeCross {
    /**
     * 无DB
     */
    NODB,

    /**
     * DB 更新和上层返回都在同一个线程
     */
    DBSYNC,

    /**
     * DB更新在子线程，然后上层返回
     */
    DBASYNC;
}
