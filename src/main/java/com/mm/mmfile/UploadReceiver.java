/*
 * Receives broadcasts, passes each to the VdsAgent hook, then hands its intent to the shared
 * UploadDispatcher instance.
 */
package com.mm.mmfile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

import internal.upload.dispatch.UploadDispatcher;

public class UploadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        UploadDispatcher.getInstance().dispatch(intent);
    }
}
