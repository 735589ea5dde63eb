package com.talvetra.wowos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.talvetra.wowos.base.bean.network.FeedBeanNetwork;
import com.talvetra.wowos.base.bean.network.FeedListNetworkBean;
import com.talvetra.wowos.base.data.FeedParam;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean;
import com.talvetra.wowos.ui.MainActivity;

import io.objectbox.Box;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 10: the publish queue that home shows. A DBPublishBean row waiting in the user's store is uploaded and
 * sent by HomeWrapViewModel.publishFeedWrap (state 1 → 3) and the server lists the feed; a failed upload
 * (state 2) shows the fail bar whose retry sends the row again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomePublishQueueTest {

    @After
    public void tearDown() throws Exception {
        HomeStartTest.stopHome();
    }

    @Test
    public void queuedImageIsSentAndFailedUploadRetries() throws Exception {
        MainActivity main = HomeStartTest.startHome("13600000511", "Queue");
        File image = new File(main.getFilesDir(), "queued.jpg");
        // An empty file: the server refuses the upload.
        Files.write(image.toPath(), new byte[0]);
        Box<DBPublishBean> box = ObjectBox.INSTANCE.getUserBoxStore().boxFor(DBPublishBean.class);
        DBPublishBean row = new DBPublishBean();
        row.setType(2);
        row.setLocalPath(image.getAbsolutePath());
        row.setWidth(4);
        row.setHeight(4);
        row.setFeedContents("[{\"type\":\"1\",\"content\":\"from the queue\"}]");
        row.setFrom("album");
        box.put(row);
        long id = row.getId();

        waitFor(() -> box.get(id).getState() == 2);
        waitFor(() -> main.findViewById(R.id.publishRetry) != null && main.findViewById(R.id.publishRetry).isShown());
        View retry = main.findViewById(R.id.publishRetry);

        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        retry.performClick();
        waitFor(() -> box.get(id).getState() == 3);

        FeedListNetworkBean near = (FeedListNetworkBean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> WRepository.INSTANCE.fetchFeedList(new FeedParam(0, 0f, 0f, 0, 20, false), c));
        FeedBeanNetwork sent = near.getFeedList().stream()
                .filter(f -> f.getAuthorWid().equals(ObjectBox.INSTANCE.tryGetCurrentUserId())).findFirst().get();
        assertEquals("from the queue", sent.getFeedContents().get(0).getContent());
        assertEquals(2, sent.getType());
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
