package com.galravan.photon.im.core.gen;

/**
 * Auth Callback
 */
public abstract class AuthCallbackCross {
    /**
     * @param errorCode 错误码
     * @param errorCodeString 错误Code的文字说明
     * @param authResultStr 鉴权结果
     */
    public abstract void method(int errorCode, String errorCodeString, String authResultStr);
}
