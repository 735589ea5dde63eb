// Stand-in for the QQ open SDK: the app id and the sign-in token of one Tencent instance.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
