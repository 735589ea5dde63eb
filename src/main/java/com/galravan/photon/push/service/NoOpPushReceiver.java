/*
 * PushMessageReceiver whose token and command callbacks do nothing and whose five vendor-push
 * checks all return false, so every vendor push channel reports as closed.
 */
package com.galravan.photon.push.service;

import com.galravan.photon.push.PushMessageReceiver;

/**
 * 空实现的PushMessageReceiver，所有厂商推送均关闭
 */
public final class NoOpPushReceiver extends PushMessageReceiver {
    @Override
    public final void onToken(int pushType, String token, String packageName) {
    }

    @Override
    public final void onCommand(int type, int errCode, String errMsg) {
    }

    @Override
    public final boolean isMiPushOpen() {
        return false;
    }

    @Override
    public final boolean isMeizuPushOpen() {
        return false;
    }

    @Override
    public final boolean isHuaweiPushOpen() {
        return false;
    }

    @Override
    public final boolean isOppoPushOpen() {
        return false;
    }

    @Override
    public final boolean isVivoPushOpen() {
        return false;
    }
}
