package com.talvetra.wowos.feed;

import com.talvetra.wowos.HomeStartTest;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.galravan.photon.im.PhotonIMClient;
import com.talvetra.wowos.R;
import com.talvetra.wowos.TestServers;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.base.BaseApplication;
import com.talvetra.wowos.base.TopKt;
import com.talvetra.wowos.base.bean.network.FeedBean;
import com.talvetra.wowos.base.bean.network.FeedListBean;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.data.SendFeed;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.feed.PublishFeed;
import com.talvetra.wowos.base.domain.im.UCGetFeedInfo;
import com.talvetra.wowos.base.im.WowoIm;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.SplashActivity;

import com.talvetra.wowos.base.bean.network.ImageBean;
import com.talvetra.wowos.base.data.UploadParam;
import com.talvetra.wowos.base.domain.common.UCUploadFile;
import com.talvetra.wowos.base.task.upload.ImageType;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import imserver.ImServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** One's own feed page (MineFeedFragment) in the running app against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MineFeedTest {
    private static ImServer im;

    @After
    public void tearDown() throws Exception {
        HomeStartTest.stopHome();
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static FeedListBean onServer(String fid) throws Exception {
        return TestUsers.data(TestUsers.call(c -> new UCGetFeedInfo(WRepository.INSTANCE).executeNow(fid, c)));
    }

    private static String upload() throws Exception {
        File image = File.createTempFile("img", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        ImageBean uploaded = TestUsers.data(TestUsers.call(c -> new UCUploadFile(WRepository.INSTANCE)
                .executeNow(new UploadParam(List.of(image), ImageType.Type_1), c)));
        return uploaded.getImgIds().get(0);
    }

    @Test
    public void appendedTextReachesServerAndDeleteRemovesFeed() throws Exception {
        ShadowProcess.setPid(4242);
        TestServers.api();
        if (im == null) im = new ImServer(0);
        System.setProperty("wowo.im.address", "127.0.0.1:" + im.getPort());
        BaseApplication app = (BaseApplication) ObjectBoxTestSupport.start();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-minefeed");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        UserBean me = TestUsers.signUp("13660000001", "Owner");
        TestUsers.loginAs(me);
        String guid = upload();
        FeedBean feed = TestUsers.data(TestUsers.call(c -> new PublishFeed(WRepository.INSTANCE)
                .executeNow(new SendFeed("[{\"guid\":\"" + guid + "\",\"width\":100,\"height\":100}]",
                        "[{\"content\":\"first\"}]", "2", "", "", "", "", "", ""), c)));
        String fid = feed.getFid();
        app.onNetLoginRegister(me, app.getSOURCE_LOGIN());
        TopKt.MMKVUser().encode("splashPublish", true);
        TopKt.MMKVDefault().encode("showPrivacy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        boolean[] deleted = {false};
        MineFeedFragment page = new MineFeedFragment(feed, new FeedOptionListener() {
            @Override public boolean deleteFeed(String id) { deleted[0] = true; return false; }
            @Override public boolean checkShowFollow() { return false; }
        }, "mine", 0);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idleUntil(() -> page.isResumed());

        View root = page.getView();
        root.findViewById(R.id.addMessage).performClick();
        ((EditText) root.findViewById(R.id.editText)).setText("appended");
        root.findViewById(R.id.btnSend).performClick();
        idleUntil(() -> onServer(fid).getFeedList().get(0).getFeedContents().stream()
                .anyMatch(c -> "appended".equals(c.getContent())));

        root.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idleUntil(() -> deleted[0] && (onServer(fid).getFeedList().isEmpty()
                || onServer(fid).getFeedList().get(0).getStatus() == 2));
    }
}
