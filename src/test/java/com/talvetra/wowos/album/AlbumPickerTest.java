/*
 * Drives the album picker the way a caller fragment does. setUp fills the in-memory media provider
 * with two JPEGs and two videos whose modification times are 100, 200, 300 and 400. A Caller
 * fragment is added to a bare FragmentActivity, and the Matisse builder chain starts the picker
 * for result. The started intent is taken from the host's shadow and used to build
 * MatisseActivity, whose grid is read through its adapter and tapped through its view holders. The
 * image test routes the result back into Caller; the video test reads the picker's result intent
 * directly.
 */
package com.talvetra.wowos.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.R;
import com.talvetra.wowos.album.engine.impl.GlideEngine;
import com.talvetra.wowos.album.filter.AlbumImageFilter;
import com.talvetra.wowos.album.filter.AlbumVideoFilter;
import com.talvetra.wowos.album.internal.ui.adapter.AlbumMediaAdapter;
import com.talvetra.wowos.album.internal.utils.PathUtils;
import com.talvetra.wowos.album.ui.MatisseActivity;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The album picker, opened by a fragment with the chain its callers use: it lists the host's
 * MediaStore media of the chosen types, and a tapped item's path comes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {
    /**
     * Absolute paths returned by TestMediaStore, compared with the paths the grid resolves.
     */
    private String photo1;
    private String photo2;
    private String shortVideo;
    private String video;

    /** A caller screen: keeps what comes back to its onActivityResult. */
    public static class Caller extends Fragment {
        /**
         * Hold the last result delivered to this fragment; they stay 0 and null until one arrives.
         */
        int requestCode;
        int resultCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Clears rows left by an earlier test, so each test sees only the four files added below.
        TestMediaStore.install();
        File dcim = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        dcim.mkdirs();
        photo1 = TestMediaStore.addImage(dcim, "a.jpg", 640, 480, 100);
        video = TestMediaStore.addVideo(dcim, "b.mp4", 3000, 200);
        photo2 = TestMediaStore.addImage(dcim, "c.jpg", 800, 600, 300);
        shortVideo = TestMediaStore.addVideo(dcim, "d.mp4", 500, 400);
    }

    @After
    public void tearDown() {
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void imagePickerListsImagesAndReturnsTheTappedPath() {
        Caller caller = new Caller();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();

        Matisse.from(caller)
                .choose(MimeType.ofNormalImage(), false)
                .spanCount(4)
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(false)
                .showVideoTab(false)
                .forResult(1000);

        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, open).setup().get();
        // Only the images are listed, newest first: c.jpg (modified 300) before a.jpg (modified
        // 100).
        assertEquals(List.of(photo2, photo1), listed(picker));

        clickCell(picker, 1);
        assertTrue(picker.findViewById(R.id.album_button_apply).isEnabled());
        picker.findViewById(R.id.album_button_apply).performClick();
        assertTrue(picker.isFinishing());

        // Robolectric does not return the result on its own; passing the picker's code and intent
        // to the host delivers it to the fragment that asked, with its request code 1000.
        shadowOf(host).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(1000, caller.requestCode);
        assertEquals(Activity.RESULT_OK, caller.resultCode);
        assertEquals(Collections.singletonList(photo1), Matisse.obtainPathResult(caller.data));
    }

    @Test
    public void videoPickerListsVideosAndItsFilterRefusesATooShortOne() {
        Caller caller = new Caller();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();

        Matisse.from(caller)
                .choose(MimeType.ofVideo(), false)
                .addFilter(new AlbumImageFilter())
                .addFilter(new AlbumVideoFilter())
                .maxSelectable(1)
                .showPreview(false)
                .forResult(23);

        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, open).setup().get();
        // Only the videos, in the same newest-first order: d.mp4 (400) before b.mp4 (200).
        assertEquals(List.of(shortVideo, video), listed(picker));

        clickCell(picker, 0);
        // d.mp4 lasts 500 ms and the filters refuse it, so nothing is selected and apply stays
        // disabled.
        assertFalse(picker.findViewById(R.id.album_button_apply).isEnabled());
        clickCell(picker, 1);
        picker.findViewById(R.id.album_button_apply).performClick();
        assertEquals(Collections.singletonList(video), Matisse.obtainPathResult(shadowOf(picker).getResultIntent()));
    }

    private static RecyclerView grid(Activity picker) {
        // Runs pending main-looper work first, so media posted from the provider query has reached
        // the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(R.id.album_recyclerview);
        // Laid out so that cells get view holders; without a layout,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** The paths of the grid's cells, in order. */
    private static List<String> listed(Activity picker) {
        RecyclerView grid = grid(picker);
        List<String> paths = new ArrayList<>();
        AlbumMediaAdapter adapter = (AlbumMediaAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Reads adapter items rather than views, so every item counts whether it is on screen
            // or not; each content uri ends in a row id that TestMediaStore resolves.
            paths.add(PathUtils.getPath(picker, adapter.getItem(i).uri));
        }
        return paths;
    }

    private static void clickCell(Activity picker, int position) {
        grid(picker).findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
