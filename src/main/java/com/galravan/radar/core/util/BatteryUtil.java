/*
 * Reports the battery level through one lazily built instance. Before Lollipop, the constructor
 * registers a receiver that caches the level from ACTION_BATTERY_CHANGED broadcasts, and
 * queryBatteryLevel returns that cache. From Lollipop on, the query asks BatteryManager directly
 * on each call.
 */
package com.galravan.radar.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.galravan.radar.core.Radar;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * desc: 获取当前电池电量
 * 使用系统的方式来获取电量
 */
public class BatteryUtil {

    /**
     * Written only by the pre-Lollipop receiver. It stays 0 until the first broadcast arrives, and
     * 0 is also stored when the intent lacks a level extra.
     */
    public int batteryLevel;

    public static class BatteryHolder {
        public static BatteryUtil instance = new BatteryUtil();

        public static BatteryUtil getInstance() {
            return instance;
        }
    }

    public static BatteryUtil getInstance() {
        return BatteryHolder.getInstance();
    }

    public BatteryUtil() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering the receiver delivers
            // the latest value right away.
            Radar.getContext().registerReceiver(new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    VdsAgent.onBroadcastReceiver(this, context, intent);
                    batteryLevel = intent.getIntExtra("level", 0);
                    Logger.logDebug("battery update: " + batteryLevel);

                }
            }, filter);
        }
    }


    public int queryBatteryLevel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //使用广播接收者注册方式来获取
            return batteryLevel;
        } else {
            //使用系统接口
            BatteryManager mBatteryManager = (BatteryManager) Radar.getContext().getSystemService(Context.BATTERY_SERVICE);
            // BATTERY_PROPERTY_CAPACITY is the remaining capacity expressed as a percentage.
            int batteryLevel = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            return batteryLevel;
        }
    }

}
