package com.talvetra.wowos;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvetra.wowos.base.BaseApplication;
import com.talvetra.wowos.base.bean.network.FeedBeanNetwork;
import com.talvetra.wowos.base.bean.network.ImageBean;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.bean.network.UserListBean;
import com.talvetra.wowos.base.bean.network.WowoUserBean;
import com.talvetra.wowos.base.data.RequestParam;
import com.talvetra.wowos.base.data.SendFeed;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.login.UCUploadHeadPhoto;
import com.talvetra.wowos.home.view.HomeWrapFragment;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.im.session.SessionListFragment;

import imserver.ImServer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.io.File;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The social screens' tests: users prepared on the API server stand-in through the app's own use
 * cases, then one of them started from the launcher into home through HomeStartTest's start-up.
 */
public final class SocialStart {
    public static ImServer im;

    private SocialStart() {
    }

    /** Stores open, servers up; users can be signed up now. */
    public static BaseApplication app() throws Exception {
        BaseApplication app = HomeStartTest.app();
        im = HomeStartTest.im();
        return app;
    }

    /** The user logged in on the app and started from the launcher into home. */
    public static MainActivity home(UserBean user) throws Exception {
        return HomeStartTest.home(user);
    }

    public static void tearDown() throws Exception {
        HomeStartTest.stopHome();
    }

    public static void idle(int seconds) throws InterruptedException {
        StartTest.idle(seconds);
    }

    public static NavController nav(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    public static Fragment shown(MainActivity main) {
        return HomeStartTest.shown(main);
    }

    /** Opens a destination through the app's own nav action and lets its first load end. */
    public static Fragment open(MainActivity main, NavDirections action) throws Exception {
        nav(main).navigate(action);
        StartTest.idle(3);
        return shown(main);
    }

    /** The rows of home's messages tab (its third page), shown. */
    public static List<View> messagesTab(MainActivity main) throws Exception {
        HomeWrapFragment home = (HomeWrapFragment) shown(main);
        ((ViewPager) home.requireView().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        StartTest.idle(2);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof SessionListFragment) return rows(f.requireView().findViewById(R.id.list));
        }
        throw new AssertionError("no messages tab");
    }

    /** The item views a list shows now (laid out at the activity's size). */
    public static List<View> rows(RecyclerView list) {
        ViewGroup root = (ViewGroup) list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** Runs app calls as this user (the saved login the API client reads). */
    public static void as(UserBean user) {
        TestUsers.loginAs(user);
    }

    /** A repository call of the app's code, run to its end on this thread; its answer. */
    @SuppressWarnings("unchecked")
    static <T> T repo(TestUsers.Suspended block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> block.run((Continuation) c));
    }

    public static void follow(UserBean from, UserBean to) throws Exception {
        as(from);
        repo(c -> WRepository.INSTANCE.follow(to.getUser().getWid(), c));
    }

    /** The user views the feed, as the feed screens report it. */
    public static void view(UserBean viewer, String fid) throws Exception {
        as(viewer);
        repo(c -> WRepository.INSTANCE.reportFeed(fid, c));
    }

    /** A photo feed of the user, uploaded and sent as the publish queue does; its fid. */
    public static String feed(UserBean author) throws Exception {
        as(author);
        String guid = upload(author.getUser().getWid());
        SendFeed send = new SendFeed("[{\"guid\":\"" + guid + "\",\"width\":64,\"height\":64}]", "", "2",
                "", "", "", "", "", "");
        return SocialStart.<FeedBeanNetwork>repo(c -> WRepository.INSTANCE.sendFeed(send, c)).getFid();
    }

    /** A real JPEG (its pixels vary with seed) uploaded as the sign-up screens do; its image id. */
    public static String upload(String seed) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) img.setRGB(i, i, seed.hashCode() | 0xFF000000);
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "upload.jpg");
        ImageIO.write(img, "jpg", jpg);
        return TestUsers.<ImageBean>data(TestUsers.call(
                c -> new UCUploadHeadPhoto(WRepository.INSTANCE).executeNow(jpg, c))).getImgIds().get(0);
    }

    /** How many third-party accounts the server holds for the user. */
    public static int thirdPartyAccounts(UserBean user) throws Exception {
        as(user);
        return SocialStart.<com.talvetra.wowos.base.bean.network.MyThirdPartyResultBean>repo(
                c -> WRepository.INSTANCE.myThirdPartyList(user.getUser().getWid(), c)).getAccountList().size();
    }

    /** The wids of the user's follows, as the server holds them. */
    public static List<String> follows(UserBean user) throws Exception {
        as(user);
        List<String> out = new ArrayList<>();
        for (WowoUserBean u : SocialStart.<UserListBean>repo(
                c -> WRepository.INSTANCE.followList(new RequestParam(0, 50), c)).getUserList()) {
            out.add(u.getWid());
        }
        return out;
    }
}
