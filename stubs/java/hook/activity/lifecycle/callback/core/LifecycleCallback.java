// Stand-in for the activity lifecycle-hook library the APM kits use (j.d.a.a.a.b in
// PagePathTracker). The real one hooks the activity thread; this one is driven by the
// Application's pre/post ActivityLifecycleCallbacks once init(Application) has been called, and
// also feeds FragmentLifecycleMonitor from each FragmentActivity's fragment manager.
package hook.activity.lifecycle.callback.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lifecycle.monitor.core.page.callback.FragmentLifecycleMonitor;

/**
 * The hooks fire only on Android 10 (API 29) and later, because Application dispatches the pre and
 * post activity callbacks only from that level. On older platforms, or before init(Application)
 * has been called, registered listeners are never told of any lifecycle step.
 */
public class LifecycleCallback {

    private static final List<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private static Application application;

    public static void register(ActivityLifecycleListener listener) {
        listeners.add(listener);
    }

    public static void unregister(ActivityLifecycleListener listener) {
        listeners.remove(listener);
    }

    public static synchronized void init(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                FragmentLifecycleMonitor.attach(activity);
                for (ActivityLifecycleListener l : listeners) {
                    l.beforeActivityCreate(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                for (ActivityLifecycleListener l : listeners) {
                    l.afterActivityCreate(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityPreStarted(Activity activity) {
                for (ActivityLifecycleListener l : listeners) {
                    l.beforeActivityStart(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPostStarted(Activity activity) {
                for (ActivityLifecycleListener l : listeners) {
                    l.afterActivityStart(activity);
                }
            }

            @Override
            public void onActivityPreResumed(Activity activity) {
                for (ActivityLifecycleListener l : listeners) {
                    l.beforeActivityResume(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPostResumed(Activity activity) {
                for (ActivityLifecycleListener l : listeners) {
                    l.afterActivityResume(activity);
                }
            }

            @Override
            public void onActivityPrePaused(Activity activity) {
                for (ActivityLifecycleListener l : listeners) {
                    l.beforeActivityPause(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityPostPaused(Activity activity) {
                for (ActivityLifecycleListener l : listeners) {
                    l.afterActivityPause(activity);
                }
            }

            @Override
            public void onActivityPreStopped(Activity activity) {
                for (ActivityLifecycleListener l : listeners) {
                    l.beforeActivityStop(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityPostStopped(Activity activity) {
                for (ActivityLifecycleListener l : listeners) {
                    l.afterActivityStop(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityPreDestroyed(Activity activity) {
                for (ActivityLifecycleListener l : listeners) {
                    l.beforeActivityDestroy(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPostDestroyed(Activity activity) {
                for (ActivityLifecycleListener l : listeners) {
                    l.afterActivityDestroy(activity);
                }
            }
        });
    }
}
