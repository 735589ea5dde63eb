/*
 * Drives the record tab into the publish screen and checks how that screen handles a video, a
 * photo, text, a site and an act. Each test signs up under its own mobile number and opens the
 * camera tab through RecordScreenTest.openCameraTab, reusing that class's idle and press helpers.
 * current() reads the shown fragment through HomeStartTest.shown. Outcomes are checked by the
 * toast text, by which fragment is shown and by the DBPublishBean rows in the user's ObjectBox
 * store; tearDown stops home.
 */
package com.talvetra.wowos.publish;

import com.talvetra.wowos.HomeStartTest;
import static com.talvetra.wowos.home.RecordScreenTest.idle;
import static com.talvetra.wowos.home.RecordScreenTest.openCameraTab;
import static com.talvetra.wowos.home.RecordScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.R;
import com.talvetra.wowos.base.data.MediaParam;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter;
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean;
import com.talvetra.wowos.home.view.HomeWrapFragment;
import com.talvetra.wowos.home.view.RecordFragment;
import com.talvetra.wowos.ui.MainActivity;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 15/16 (record screen → publish screen, against the API server stand-in): a finished recording and a
 * photo open the publish screen with their media (no text: the minimum-length message); a photo published with
 * text, a nearby site and an act of the config is saved as the home queue's row and home shows again; text the
 * server's spam check rejects shows its message and stays.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PublishScreenTest {
    /**
     * Set in each test from HomeStartTest.main once the camera tab is open; current() needs it.
     */
    private MainActivity main;
    private RecordFragment record;

    @After
    public void tearDown() throws Exception {
        HomeStartTest.stopHome();
    }

    @Test
    public void finishedRecordingOpensPublishWithTheVideo() throws Exception {
        record = openCameraTab("13650000001", "Pub");
        main = HomeStartTest.main.get();
        View button = record.requireView().findViewById(R.id.recordLayout);
        // Two long presses on the record button, 1800 ms and then 1500 ms.
        press(button, 300 + 1500);
        press(button, 300 + 1200);
        // dataBinding is private in RecordFragment, so reflection reaches recordNext to move on to
        // the publish screen.
        java.lang.reflect.Field binding = RecordFragment.class.getDeclaredField("dataBinding");
        binding.setAccessible(true);
        ((com.talvetra.wowos.databinding.RecordDataBinding) binding.get(record)).recordNext.performClick();
        // The media arrives as the mediaParam argument; length() is 0 for a missing file, so this
        // also checks that the file exists.
        MediaParam media = publishScreen().getArguments().getParcelable("mediaParam");
        assertFalse(media.isPhoto());
        assertTrue(media.getPath(), new File(media.getPath()).length() > 0);
    }

    @Test
    public void photoOpensPublishWithTheImage() throws Exception {
        PublishFragment publish = takePhoto("13650000002");
        MediaParam media = publish.getArguments().getParcelable("mediaParam");
        assertTrue(media.isPhoto());
        assertTrue(media.getPath(), new File(media.getPath()).length() > 0);
        // With no text the config's minimum length (sendTextMinLength) stops the publish.
        publish.requireView().findViewById(R.id.publish).performClick();
        assertEquals("最少要发 1 条消息才能发布", ShadowToast.getTextOfLatestToast());
        // Reference equality: the same publish fragment is still shown.
        assertTrue(current() == publish);
    }

    @Test
    public void photoWithTextAndSitePublishedIsQueuedAndHomeShows() throws Exception {
        PublishFragment publish = takePhoto("13650000003");
        View root = publish.requireView();
        sendText(root, "海边的日落");
        // The location button fills locationMessage with nearby sites. The loop waits up to 50
        // rounds of 200 ms for at least two rows, and row 1 is picked.
        root.findViewById(R.id.location).performClick();
        RecyclerView sites = root.findViewById(R.id.locationMessage);
        for (int i = 0; i < 50 && sites.getChildCount() < 2; i++) idle(200);
        sites.getChildAt(1).performClick();
        idle(500);
        // The act panel lists the config's acts; the one chosen goes with the feed.
        root.findViewById(R.id.act).performClick();
        // The same RecyclerView then lists the acts; the loop waits until position 1 holds an act
        // holder, and the list must then hold exactly two models.
        for (int i = 0; i < 50 && !(sites.findViewHolderForAdapterPosition(1) instanceof PActItemModel.ActItemHolder); i++) idle(200);
        assertEquals(2, ((SimpleCementAdapter) sites.getAdapter()).getDataList().size());
        sites.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(500);
        root.findViewById(R.id.publish).performClick();
        // Publishing needs server calls, so 3 s of idling follow the click.
        idle(3000);

        List<DBPublishBean> rows = ObjectBox.INSTANCE.getUserBoxStore().boxFor(DBPublishBean.class).getAll();
        // Exactly one queued row, with the text, a set sid that is not -1, act id 2 and an
        // existing local file.
        assertEquals(1, rows.size());
        DBPublishBean row = rows.get(0);
        assertTrue(row.getFeedContents(), row.getFeedContents().contains("海边的日落"));
        assertFalse(row.getSid() == null || row.getSid().isEmpty() || "-1".equals(row.getSid()));
        assertEquals("2", row.getActId());
        assertTrue(new File(row.getLocalPath()).isFile());
        // Home shows again once the feed is queued.
        assertTrue(current() instanceof HomeWrapFragment);
    }

    @Test
    public void spamTextShowsTheServersMessageAndStays() throws Exception {
        PublishFragment publish = takePhoto("13650000004");
        View root = publish.requireView();
        sendText(root, "兼职刷单加微信");
        root.findViewById(R.id.publish).performClick();
        idle(3000);
        // The server's rejection comes back as a toast; the screen stays and no row is queued.
        assertEquals("内容包含敏感词，请修改后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(current() == publish);
        assertEquals(0, ObjectBox.INSTANCE.getUserBoxStore().boxFor(DBPublishBean.class).count());
    }

    @Test
    public void emojiDeleteWithTheCursorAtTheStartKeepsTheText() throws Exception {
        PublishFragment publish = takePhoto("13650000005");
        View root = publish.requireView();
        EditText edit = root.findViewById(R.id.edit);
        edit.setText("日落");
        // With the cursor at 0 there is nothing before it for delete to remove.
        edit.setSelection(0);
        root.findViewById(R.id.emoji).performClick();
        idle(500);
        View delete = root.findViewById(R.id.viewpager).findViewById(R.id.emojiDelete);
        while (!delete.hasOnClickListeners()) delete = (View) delete.getParent();
        delete.performClick();
        assertEquals("日落", edit.getText().toString());
    }

    private PublishFragment takePhoto(String mobile) throws Exception {
        record = openCameraTab(mobile, "Pub");
        main = HomeStartTest.main.get();
        // A short 50 ms press, not a long hold; the tests expect it to produce a photo.
        press(record.requireView().findViewById(R.id.recordLayout), 50);
        return publishScreen();
    }

    private static void sendText(View root, String text) throws Exception {
        ((EditText) root.findViewById(R.id.edit)).setText(text);
        root.findViewById(R.id.sendText).performClick();
        // 300 ms lets the sent text reach the screen.
        idle(300);
    }

    private PublishFragment publishScreen() throws Exception {
        // Waits up to 50 rounds of 200 ms, about 10 s, for the publish fragment and otherwise
        // fails with the shown fragment's name. It then idles 1.5 s more so the view is built.
        for (int i = 0; i < 50 && !(current() instanceof PublishFragment); i++) idle(200);
        Fragment f = current();
        assertTrue(String.valueOf(f), f instanceof PublishFragment);
        idle(1500);
        assertNotNull(f.getView());
        return (PublishFragment) f;
    }

    private Fragment current() {
        return HomeStartTest.shown(main);
    }
}
