// Stand-in for the fragment part of the lifecycle-hook library the APM kits use (j.d.a.a.a.d in
// PagePathTracker): callbacks added here hear the fragments of every androidx FragmentActivity
// (hooked by LifecycleCallback when the activity is created).
package lifecycle.monitor.core.page.callback;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentLifecycleMonitor {

    private static final List<FragmentLifecycleAdapter> callbacks = new CopyOnWriteArrayList<>();

    public static void addCallback(FragmentLifecycleAdapter callback) {
        callbacks.add(callback);
    }

    public static void attach(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                            @Nullable Bundle savedInstanceState) {
                        for (FragmentLifecycleAdapter c : callbacks) {
                            c.onFragmentCreated(fm, f, savedInstanceState);
                        }
                    }

                    @Override
                    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                        for (FragmentLifecycleAdapter c : callbacks) {
                            c.onFragmentViewDestroyed(fm, f);
                        }
                    }

                    @Override
                    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                        for (FragmentLifecycleAdapter c : callbacks) {
                            c.onFragmentDestroyed(fm, f);
                        }
                    }
                }, true);
    }
}
