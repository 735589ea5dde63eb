/*
 * Stores leak analyses as UUID-named JSON files in the leak directory, reads them back as
 * LeakInfo2, and signals leaks with notifications. saveLeak serialises on a TaskExecutor thread,
 * writes under the lock, then posts notifyLeak to the main thread. notifyLeak gives each leak its
 * own notification, with ids counting up from LevelConstants.SECONDARY_LEVEL. notifyLeakCount
 * keeps one summary notification under id 1, which cancelNotification removes. A single
 * replaceable callback can be run on demand by other code.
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
import com.galravan.radar.memory.leak.LeakHelper;
import com.galravan.radar.memory.leakcanary.LeakAnalysis;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeakRecorder {

    /**
     * Guards directory listing, writes and deletes; parsing in readLeak happens outside it.
     */
    public Lock lock;
    /**
     * Main-looper handler so notifyLeak, which shows a Toast, runs on the main thread after a
     * background save.
     */
    public Handler handler;
    /**
     * Formats both each record's time and every timestamp in the paths text, in local time.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Single slot: setCallback replaces any earlier callback, and null turns runCallback into a
     * no-op.
     */
    public Runnable callback;

    public LeakRecorder() {
        lock = new ReentrantLock();
        handler = new Handler(Looper.getMainLooper());
    }

    public static LeakRecorder getInstance() {
        return LeakRecorder.InstanceHolder.instance;
    }

    /**
     * Removes only the notification posted under id 1, the id used by notifyLeakCount;
     * notifyLeak's notifications keep their own ids.
     */
    public void cancelNotification() {
        NotificationManager mNm = (NotificationManager)Radar.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNm.cancel(1);
    }

    /**
     * Missing or unreadable directory means listFiles is null and nothing happens. Results of
     * delete are ignored.
     */
    public void clearFiles() {
        File dir = RadarDirs.getLeakDir();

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

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    public void runCallback() {
        if (callback != null) {
            callback.run();
        }
    }


    /**
     * Same contract as listing lags: null for an empty or missing directory, otherwise only the
     * files that readLeak parses. That can be an empty array when none parse.
     */
    public LeakInfo2[] getLeaks() {
        File dir = RadarDirs.getLeakDir();
        File[] files;
        try {
            lock.lock();
            files = dir.listFiles();
        } finally {
            lock.unlock();
        }

        if (files != null && files.length != 0) {
            List<LeakInfo2> leakInfos = new ArrayList<>(files.length);
            File[] fileList = files;
            int count = files.length;

            for(int i = 0; i < count; ++i) {
                File file = fileList[i];
                LeakInfo2 leakInfo = readLeak(file);
                if (leakInfo != null) {
                    leakInfos.add(leakInfo);
                }
            }

            return leakInfos.toArray(new LeakInfo2[0]);
        } else {
            return null;
        }
    }

    /**
     * Returns immediately; the JSON is built and written on a TaskExecutor thread. paths is stored
     * as passed and later read by formatPaths, so each entry should be a single-key object of name
     * to epoch millis. A JSONException aborts before any write or notification.
     */
    public void saveLeak(final LeakAnalysis leakAnalysis, final JSONArray paths, final String pageName) {
        TaskExecutor.execute(new Runnable() {
            public void run() {
                File dir = RadarDirs.getLeakDir();
                JSONObject json = new JSONObject();

                try {
                    json.put("leakList", LeakHelper.toJson(leakAnalysis));
                    json.put("paths", paths);
                    json.put("pageName", pageName);
                    json.put("time", System.currentTimeMillis());
                    // Random UUID name, so concurrent or repeated saves never overwrite each
                    // other.
                    final File file = new File(dir, createUuid());

                    try {
                        lock.lock();
                        FileUtils.writeFile(file, json.toString(), false);
                    } finally {
                        lock.unlock();
                    }

                    // Posted only after the write returns, so the notification's file name refers
                    // to a file already written.
                    handler.post(new Runnable() {
                        public void run() {
                            notifyLeak(file.getName());
                        }
                    });
                } catch (JSONException e) {
                    Logger.logStackTrace(e);
                }

            }
        });
    }

    /**
     * Summary notification for a batch of leaks; count only appears in the title. Tapping sends a
     * broadcast to LeakNotificationBroadcastReceiver instead of opening a screen. The fixed id 1
     * makes each call replace the previous summary rather than adding another.
     */
    public void notifyLeakCount(int count) {
        Context context = Radar.getContext();
        NotificationManager mNm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, LeakNotificationBroadcastReceiver.class);
        // A fresh request code per call means FLAG_CANCEL_CURRENT does not cancel PendingIntents
        // held by earlier notifications.
        int requestCode = LevelConstants.PRIMARY_LEVEL;
        VdsAgent.onPendingIntentGetBroadcastBefore(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        VdsAgent.onPendingIntentGetBroadcastAfter(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT, pendingIntent);
        Notification.Builder notificationBuilder;

        String title = "发现" + count + "个泄露对象";
        String text = "点击分析泄露对象引用链";
        String ticker = "检测到泄露对象";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(context);
        } else {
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
        Notification notification = notificationBuilder.getNotification();
        ++LevelConstants.PRIMARY_LEVEL;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Fixed id; cancelNotification cancels by the same value.
        mNm.notify(1, notification);
        VdsAgent.onNotify(mNm, 1, notification);
    }


    /**
     * Per-leak notification whose tap opens LeakDetailActivity with the saved file's name in the
     * "file" extra. Each call consumes one PRIMARY_LEVEL value for the request code and one
     * SECONDARY_LEVEL value for the id.
     */
    public final void notifyLeak(String fileName) {
        Context context = Radar.getContext();
        NotificationManager mNm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent();
        intent.putExtra("file", fileName);
        intent.setClass(context, LeakDetailActivity.class);
        int requestCode = LevelConstants.PRIMARY_LEVEL;
        VdsAgent.onPendingIntentGetActivityShortBefore(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT, pendingIntent);
        Notification.Builder notificationBuilder;
        String title = "发现内存泄露";
        String text = "点击查看详情";
        String ticker = "发现内存泄露";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(context);
        } else {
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
        Notification notification = notificationBuilder.getNotification();
        ++LevelConstants.PRIMARY_LEVEL;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Read before the increment; if SECONDARY_LEVEL is 2, this leak uses id 2 and the next
        // uses 3, so earlier leak notifications stay visible.
        int level = LevelConstants.SECONDARY_LEVEL;
        ++LevelConstants.SECONDARY_LEVEL;
        mNm.notify(level, notification);
        VdsAgent.onNotify(mNm, level, notification);
        // Must run on a looper thread, which the handler post in saveLeak provides.
        Toast toast = Toast.makeText(Radar.getContext(), "发生内存泄露，具体请看通知栏", Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }
    public final String createUuid() {
        return UUID.randomUUID().toString();
    }

    public static final class InstanceHolder {
        public static final LeakRecorder instance = new LeakRecorder();
    }

    /**
     * Returns null when the file can't be read or isn't valid JSON. A missing pageName becomes an
     * empty string, and a missing time formats as the epoch start in local time.
     */
    public static LeakInfo2 readLeak(File file) {
        try {
            String text = FileUtils.readFile(file);
            JSONObject json = new JSONObject(text);
            return new LeakInfo2()
                    .setPageName(json.optString("pageName"))
                    .setTime(dateFormat.format(new Date(json.optLong("time"))))
                    .setPaths(formatPaths(json.optJSONArray("paths")))
                    .setLeakTrace(LeakHelper.toStringArray(json.optJSONArray("leakList")));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            // IO errors fall through to the final return, so both failure kinds yield null and the
            // caller skips the file.
            e.printStackTrace();
        }
        return null;
    }

    // each entry is a single-key object mapping a name to a timestamp; newest entries are listed first
    public static String formatPaths(JSONArray array) {
        StringBuilder sb = new StringBuilder();
        // Walks from the last index to the first, so output order is the reverse of the array. For
        // [{"A":t1},{"B":t2}] the result is "B: <t2>" then "A: <t1>", each line ending in a
        // newline; an empty array gives "".
        for (int i = array.length() - 1; i >= 0; i--) {
            JSONObject json = array.optJSONObject(i);
            // Only the first key of each object is used; any further keys are ignored.
            String key = json.keys().next();
            sb.append(key);
            sb.append(": ");
            sb.append(dateFormat.format(new Date(json.optLong(key))));
            sb.append("\n");
        }
        return sb.toString();
    }
}
