package com.talvetra.wowos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (scripts/start.sh), not a test: not matched by surefire's default
 * includes, run only by name. It does the host's part: starts the API and IM server stand-ins on
 * loopback ports and points the app at them, launches the app from its launcher activity as the
 * manifest names it, lets it run, prints the navigation destination it reached and saves a
 * screenshot. -Dstart.accept=true taps "agree" on the privacy dialog of a fresh install and allows the
 * permissions asked next.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartLauncher {

    @Test
    public void start() throws Exception {
        startServers();
        // The host gives the app's process its id before the app starts (Robolectric's is 0), so the
        // IM client counts it as the main process and sets itself up.
        ShadowProcess.setPid(4242);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName("com.talvetra.wowos.ui.SplashActivity");
        Activity splash = Robolectric.buildActivity(launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = splash;
        if (next != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            main = Robolectric.buildActivity(cls, next).setup().get();
        }
        run(3);
        if (Boolean.getBoolean("start.accept")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View agree = dialog.findViewById(R.id.agree);
                if (agree != null) {
                    // as the user: agree, and allow the storage and phone permissions asked next
                    shadowOf(main.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
                    agree.performClick();
                    try {
                        run(3);
                    } catch (androidx.fragment.app.Fragment.InstantiationException notInBuild) {
                        System.out.println("[start] went to a screen not in the build: " + notInBuild.getMessage());
                    }
                }
            }
        }

        System.out.println("[start] activity: " + main.getClass().getName());
        if (main instanceof FragmentActivity) {
            NavHostFragment host = (NavHostFragment) ((FragmentActivity) main)
                    .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            NavDestination d = host == null ? null : host.getNavController().getCurrentDestination();
            if (d != null) {
                String cls = d instanceof FragmentNavigator.Destination
                        ? ((FragmentNavigator.Destination) d).getClassName() : "";
                System.out.println("[start] destination: "
                        + main.getResources().getResourceEntryName(d.getId()) + " " + cls);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[start] dialog showing: " + dialog.getClass().getName());
        }
        System.out.println("[start] screenshot: " + screenshot(main, dialog));
    }

    /** The stand-in servers, when they are in the build (test sources of their own areas). */
    private static void startServers() {
        try {
            Class<?> api = Class.forName("com.talvetra.wowos.apiserver.ApiServer");
            Object server = api.getMethod("start", int.class).invoke(null, 0);
            int port = (Integer) api.getMethod("port").invoke(server);
            System.setProperty("wowo.server", "http://127.0.0.1:" + port);
            System.out.println("[start] API server stand-in on 127.0.0.1:" + port);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] no API server stand-in in the build");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        try {
            Class<?> im = Class.forName("imserver.ImServer");
            Object server = im.getConstructor(int.class).newInstance(0);
            int port = (Integer) im.getMethod("getPort").invoke(server);
            System.setProperty("wowo.im.address", "127.0.0.1:" + port);
            System.out.println("[start] IM server stand-in on 127.0.0.1:" + port);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] no IM server stand-in in the build");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the main looper and the app's background work run for about the given seconds. */
    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static String screenshot(Activity activity, Dialog dialog) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View dv = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File dir = new File(System.getProperty("screenshot.dir", "."));
        dir.mkdirs();
        File out = new File(dir, "start.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out.getAbsolutePath();
    }
}
