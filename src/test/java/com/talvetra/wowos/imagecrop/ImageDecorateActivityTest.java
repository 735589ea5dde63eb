/*
 * Drives ImageDecorateActivity through Robolectric with the extras a square head-photo crop uses,
 * then checks the result code, the returned path and the size of the written file. The test writes
 * a blank 640x480 JPEG into the app's files directory and starts the activity on it. It clicks
 * imagefactory_btn2 and pumps the main looper until the activity is finishing; tearDown then
 * closes the ObjectBox stores through ObjectBoxTestSupport.
 */
package com.talvetra.wowos.imagecrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.talvetra.wowos.R;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The head-photo crop, started as the head-photo screens start it: a 1:1 crop of a landscape
 * image is written to the output path and the activity returns RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageDecorateActivityTest {

    @After
    public void tearDown() {
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void cropWritesTheOutputWithTheAskedAspect() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File input = new File(dir, "photo.jpg");
        try (OutputStream out = new FileOutputStream(input)) {
            // A blank landscape source; a 1:1 crop of 640x480 can be at most 480 on a side, which
            // the final asserts expect.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File output = new File(dir, "head.jpg");
        // aspectX and aspectY of 1 ask for a square, and minsize 300 is below the 480 side the
        // test expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDecorateActivity.class)
                .putExtra("aspectY", 1)
                .putExtra("aspectX", 1)
                .putExtra("minsize", 300)
                .putExtra("inputFilePath", input.getAbsolutePath())
                .putExtra("outputFilePath", output.getAbsolutePath());
        // setup() takes the activity through create, start, resume and visible, so its layout and
        // button exist before the click.
        ImageDecorateActivity activity = Robolectric.buildActivity(ImageDecorateActivity.class, intent).setup().get();

        activity.findViewById(R.id.imagefactory_btn2).performClick();
        // The result may be written on another thread, so each round sleeps 50 ms and then drains
        // the paused main looper: up to 100 rounds, about 5 s, ending early once the activity is
        // finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Fails here if the loop ran out of rounds before finish was called.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The output path comes back under EXTRA_OUTPUT_FILE_PATH and must equal the
        // outputFilePath extra passed in.
        assertEquals(output.getAbsolutePath(), shadowOf(activity).getResultIntent()
                .getStringExtra(ImageDecorateActivity.EXTRA_OUTPUT_FILE_PATH));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the image header, so width and height are known without decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(output.getAbsolutePath(), bounds);
        // 480x480 is the full height of the 640x480 source, cut square.
        assertEquals(480, bounds.outWidth);
        assertEquals(480, bounds.outHeight);
    }
}
