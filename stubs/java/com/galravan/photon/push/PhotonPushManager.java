// Stand-in for the maker's Photon push SDK entry point (vendor push channels + long-connection push
// service), which can't be had here. It keeps the receiver and the alias so the app's calls work;
// no message ever arrives.
package com.galravan.photon.push;

import android.content.Context;

public class PhotonPushManager {
    private static final PhotonPushManager INSTANCE = new PhotonPushManager();

    private Context context;
    private String appId;
    private PushMessageReceiver receiver;
    private String alias;

    public static PhotonPushManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, PushMessageReceiver receiver) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.receiver = receiver;
    }

    public void registerWithAlias(String alias) {
        this.alias = alias;
        if (receiver != null) {
            receiver.onToken(0, "", "");
        }
    }

    public void unAlias(String alias) {
        if (alias == null || alias.equals(this.alias)) {
            this.alias = null;
        }
    }

    public String getAlias() {
        return alias;
    }

    public PushMessageReceiver getReceiver() {
        return receiver;
    }
}
