package com.talvetra.wowos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.talvetra.wowos.base.bean.network.FeedListNetworkBean;
import com.talvetra.wowos.base.data.FeedParam;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean;
import com.talvetra.wowos.home.view.HomeWrapFragment;
import com.talvetra.wowos.profile.UserProfileFragment;
import com.talvetra.wowos.ui.MainActivity;

import io.objectbox.Box;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 10: the publish queue that home shows, after leaving home (through the own head) and coming back. A
 * DBPublishBean row waiting in the user's store is uploaded and sent by HomeWrapViewModel.publishFeedWrap
 * (state 1 → 3); a later failed upload (state 2) shows the fail bar ahead of the sent row, whose retry sends it
 * again and the server lists the feed.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomePublishQueueTest {

    @After
    public void tearDown() throws Exception {
        HomeStartTest.stopHome();
    }

    @Test
    public void queueRunsAfterLeavingHomeAndShowsAFailedRowAheadOfASentOne() throws Exception {
        HomeStartTest.app();
        MainActivity main = HomeStartTest.home(TestUsers.signUp("13600000511", "Queue", SocialStart.upload("queue")));
        // The own head shows the head photo and opens the own profile; back on home, the queue still runs.
        ImageView head = main.findViewById(R.id.homeHeadImage);
        waitFor(() -> head.getDrawable() != null);
        main.findViewById(R.id.headLayout).performClick();
        waitFor(() -> HomeStartTest.shown(main) instanceof UserProfileFragment);
        Bundle args = HomeStartTest.shown(main).getArguments();
        assertEquals(ObjectBox.INSTANCE.tryGetCurrentUserId(), args.getString("wid"));
        assertEquals("home", args.getString("from"));
        main.onBackPressed();
        waitFor(() -> HomeStartTest.shown(main) instanceof HomeWrapFragment);

        Box<DBPublishBean> box = ObjectBox.INSTANCE.getUserBoxStore().boxFor(DBPublishBean.class);
        File good = new File(main.getFilesDir(), "good.jpg");
        Files.write(good.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        long sent = queue(box, good, "sent first");
        waitFor(() -> box.get(sent).getState() == 3);

        File image = new File(main.getFilesDir(), "queued.jpg");
        // An empty file: the server refuses the upload; its fail bar shows ahead of the sent row's bar.
        Files.write(image.toPath(), new byte[0]);
        long id = queue(box, image, "from the queue");
        waitFor(() -> box.get(id).getState() == 2);
        waitFor(() -> main.findViewById(R.id.publishRetry) != null && main.findViewById(R.id.publishRetry).isShown());
        View retry = main.findViewById(R.id.publishRetry);

        Files.copy(good.toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        retry.performClick();
        waitFor(() -> box.get(id).getState() == 3);

        FeedListNetworkBean near = (FeedListNetworkBean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> WRepository.INSTANCE.fetchFeedList(new FeedParam(0, 0f, 0f, 0, 20, false), c));
        assertTrue(near.getFeedList().stream().anyMatch(f -> f.getAuthorWid().equals(ObjectBox.INSTANCE.tryGetCurrentUserId())
                && f.getType() == 2 && "from the queue".equals(f.getFeedContents().get(0).getContent())));
    }

    @Test
    public void aVideoRowWhoseFileIsGoneFailsAndTheNextRowIsSent() throws Exception {
        HomeStartTest.app();
        MainActivity main = HomeStartTest.home(TestUsers.signUp("13600000512", "Lost"));
        Box<DBPublishBean> box = ObjectBox.INSTANCE.getUserBoxStore().boxFor(DBPublishBean.class);
        DBPublishBean video = new DBPublishBean();
        video.setType(1);
        video.setLocalPath(new File(main.getFilesDir(), "gone.mp4").getAbsolutePath());
        video.setFeedContents("[{\"type\":\"1\",\"content\":\"gone\"}]");
        video.setFrom("camera");
        box.put(video);
        waitFor(() -> box.get(video.getId()).getState() == 2);

        File good = new File(main.getFilesDir(), "after.jpg");
        Files.write(good.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        long sent = queue(box, good, "after the lost video");
        waitFor(() -> box.get(sent).getState() == 3);
    }

    /** A 4x4 image row waiting (state 0) in the user's store; its id. */
    private static long queue(Box<DBPublishBean> box, File image, String text) {
        DBPublishBean row = new DBPublishBean();
        row.setType(2);
        row.setLocalPath(image.getAbsolutePath());
        row.setWidth(4);
        row.setHeight(4);
        row.setFeedContents("[{\"type\":\"1\",\"content\":\"" + text + "\"}]");
        row.setFrom("album");
        box.put(row);
        return row.getId();
    }

    /** Idles the main looper until the condition holds (at most 15 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
