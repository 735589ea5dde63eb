package com.galravan.radar.core.pagepath;

/**
 * Desc: 应用信息状态接口
 */
public interface AppStateListener {

    /**
     * 已经回到前台
     */
    void onForeground();

    /**
     * 已经到后台
     */
    void onBackground();
}
