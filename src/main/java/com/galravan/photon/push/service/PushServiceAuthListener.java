/*
 * Listens for auth events and stops PushService when the event code is 409 or 403; every other
 * code is ignored and the service keeps running.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.AuthEventListener;

public final class PushServiceAuthListener implements AuthEventListener {
    public PushService service;

    public PushServiceAuthListener(PushService service) {
        this.service = service;
    }

    @Override
    public final void onAuthEvent2(int authEvent) {
        if (authEvent == 409 || authEvent == 403) {
            MDLog.i("MoPush-IM", "PushService stopSelf onAuthEvent(%d)", authEvent);
            service.stopSelf();
        }
    }
}
