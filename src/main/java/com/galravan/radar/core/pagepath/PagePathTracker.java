/*
 * Tracks Activity and Fragment lifecycles through one shared instance. Hooks registered in the
 * constructor record page names, keep the current page, count started activities and append
 * timestamped entries to a bounded path log. Foreground is announced to AppStateListeners when the
 * started count goes from 0 to 1, and background whenever a stop leaves it at 0 or below. Every
 * activity hook does the tracker's own bookkeeping first and then forwards the event to the
 * optional lifecycleListener. Callers read the state through takePageNames, toJsonArray and the
 * page getters.
 */
package com.galravan.radar.core.pagepath;

import android.app.Activity;
import android.os.Bundle;

import com.galravan.radar.core.util.SystemInfo;

import hook.activity.lifecycle.callback.core.ActivityLifecycleListener;
import hook.activity.lifecycle.callback.core.LifecycleCallback;
import lifecycle.monitor.core.page.callback.FragmentLifecycleAdapter;
import lifecycle.monitor.core.page.callback.FragmentLifecycleMonitor;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 由该类来管理Activity、Fragment的生命周期
 */
public class PagePathTracker {

    /**
     * Held in a HashSet, so adding the same listener twice still notifies it only once per
     * transition.
     */
    public Set<AppStateListener> listeners = new HashSet<>();

    private static final int MAX_PATH_LENGTH = 15;

    /**
     * Collects activity names and fragment class names since the last takePageNames; repeated
     * names merge into one entry.
     */
    public Set<String> pageNames;

    //路径队列，记录路由
    public ArrayBlockingQueue<JSONObject> pathQueue;

    public String lastPage;
    public String currentPage;

    //记录当前页面 Activity 的 hashCode
    public int activityHash;

    //已 start 的 Activity 个数
    public int activeCount = 0;


    public static PagePathTracker getInstance() {
        return PagePathHolder.get();
    }

