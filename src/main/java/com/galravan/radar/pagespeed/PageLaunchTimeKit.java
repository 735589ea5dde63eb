/*
 * Measures how long an activity takes from just before it is created until its content is first
 * drawn, and logs launches that are slow. The lifecycle listener, registered in innerStart,
 * creates a PageTiming before creation and stores it with the activity in activityPageRecord.
 * After creation, hookPage wraps the decor view's first child in a PageMeasureLayout, which adds
 * measure, layout and draw times to that timing and calls onPageFinished after the first draw.
 * Only one activity is tracked at a time, because each new creation replaces the record.
 */
package com.galravan.radar.pagespeed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.galravan.radar.core.Kit;
import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.log.RadarLogManager;
import com.galravan.radar.core.pagepath.PagePathTracker;
import com.galravan.radar.core.util.Logger;
import com.galravan.radar.core.util.SystemInfo;

import hook.activity.lifecycle.callback.core.ActivityLifecycleListener;
import hook.activity.lifecycle.callback.core.LifecycleCallback;

/**
 * <h1>Activity耗时监控工具类</h1>
 * <p>
 * 从 Activity 创建前到首次绘制完成的耗时
 */
public class PageLaunchTimeKit extends Kit implements PageMeasureLayout.Listener {
    // 超时时间阈值(毫秒)
    public static long timeoutThreshold = 200;
    /**
     * Mirrors whether the kit is running. It is set in innerStart, cleared in stop, and read
     * statically by the lifecycle listener.
     */
    public static boolean enabled = false;

    /**
     * Holds only the most recently created activity. A later beforeActivityCreate overwrites it,
     * so an earlier activity's timing then fails the hash check in onPageFinished and is dropped.
     */
    public Pair<Activity, PageTiming> activityPageRecord;

    @Override
    public void innerStart() {
        LifecycleCallback.register(lifecycleCallback);
        // The configured threshold replaces the default of 200 ms each time the kit starts.
        timeoutThreshold = ConfigManager.getInstance().getActivityThresholdMs();
        enabled = isRunning();
    }

    @Override
    public void stop() {
        super.stop();
        LifecycleCallback.unregister(lifecycleCallback);
        enabled = false;
    }

    public ActivityLifecycleListener lifecycleCallback = new ActivityLifecycleListener() {
        @Override
        public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {

            // Checked first, so no timing is created while the kit is stopped.
            if (!PageLaunchTimeKit.isEnabled()) {
                Logger.logDebug("RadarPageTime 未开启");
                return;
            }

            if (null == activity) {
                return;
            }

            Logger.logDebug("beforeActivityCreate: " + activity.hashCode());

            PageTiming pageTiming = new PageTiming();
            pageTiming.markStartTime();
            String pageName = SystemInfo.getPageName(activity);
            pageTiming.setPageName(pageName);
            long initialLayoutTime = 0; // no layout pass has run before create
            pageTiming.addLayoutTime(initialLayoutTime);
            activityPageRecord = Pair.create(activity, pageTiming);
            // The hash of this exact pair is stored in the timing, so onPageFinished can tell
            // whether the finished timing still belongs to the current record.
            pageTiming.setRecordHash(activityPageRecord.hashCode());
        }

        @Override
        public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
            // Identity check: nothing is hooked if another activity has begun creation since this
            // one's record was made.
            if (activityPageRecord == null || activityPageRecord.first != activity) {
                return;
            }
            PageTiming pageTiming = activityPageRecord.second;
            if (pageTiming == null) {
                return;
            }

            PageLaunchTimeKit.this.hookPage(activity, pageTiming);
        }

        @Override
        public void afterActivityDestroy(Activity activity) {
            // The record is cleared only if it belongs to the destroyed activity, so destroying an
            // older activity does not discard a newer one's record.
            if (activityPageRecord != null && activityPageRecord.first == activity) {
                activityPageRecord = null;
            }
        }
    };

    /**
     * Called from afterActivityCreate. It moves the decor view's first child into a
     * PageMeasureLayout, so every measure, layout and draw pass of the content goes through the
     * timing wrapper.
     */
    public final void hookPage(Activity activity, PageTiming pageTiming) {

        if (pageTiming == null) {
            return;
        }

        ViewGroup rootContainer = (ViewGroup) activity.getWindow()
                .getDecorView();
        View decorView = rootContainer.getChildAt(0);
        ViewParent parent = decorView.getParent();
        // Leaves the hierarchy untouched if the child is not directly parented by the decor view.
        if (parent != rootContainer) {
            return;
        }
        Logger.logDebug("hookDecorView");

        PageMeasureLayout pageMeasureLayout = new PageMeasureLayout(activity.getApplicationContext());
        // The child must be removed before it is re-added, because an Android view can have only
        // one parent, and addView throws if it still has one.
        rootContainer.removeView(decorView);
        pageMeasureLayout.addView(decorView);
        rootContainer.addView(pageMeasureLayout);

        pageMeasureLayout.setListener(this);
        pageMeasureLayout.setTiming(pageTiming);
    }

    @Override
    public void onPageFinished(PageTiming pageTiming) {
        if (pageTiming == null || activityPageRecord == null) {
            return;
        }
        // Ignores timings from an activity that is no longer the current record.
        if (pageTiming.getRecordHash() != activityPageRecord.hashCode()) {
            return;
        }

        // 大于阈值算超时
        long totalDuration = pageTiming.getTotalTime();
        // 且超时时间不能大于5秒
        if (totalDuration <= 5 * 1000 && totalDuration > timeoutThreshold) {
            Logger.logError("页面超时! " + totalDuration);

            // A snapshot of the current page path is attached just before the timing is queued as
            // a log.
            pageTiming.setPagePath(PagePathTracker.getInstance().toJsonArray());
            RadarLogManager.getInstance().addLog(pageTiming);
        }
    }

    @Override
    public int getType() {
        // Type 2 matches PageTiming.getLogType.
        return 2;
    }

    public static boolean isEnabled() {
        return enabled;
    }


}
