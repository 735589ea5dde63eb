/*
 * Stores each detected lag as a JSON file in the lag directory and reads those files back as
 * LeakInfo objects. saveLag builds and writes the JSON on a TaskExecutor thread, then posts
 * notifyLag to the main thread to show a notification and a toast. Each file gets a random UUID
 * name, so saves never collide. One lock guards listing, writing and deleting files. Notifications
 * draw request codes and ids from shared static counters in LevelConstants, so each call moves
 * those counters.
 */
package com.galravan.radar.memory.leak.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.RadarDirs;
import com.galravan.radar.core.util.TaskExecutor;
import com.galravan.radar.lag.lag.LagRecord;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class LagRecorder {

    /**
     * Held only around directory listing, file writes and deletes; readLag parses file contents
     * after the lock is released.
     */
    public Lock lock;
    /**
     * Bound to the main looper so notifyLag, which shows a Toast, runs on the main thread even
     * though saveLag writes on a background thread.
     */
    public Handler handler;
    /**
     * Renders stored epoch millis as local time for readLag; one shared static instance.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public LagRecorder() {
        lock = new ReentrantLock();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily,
     * and the JVM class-initialisation rules make that thread-safe.
     */
    public static LagRecorder getInstance() {
        return LagRecorder.InstanceHolder.instance;
    }

    /**
     * listFiles returns null when the directory is missing or unreadable, and then nothing is
     * deleted. Results of delete are ignored, so a file that can't be removed stays without any
     * report.
     */
    public void clearFiles() {
        File dir = RadarDirs.getLagDir();
        try {
            lock.lock();
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                File[] fileList = files;
                int count = files.length;

                for(int i = 0; i < count; ++i) {
                    File f = fileList[i];
                    f.delete();
                }
            }
        } finally {
            lock.unlock();
        }

    }

    /**
     * Only the listing is locked. Each file is then parsed on its own, and files that readLag
     * rejects are dropped. An empty or missing directory gives null, not an empty array; with
     * three files of which one is invalid JSON, the result has two entries.
     */
    public LeakInfo[] getLags() {
        File dir = RadarDirs.getLagDir();
        File[] files;
        try {
            lock.lock();
            files = dir.listFiles();
        } finally {
            lock.unlock();
        }

        if (files != null && files.length != 0) {
            List<LeakInfo> leakInfos = new ArrayList<>(files.length);
            File[] fileList = files;
            int count = files.length;

            for(int i = 0; i < count; ++i) {
                File file = fileList[i];
                LeakInfo leakInfo = readLag(file);
                if (leakInfo != null) {
                    leakInfos.add(leakInfo);
                }
            }

            return leakInfos.toArray(new LeakInfo[0]);
        } else {
            return null;
        }
    }

    /**
     * Returns at once; the work runs on a TaskExecutor thread. If any put throws JSONException,
     * nothing is written and no notification is posted.
     */
    public void saveLag(final LagRecord lagRecord) {
        TaskExecutor.execute(new Runnable() {
            public void run() {
                File dir = RadarDirs.getLagDir();
                JSONObject json = new JSONObject();

                try {
                    json.put("time", System.currentTimeMillis());
                    json.put("stacktrace", lagRecord.getStackTree());
                    json.put("pageName", lagRecord.getPageName());
                    json.put("blockTime", lagRecord.getTotalTime());
                    json.put("cpu", lagRecord.getCpuRate());
                    final File file = new File(dir, createUuid());

                    try {
                        lock.lock();
                        FileUtils.writeFile(file, json.toString(), false);
                    } finally {
                        lock.unlock();
                    }
                    // Posted only after writeFile returns, so the file name carried by the
                    // notification refers to a file already written.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyLag(file.getName());
                        }
                    });
                } catch (JSONException e) {
                    Logger.logStackTrace(e);
                }

            }
        });
    }

    /**
     * The tap intent opens LagDetailActivity with the file name in the "file" extra.
     * FLAG_CANCEL_CURRENT would cancel an earlier PendingIntent with the same request code and
     * intent, because extras are not compared. A fresh request code per call keeps older
     * notifications' intents alive.
     */
    public final void notifyLag(String fileName) {
        Context context = Radar.getContext();
        NotificationManager mNm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent();
        intent.putExtra("file", fileName);
        intent.setClass(context, LagDetailActivity.class);
        // Read before the increment below; if PRIMARY_LEVEL is 5, the request code and badge
        // number are 5 and the counter becomes 6.
        int requestCode = LevelConstants.PRIMARY_LEVEL;
        VdsAgent.onPendingIntentGetActivityShortBefore(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT, pendingIntent);
        Notification.Builder notificationBuilder;
        String title = "发现卡顿";
        String text = "点击查看详情";
        String ticker = "发现卡顿";
        // Below API 26 the constructor without a channel is used. Channels are created from
        // API 26 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(context);
        } else {
            // Uses the same id and settings as LeakRecorder, so lag and leak notifications share
            // one channel. Creating a channel that already exists again does not reset its
            // importance.
            String channelId = "1";
            String channelName = "Channel1";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            mNm.createNotificationChannel(channel);
            notificationBuilder = new Notification.Builder(context, channelId);
        }

        notificationBuilder.setSmallIcon(R.drawable.icon)
                .setContentIntent(pendingIntent)
                .setContentText(text)
                .setContentTitle(title)
                .setTicker(ticker)
                .setNumber(LevelConstants.PRIMARY_LEVEL);
        // getNotification is the older name for build on Notification.Builder.
        Notification notification = notificationBuilder.getNotification();
        ++LevelConstants.PRIMARY_LEVEL;
        // Auto-cancel removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // lag notifications count their ids downwards
        int level = LevelConstants.MAX_LEVEL;
        --LevelConstants.MAX_LEVEL;
        // Read before the decrement, so the first lag uses MAX_LEVEL itself. Each lag gets a
        // distinct id, so earlier lag notifications are not replaced.
        mNm.notify(level, notification);
        VdsAgent.onNotify(mNm, level, notification);
        // Toast needs a looper thread, which is why saveLag routes this method through the
        // main-thread handler.
        Toast toast = Toast.makeText(Radar.getContext(), "发生卡顿，具体请看通知栏", Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }
    public final String createUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Holds the singleton; touched only through getInstance.
     */
    public static final class InstanceHolder {
        public static final LagRecorder instance = new LagRecorder();
    }

    /**
     * Returns null if the file can't be read or isn't valid JSON. Missing keys fall back to time 0
     * (shown as the epoch start in local time), cpu -1, an empty page, a null
     * stacktrace and blockTime 0.
     */
    public static LeakInfo readLag(File file) {
        try {
            String text = FileUtils.readFile(file);
            JSONObject json = new JSONObject(text);
            return new LeakInfo()
                    .setDescription(json.optString("pageName"))
                    .setTime(dateFormat.format(new Date(json.optLong("time"))))
                    .setCpu(json.optDouble("cpu", -1))
                    .setStackTrace(json.optJSONArray("stacktrace"))
                    .setBlockTime(json.optLong("blockTime"));

        } catch (JSONException e) {
            // JSON errors return here; IO errors fall through to the final return, so both give
            // null and the caller skips the file.
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
