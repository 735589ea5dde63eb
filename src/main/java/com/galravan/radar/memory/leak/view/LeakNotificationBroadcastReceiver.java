/*
 * Handles a broadcast that its log line describes as a click on the leak count notification.
 * VdsAgent is told of the receipt, then LeakRecorder's stored callback runs.
 */
package com.galravan.radar.memory.leak.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galravan.radar.core.util.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class LeakNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        Logger.logDebug("LeakNotificationBroadcastReceiver on leak count notification clicked");
        LeakRecorder.getInstance().runCallback();
    }
}
