// Stand-in for the activity lifecycle-hook library the APM kits use (obfuscated as j.d.a.a.a.a in
// PagePathTracker): a listener with empty before/after hooks for each activity lifecycle step.
package hook.activity.lifecycle.callback.core;

import android.app.Activity;
import android.os.Bundle;

public abstract class ActivityLifecycleListener {

    public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void beforeActivityStart(Activity activity) {
    }

    public void afterActivityStart(Activity activity) {
    }

    public void beforeActivityResume(Activity activity) {
    }

    public void afterActivityResume(Activity activity) {
    }

    public void beforeActivityPause(Activity activity) {
    }

    public void afterActivityPause(Activity activity) {
    }

    public void beforeActivityStop(Activity activity) {
    }

    public void afterActivityStop(Activity activity) {
    }

    public void beforeActivityDestroy(Activity activity) {
    }

    public void afterActivityDestroy(Activity activity) {
    }
}
