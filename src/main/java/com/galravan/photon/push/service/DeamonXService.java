/*
 * Service that, on creation, registers a DeamonForegroundReceiver for the local
 * "deamonxservice.foreground" action and then sends a local "xservice.foreground" broadcast.
 * PushServiceForegroundReceiver sends the daemon action after entering the foreground, which makes
 * this service's receiver start the foreground under id 9998 and then stop this service.
 */
package com.galravan.photon.push.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class DeamonXService extends Service {
    /**
     * Created with the service so it holds this instance; registered in onCreate and unregistered
     * in onDestroy.
     */
    public BroadcastReceiver foregroundReceiver = new DeamonForegroundReceiver(this);
    public LocalBroadcastManager localBroadcastManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; returning null refuses every bind request.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MDLog.i("MoPush-", "DeamonXService init");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver is registered before the outgoing broadcast, so it is already in place for
        // any reply on the daemon action.
        localBroadcastManager.registerReceiver(foregroundReceiver, new IntentFilter("deamonxservice.foreground"));
        localBroadcastManager.sendBroadcast(new Intent("xservice.foreground"));
    }

    @Override
    public void onDestroy() {
        // Depends on onCreate having run, since localBroadcastManager is only assigned there.
        localBroadcastManager.unregisterReceiver(foregroundReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        return super.onStartCommand(intent, flags, startId);
    }
}
