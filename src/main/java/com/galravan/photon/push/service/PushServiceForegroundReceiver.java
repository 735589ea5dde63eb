/*
 * Broadcast receiver that, on each broadcast, puts PushService into the foreground with a
 * notification under id 9998 and then sends the local "deamonxservice.foreground" action handled
 * by DeamonXService's receiver. If building or showing the notification throws, the error is
 * logged, foreground state is dropped, and no daemon broadcast is sent.
 */
package com.galravan.photon.push.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 用于接收开启前台服务的广播
 */
public final class PushServiceForegroundReceiver extends BroadcastReceiver {
    public PushService service;

    public PushServiceForegroundReceiver(PushService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, ctx, intent);
        Notification.Builder builder = new Notification.Builder(service);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat).setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle("").setContentText("");
        Notification notification = null;
        try {
            // build() exists from API 16; getNotification() covers older versions.
            if (Build.VERSION.SDK_INT >= 16) {
                notification = builder.build();
            } else {
                notification = builder.getNotification();
            }
            service.startForeground(9998, notification);
            // Sent only after startForeground returns without throwing, so the daemon is triggered
            // only when this service entered the foreground.
            LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("deamonxservice.foreground"));
        } catch (Throwable t) {
            MDLog.printErrStackTrace("MoPush-", t);
            service.stopForeground(true);
        }
    }
}