    public PagePathTracker() {

        // Capacity 15. addPathRecord removes the oldest entry once the queue is full, so it holds
        // the latest 15 create, resume and destroy records.
        pathQueue = new ArrayBlockingQueue<>(MAX_PATH_LENGTH);
        pageNames = new HashSet<>();

        // Null until the first activity is created or resumed, and again after reset; in that
        // state the getters return the DO_NOT_EXIT_ACTIVITY string.
        currentPage = null;
        lastPage = null;

        // 当Activity被创建时候，记录名字
        // 当 resume 的时候，更新当前页面信息
        // 当 destroy 的时候，把当前页面重置
        LifecycleCallback.register(new ActivityLifecycleListener() {
            @Override
            public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
                // The before-create hook updates the current page and records the name, and the
                // after-create hook then logs the path entry; resume uses the same before/after
                // split.
                super.beforeActivityCreate(activity, savedInstanceState);
                String pageName = SystemInfo.resolvePageName(activity, true);
                updateCurrent(activity);
                pageNames.add(pageName);
                // lifecycleListener is read on each call, so a listener set later receives only
                // the events that follow.
                if (lifecycleListener != null) {
                    lifecycleListener.beforeActivityCreate(activity, savedInstanceState);
                }
            }

            @Override
            public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.afterActivityCreate(activity, savedInstanceState);
                addPathRecord(activity, "create");

                if (lifecycleListener != null) {
                    lifecycleListener.afterActivityCreate(activity, savedInstanceState);
                }
            }


            @Override
            public void beforeActivityResume(Activity activity) {
                super.beforeActivityResume(activity);
                updateCurrent(activity);
                if (lifecycleListener != null) {
                    lifecycleListener.beforeActivityResume(activity);
                }
            }

            @Override
            public void afterActivityResume(Activity activity) {
                super.afterActivityResume(activity);
                addPathRecord(activity, "resume");

                if (lifecycleListener != null) {
                    lifecycleListener.afterActivityResume(activity);
                }
            }


            @Override
            public void beforeActivityStart(Activity activity) {
                super.beforeActivityStart(activity);

                if (lifecycleListener != null) {
                    lifecycleListener.beforeActivityStart(activity);
                }
            }

            @Override
            public void afterActivityStart(Activity activity) {
                super.afterActivityStart(activity);
                // Counts starts minus stops across all activities. With two activities started,
                // stopping one leaves 1 and fires nothing; stopping the second reaches 0 and fires
                // onBackground.
                activeCount++;
                // Only the 0 to 1 transition announces foreground, so moving between activities,
                // where the next one starts before the previous one stops, fires no events.
                if (activeCount == 1) {
                    for (AppStateListener listener : listeners) {
                        listener.onForeground();
                    }
                }

                if (lifecycleListener != null) {
                    lifecycleListener.afterActivityStart(activity);
                }
            }

            @Override
            public void beforeActivityStop(Activity activity) {
                super.beforeActivityStop(activity);

                if (lifecycleListener != null) {
                    lifecycleListener.beforeActivityStop(activity);
                }
            }

            @Override
            public void afterActivityStop(Activity activity) {
                super.afterActivityStop(activity);
                activeCount--;
                if (activeCount <= 0) {
                    for (AppStateListener listener : listeners) {
                        listener.onBackground();
                    }
                }

                if (lifecycleListener != null) {
                    lifecycleListener.afterActivityStop(activity);
                }
            }

            @Override
            public void beforeActivityPause(Activity activity) {
                super.beforeActivityPause(activity);
                if (lifecycleListener != null) {
                    lifecycleListener.beforeActivityPause(activity);
                }
            }

            @Override
            public void afterActivityPause(Activity activity) {
                super.afterActivityPause(activity);
                if (lifecycleListener != null) {
                    lifecycleListener.afterActivityPause(activity);
                }
            }

            @Override
            public void beforeActivityDestroy(Activity activity) {
                super.beforeActivityDestroy(activity);
                if (lifecycleListener != null) {
                    lifecycleListener.beforeActivityDestroy(activity);
                }
            }

            @Override
            public void afterActivityDestroy(Activity activity) {
                super.afterActivityDestroy(activity);
                addPathRecord(activity, "destroy");

                // Resets only when the destroyed activity is the one last stored by updateCurrent;
                // destroying a background activity leaves the current page intact.
                if (activity.hashCode() == activityHash) {
                    reset();
                }

                if (lifecycleListener != null) {
                    lifecycleListener.afterActivityDestroy(activity);
                }
            }

        });

        // Fragments only add names to pageNames; they do not change the current page, the path log
        // or the started count.
        FragmentLifecycleMonitor.addCallback(new FragmentLifecycleAdapter() {
            @Override
            public void onFragmentCreated(Object fm, Object f, Bundle savedInstanceState) {
                super.onFragmentCreated(fm, f, savedInstanceState);
                // A null fragment is ignored instead of failing on getClass.
                if (f == null) {
                    return;
                }
                pageNames.add(f.getClass().getName());
            }
        });
    }


    //返回页面名称并清空记录
    public String[] takePageNames() {
        // Snapshots the set and clears it, so each name is returned once until a later create or
        // fragment event adds it again.
        String[] _pageNames = pageNames.toArray(new String[]{});
        pageNames.clear();
        return _pageNames;
    }

    /**
     * Copies the records in queue order, oldest first; each element is a single-key object that
     * maps the record name to its timestamp in milliseconds.
     */
    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        Iterator<JSONObject> iterator = pathQueue.iterator();
        while (iterator.hasNext()) {
            jsonArray.put(iterator.next());
        }
        return jsonArray;
    }


    public String getCurrentPage() {
        return currentPage == null ? "DO_NOT_EXIT_ACTIVITY" : currentPage;
    }

    public String getLastPage() {
        return lastPage == null ? "DO_NOT_EXIT_ACTIVITY" : lastPage;
    }

    public boolean hasActiveActivity() {
        return activeCount > 0;
    }

    /**
     * Called from both the create and resume hooks. lastPage gets SystemInfo.getPageName of this
     * same activity, and currentPage gets resolvePageName(activity, true). The hash is kept so
     * afterActivityDestroy can tell whether the current page is going away.
     */
    public final void updateCurrent(Activity activity) {
        lastPage = SystemInfo.getPageName(activity);

        currentPage = SystemInfo.resolvePageName(activity, true);

        activityHash = activity.hashCode();
    }

    /**
     * A zero hash together with null pages marks the state with no current activity.
     */
    public final void reset() {
        activityHash = 0;
        lastPage = null;
        currentPage = null;
    }

    public void addListener(AppStateListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Builds the record key from the page name and state. For a class MainActivity whose page name
     * is Home, the key is MainActivity_Home_resume; if the page name already contains
     * MainActivity, the class name is not prepended.
     */
    public final void addPathRecord(Activity activity, String state) {
        if (activity == null) {
            return;
        }
        String name = SystemInfo.getPageName(activity);
        JSONObject json;
        // Frees one slot first so that the offer below fits in the bounded queue.
        if (pathQueue.size() >= MAX_PATH_LENGTH) {
            json = pathQueue.poll();
        }
        String simpleName = activity.getClass().getSimpleName();
        if (!name.contains(simpleName)) {
            name = simpleName + "_" + name + "_" + state;
        } else {
            name = name + "_" + state;
        }
        json = new JSONObject();
        try {
            //键为 name，值为时间戳
            json.put(name, System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pathQueue.offer(json);
    }

    /**
     * The holder class is initialised on the first getInstance call, so JVM class-init rules
     * create the tracker and register its lifecycle hooks lazily and only once.
     */
    public static final class PagePathHolder {

        public static final PagePathTracker instance = new PagePathTracker();

        public static PagePathTracker get() {
            return PagePathHolder.instance;
        }
    }

    /**
     * A single optional listener: setLifecycleListener replaces it, and setting null stops the
     * forwarding.
     */
    public ActivityLifecycleListener lifecycleListener;

    public void setLifecycleListener(ActivityLifecycleListener listener) {
        lifecycleListener = listener;
    }


}
