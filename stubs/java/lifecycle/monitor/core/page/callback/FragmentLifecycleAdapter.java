// Stand-in for the fragment part of the lifecycle-hook library the APM kits use (j.d.a.a.a.e in
// PagePathTracker): empty hooks, untyped fragment manager and fragment.
package lifecycle.monitor.core.page.callback;

import android.os.Bundle;

public abstract class FragmentLifecycleAdapter {

    public void onFragmentCreated(Object fm, Object f, Bundle savedInstanceState) {
    }

    public void onFragmentViewDestroyed(Object fm, Object f) {
    }

    public void onFragmentDestroyed(Object fm, Object f) {
    }
}
