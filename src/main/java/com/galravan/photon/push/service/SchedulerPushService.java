/*
 * Started service that reads a package id from the "data" extra and runs a SchedulerPushTask for
 * it on TaskExecutor. A null intent, an unreadable extra or a missing value skips the task, and
 * each path returns the superclass's default start mode.
 */
package com.galravan.photon.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.notification.MoNotify;
import com.talvetra.wowos.base.util.task.TaskExecutor;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SchedulerPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        if (intent != null) {
            // The extras class loader is set before any extra is read, so classes in MoNotify's
            // class loader can be unmarshalled when the bundle is first opened.
            intent.setExtrasClassLoader(MoNotify.class.getClassLoader());
            String packageId = null;
            try {
                packageId = intent.getStringExtra("data");
            } catch (Exception e) {
                e.printStackTrace();
                return super.onStartCommand(intent, flags, startId);
            }
            if (packageId != null) {
                try {
                    // Failures while submitting the task are logged and swallowed, so
                    // onStartCommand still returns normally.
                    TaskExecutor.execute(new SchedulerPushTask(this, packageId));
                } catch (Throwable e) {
                    MDLog.printErrStackTrace("MoPush-Channel", e);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
