package com.galravan.radar;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.RadarConfig;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.RadarDirs;
import com.galravan.radar.pagespeed.PageLaunchTimeKit;
import com.galravan.radar.pagespeed.PageMeasureLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Radar started as XApplication.initRadar starts it (forced on, first run), then a page slower
 * than the 200 ms threshold: the page kit records its timing in the radar log file.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarTest {

    public static class SlowActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new View(this));
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Test
    public void slowPageIsRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageLaunchTimeKit pageKit = new PageLaunchTimeKit();
        RadarConfig.Builder builder = new RadarConfig.Builder(app, "test-app").kits(pageKit);
        builder.printDebugLog(true);
        builder.forceTurnOn(true);
        Radar.with(builder.build());
        assertTrue(pageKit.isRunning());

        Activity activity = Robolectric.buildActivity(SlowActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View page = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(page instanceof PageMeasureLayout);
        page.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));

        File log = RadarDirs.getLogFile();
        String text = "";
        for (int i = 0; i < 100 && !text.contains(SlowActivity.class.getSimpleName()); i++) {
            Thread.sleep(50);
            text = log.exists() ? FileUtils.readFile(log) : "";
        }
        assertTrue(text, text.contains("\"pageName\":\"SlowActivity\""));
        assertTrue(text, text.contains("\"type\":2"));
    }
}
