/*
 * Connects lifecycle events to a LeakWatcher and passes its leak results on to listeners. The
 * constructor feeds foreground and background changes from PagePathTracker into the watcher. It
 * also hands each destroyed Activity to leakTracker.watch, and, when fragment monitoring is on,
 * each destroyed fragment and fragment view, together with a LeakRecord snapshot of the current
 * page path and page name. The watcher's onLeak callback is routed to notifyListeners. start asks
 * the watcher to analyze at once; onResume and onPause do nothing.
 */
package com.galravan.radar.memory.leak;

import android.app.Activity;
import android.view.View;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.pagepath.AppStateListener;
import com.galravan.radar.core.pagepath.PagePathTracker;
import com.galravan.radar.core.util.SystemInfo;
import hook.activity.lifecycle.callback.core.ActivityLifecycleListener;
import com.galravan.radar.memory.leak.bean.LeakRecord;
import com.galravan.radar.memory.leakcanary.LeakAnalysis;

import java.util.ArrayList;
import java.util.List;

import lifecycle.monitor.core.page.callback.FragmentLifecycleAdapter;
import lifecycle.monitor.core.page.callback.FragmentLifecycleMonitor;

import org.json.JSONArray;

public class LeakWatcher2 implements LeakObserver {

    /**
     * Created lazily by addListener; it stays null until a listener is added, and notifyListeners
     * returns early in that case.
     */
    public List<LeakObserver.Listener> listeners = null;

    /**
     * Constructed with the negation of the isAnalyzeLeakForeground setting, which is read once,
     * when this object is created.
     */
    public final LeakWatcher<LeakRecord> leakTracker = new LeakWatcher<>(!Radar.f().isAnalyzeLeakForeground());

    public LeakWatcher2() {
        PagePathTracker.getInstance().addListener(new AppStateListener() {
            @Override
            public void onForeground() {
                leakTracker.onAppEnter();
            }

            @Override
            public void onBackground() {
                leakTracker.onAppExit();
            }
        });

        PagePathTracker.getInstance().setLifecycleListener(new ActivityLifecycleListener() {
            @Override
            public void afterActivityDestroy(Activity activity) {
                super.afterActivityDestroy(activity);
                // The page path is captured at destroy time, so the record reflects navigation up
                // to the moment the activity went away, not up to when a leak is later reported.
                final JSONArray pagePath = PagePathTracker.getInstance().toJsonArray();
                final LeakRecord record = new LeakRecord(pagePath,
                        SystemInfo.resolvePageName(activity, true));
                leakTracker.watch(activity, record);
            }
        });

        if (Radar.f().isMonitorFragment()) {
            FragmentLifecycleMonitor.addCallback(new FragmentLifecycleAdapter() {
                @Override
                public void onFragmentDestroyed(Object fragmentManager, Object fragment) {
                    super.onFragmentDestroyed(fragmentManager, fragment);
                    // A fragment without an activity is not watched, because the record needs that
                    // activity to resolve a page name.
                    if (LeakHelper.getFragmentActivity(fragment) == null) {
                        return;
                    }
                    final JSONArray pagePath = PagePathTracker.getInstance().toJsonArray();
                    final LeakRecord record = new LeakRecord(pagePath,
                            SystemInfo.resolvePageName(LeakHelper.getFragmentActivity(fragment), true));
                    leakTracker.watch(fragment, record);
                }

                @Override
                public void onFragmentViewDestroyed(Object fragmentManager, Object fragment) {
                    super.onFragmentViewDestroyed(fragmentManager, fragment);
                    // Here the fragment's view, not the fragment itself, is watched; a fragment
                    // that has no view is skipped.
                    View view = LeakHelper.getFragmentView(fragment);
                    if (view == null) {
                        return;
                    }
                    final JSONArray pagePath = PagePathTracker.getInstance().toJsonArray();
                    final LeakRecord record = new LeakRecord(pagePath,
                            SystemInfo.resolvePageName(LeakHelper.getFragmentActivity(fragment), true));
                    leakTracker.watch(view, record);
                }
            });
        }

        leakTracker.setListener(new LeakWatcher.LeakListener<LeakRecord>() {
            @Override
            public void onLeak(LeakAnalysis analysis, LeakRecord leakRecord) {
                notifyListeners(analysis, leakRecord);
            }
        });
    }

    /**
     * Passes the policy straight to leakTracker.setDelayPolicy; no listener is registered here.
     */
    public void addTrackerListener(LeakWatcher.DelayPolicy delayPolicy) {
        leakTracker.setDelayPolicy(delayPolicy);
    }

    /**
     * Null listeners are ignored, and a listener already present (by equals) is not added again,
     * so each one is notified once per leak.
     */
    public void addListener(Listener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void notifyListeners(LeakAnalysis analysis, LeakRecord leakRecord) {
        if (listeners == null) {
            return;
        }
        // Listeners are called in the order they were added, on whichever thread LeakWatcher
        // delivers onLeak.
        for (LeakObserver.Listener listener : listeners) {
            if (listener != null) {
                listener.onLeak(analysis, leakRecord);
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void start() {
        leakTracker.analyzeNow();
    }
}
