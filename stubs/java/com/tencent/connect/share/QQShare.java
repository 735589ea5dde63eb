// Stand-in for the QQ open SDK's share to a QQ chat: hands the request to the QQ app (package
// com.tencent.mobileqq) by an intent and reports it done; without the app the share is reported as
// cancelled, and a request that names a local image that is not there as an error.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.io.File;

public class QQShare {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_SHARE = "com.tencent.mobileqq.action.SHARE";

    private final QQToken token;

    public QQShare(Context context, QQToken token) {
        this.token = token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(activity, token, "qq", params, listener);
    }

    /** Hands one share request (target "qq", "qzone" or "shuoshuo") to the QQ app. */
    public static void send(Activity activity, QQToken token, String target, Bundle params, IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String local = params.getString("imageLocalUrl");
        if (local != null && !new File(local).isFile()) {
            main.post(() -> {
                if (listener != null) listener.onError(new UiError(-6, "image not found", local));
            });
            return;
        }
        Intent intent = new Intent(ACTION_SHARE).setPackage(QQ_PACKAGE)
                .putExtra("appId", token.getAppId()).putExtra("target", target).putExtras(params);
        boolean handed = activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
        if (handed) activity.startActivity(intent);
        main.post(() -> {
            if (listener == null) return;
            if (handed) listener.onComplete(new JSONObject());
            else listener.onCancel();
        });
    }
}
