/*
 * Supplies the app-specific values that the ApiSecurityInterceptor base class asks for: user id,
 * user agent, app id, version code, fixed key strings and login state, mostly read from ObjectBox
 * and BaseDeviceUtils. It also performs the key exchange as a separate blocking OkHttp POST. It
 * decides per URL whether encryption applies and whether a call is a login or registration.
 */
package com.talvetra.wowos.base.api.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.talvetra.wowos.base.util.AppContext;
import app.toast.BaseToast;
import app.net.secure.ApiSecurityInterceptor;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.util.BaseDeviceUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WowoApiSecurityInterceptor extends ApiSecurityInterceptor {

    public static final String DEFAULT_AES_KEY = "YOUR_DEFAULT_AES_KEY";
    public static final String FIX_PTOKEN = "YOUR_FIX_PTOKEN";
    public static final String EXCHANGE_KEY_URL = "https://api.example/v1/download/kosi/exchange";

    public WowoApiSecurityInterceptor(Context context) {
        super(context);
    }

    @Override
    public String getUserId() {
        return ObjectBox.INSTANCE.tryGetCurrentUserId();
    }

    @Override
    public String getUserAgent() {
        return BaseDeviceUtils.getUserAgent();
    }

    @Override
    public int appId() {
        return 1;
    }

    @Override
    public int getVersionCode() {
        return BaseDeviceUtils.getInnerVersionCode();
    }

    @Override
    public boolean isOpenEnc() {
        return true;
    }

    @Override
    public boolean loadLibrary(String s) {
        // System.loadLibrary throws UnsatisfiedLinkError when loading fails, so this method never
        // returns false; the error propagates instead.
        System.loadLibrary(s);
        return true;
    }

    @Override
    public String exchangeKey(Map<String, String> params, Map<String, String> headers) throws Exception {
        // This yields EXCHANGE_KEY_URL followed by "?talvetra_encrypt_type=1".
        String urlFull = String.format("%s?%s=%s", EXCHANGE_KEY_URL, "talvetra_encrypt_type", String.valueOf(1));
        Request.Builder requestBuilder = new Request.Builder();
        FormBody.Builder builder = new FormBody.Builder();
        Headers.Builder headersBuilder = new Headers.Builder();
        // With null params the request still goes out as a POST with an empty form body.
        if (params != null) {
            for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                builder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        String sessionId = ObjectBox.INSTANCE.tryGetCurrentUserSessionId();
        headersBuilder.add("Cookie", "SESSIONID=" + sessionId);
        // Headers.Builder.add appends rather than replaces, so a Cookie or User-Agent already in
        // headers is sent twice.
        headersBuilder.add("User-Agent", BaseDeviceUtils.getUserAgent());
        requestBuilder.url(urlFull);
        requestBuilder.headers(headersBuilder.build());
        requestBuilder.post(builder.build());
        Request exchangeKeyRequest = requestBuilder.build();
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The exchange call uses its own client with a fresh interceptor instance; isEncHost
        // reports false for the exchange path, so this request is not routed through encryption.
        httpClientBuilder.addInterceptor(new WowoApiSecurityInterceptor(AppContext.getContext()));
        // execute() blocks the calling thread until the response arrives.
        Response execute = httpClientBuilder.build().newCall(exchangeKeyRequest).execute();
        // A non-2xx response is closed before throwing. On success body().string() reads the whole
        // body and closes it.
        if (!execute.isSuccessful()) {
            execute.close();
            throw new Exception("http request failed");
        }
        String body = execute.body().string();
        return body;
    }

    @Override
    public String getDefaultAesKey() {
        return DEFAULT_AES_KEY;
    }

    @Override
    public String getFixPToken() {
        return FIX_PTOKEN;
    }

    @Override
    public boolean online() {
        return ObjectBox.INSTANCE.isLogin();
    }

    @Override
    public boolean isEncHost(String url) {
        if(TextUtils.isEmpty(url)){
            BaseToast.dismiss("请求的 URL 错误");
            // A null or empty URL is reported as needing encryption.
            return true;
        }
        // Matching is by substring anywhere in the URL, so a path listed here also matches inside
        // a query string or a longer path.
        return !url.contains("/v1/download/kosi/exchange") && !url.contains("/v1/upload/pic/multiImageUpload") && !url.contains("/v1/upload/pic/singleImageUpload") && !url.contains("/v1/upload/file/uploadForFeed") && !url.contains("/v1/upload/file/blockUpload") && !url.contains("/v1/account/login/logout") && !url.contains("/v1/common/verify/getPhoneCode") && !url.contains("/v1/upload/transcode/callBack") && !url.contains("/v1/upload/transcode/gifCallBack") && !url.contains("/v1/upload/transcode/coverCallBack");
    }

    @Override
    public boolean isLoginOrRegister(String url) {
        // The WeChat login path has no /v1 prefix, so it matches under any version prefix.
        return !TextUtils.isEmpty(url) && (url.contains("/account/login/wechatLogin") || url.contains("/v1/account/login/mobileLogin") || url.contains("/v1/account/login/regFinish"));
    }
}
