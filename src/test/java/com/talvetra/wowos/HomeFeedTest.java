/*
 * Exercises the home near-feed pager under Robolectric against the test API and IM servers. Each
 * test saves a posting user, publishes image feeds through the app's own upload and publish calls,
 * then saves a viewing user with a stored location and launches into home. Helpers find the
 * resumed FeedFragment by walking nested fragment managers, and assertions poll with
 * HomePublishQueueTest.waitFor while the main looper idles. Server state is read back through
 * WRepository.fetchFeedList. postFeed posts as whoever is saved as the login, so poster or logIn
 * must run before it and viewer or nearby after the posts.
 */
package com.talvetra.wowos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galravan.photon.im.ImPeer;
import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.proto.Packet;
import com.galravan.photon.im.proto.TextContent;

import com.talvetra.wowos.base.TopKt;
import com.talvetra.wowos.base.bean.network.FeedBean;
import com.talvetra.wowos.base.bean.network.FeedBeanNetwork;
import com.talvetra.wowos.base.bean.network.FeedListNetworkBean;
import com.talvetra.wowos.base.bean.network.ImageBean;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.data.FeedParam;
import com.talvetra.wowos.base.data.SendFeed;
import com.talvetra.wowos.base.data.UploadParam;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.talvetra.wowos.base.domain.feed.PublishFeed;
import com.talvetra.wowos.base.task.upload.ImageType;
import com.talvetra.wowos.base.task.upload.UploadImageTaskKt;
import com.talvetra.wowos.base.util.BeanUtils;
import com.talvetra.wowos.home.view.FeedFragment;
import com.talvetra.wowos.home.view.HomeFragment;
import com.talvetra.wowos.home.view.HomeWrapFragment;
import com.talvetra.wowos.home.widget.ClipViewPager;
import com.talvetra.wowos.profile.UserWrapFragment;
import com.talvetra.wowos.profile.holder.ProfileHeaderModel;
import com.talvetra.wowos.base.ui.cement.CementAdapter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.talvetra.wowos.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 9, the feed tab of home (HomeFeedWrapFragment → HomeFragment's pager of FeedFragment pages) from the
 * running app against the API and IM server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeFeedTest {
    /**
     * Shared by postFeed and nearby so every feed and the viewer sit at the same point; kept as
     * strings for SendFeed and parsed to double for MMKV.
     */
    private static final String LAT = "31.5", LNG = "121.25";

    @After
    public void tearDown() throws Exception {
        // Closing the stores here is why poster finds getSBoxStore null at the start of the next
        // test and reopens them.
        HomeStartTest.stopHome();
    }

    @Test
    public void nearFeedListsTheServersFeedsAndPagesOn() throws Exception {
        poster("13600000521");
        // The first feed posted is the oldest, so it comes last in the newest-first near list.
        String first = postFeed("near 0");
        // Posts "near 1" to "near 11", giving 12 feeds in all.
        for (int i = 1; i < 12; i++) postFeed("near " + i);
        MainActivity main = viewer("13600000522");

        FeedFragment shown = current(main);
        // At the same distance the newest post leads, so page 0 is "near 11".
        assertEquals("near 11", shown.getFeedBean().getFeedContents().get(0).getContent());
        ClipViewPager pager = main.findViewById(R.id.clipViewpager);
        assertEquals(11, pager.getAdapter().getCount()); // a page of 10 and the loading page
        pager.setCurrentItem(7, false);
        // Moving to item 7 lets the pager fetch more; the count rising past 11 shows the second
        // server page was appended.
        HomePublishQueueTest.waitFor(() -> pager.getAdapter().getCount() > 11);
        pager.setCurrentItem(11, false);
        // Item 11 is the twelfth feed counting from "near 11" at index 0, which is "near 0", the
        // feed whose fid is first.
        HomePublishQueueTest.waitFor(() -> resumedPage(main) != null && first.equals(resumedPage(main).getFeedBean().getFid()));
    }

    @Test
    public void likeAndUnlikeChangeTheServersCount() throws Exception {
        poster("13600000531");
        String fid = postFeed("like me");
        MainActivity main = viewer("13600000532");
        FeedFragment shown = current(main);
        assertEquals(fid, shown.getFeedBean().getFid());
        // The page stored the feed; read back from the store, it still has its author.
        assertEquals("Poster", BeanUtils.INSTANCE.getFeedBeanByFid(fid).getAuthorInfo().getNickName());

        shown.getView().findViewById(R.id.btnLike).performClick();
        // likes reads the count from the server's feed list, not from the page.
        HomePublishQueueTest.waitFor(() -> likes(fid) == 1);
        // The second tap waits until the button is enabled again after the like.
        HomePublishQueueTest.waitFor(() -> shown.getView().findViewById(R.id.btnLike).isEnabled());
        shown.getView().findViewById(R.id.btnLike).performClick();
        HomePublishQueueTest.waitFor(() -> likes(fid) == 0);
    }

    @Test
    public void aChatMessageSentFromAFeedReachesItsAuthor() throws Exception {
        UserBean author = poster("13600000551");
        postFeed("talk to me");
        MainActivity main = viewer("13600000552");
        FeedFragment shown = current(main);
        // The client must be authenticated before the peer connects, or the message may have no
        // logged-in sender.
        HomePublishQueueTest.waitFor(() -> PhotonIMClient.getInstance().isAuthSuccess);
        // The peer logs in to the IM server as the feed's author, so next returns what the viewer
        // sends to that author.
        ImPeer peer = new ImPeer(author.getUser().getWid(), HomeStartTest.im().getPort());
        try {
            // Taps land where the user sees the input and its send button, above the bottom bar.
            tap(main, shown.getView().findViewById(R.id.openInput));
            EditText input = shown.getView().findViewById(R.id.editText);
            HomePublishQueueTest.waitFor(input::isShown);
            input.setText("hello from the feed");
            tap(main, shown.getView().findViewById(R.id.btnSendText));
            Packet got = peer.next();
            assertNotNull(got);
            assertEquals("hello from the feed", ((TextContent) got.getMsg().content_).text);
            // After a send the input is cleared.
            assertEquals(0, input.getText().length());
        } finally {
            // Closing in finally keeps the peer's connection from outliving a failed assertion.
            peer.close();
        }
    }

    @Test
    public void deletingAnOwnFeedRemovesItOnTheServerAndFromThePager() throws Exception {
        // logIn rather than poster also runs app, which sets the device id and permissions the
        // full app start needs.
        UserBean me = HomeStartTest.logIn("13660000561", "Owner");
        String fid = postFeed("delete me");
        // The more option offers 删除 to an admin; home fetches the user's profile, which says so.
        TestServers.api().makeSuperAdmin(me.getUser().getWid());
        // nearby with no new login, so the owner views their own feed.
        MainActivity main = nearby();
        FeedFragment shown = current(main);
        // The admin flag is stored only after home fetches the profile; the option list depends on
        // it.
        HomePublishQueueTest.waitFor(() -> Boolean.TRUE.equals(ObjectBox.INSTANCE.tryGetIsSuperAdmin()));
        assertEquals(fid, shown.getFeedBean().getFid());
        ClipViewPager pager = main.findViewById(R.id.clipViewpager);
        // Recorded before deleting so the drop by exactly one can be checked.
        int pages = pager.getAdapter().getCount();

        tap(main, shown.getView().findViewById(R.id.moreOption));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The option rows are bound asynchronously; index 1 is read only once two rows exist.
        HomePublishQueueTest.waitFor(() -> options.getChildCount() > 1);
        View delete = options.getChildAt(1);
        assertEquals("删除", ((TextView) delete.findViewById(R.id.text)).getText().toString());
        delete.findViewById(R.id.rootView).performClick();
        // The pager losing one page, e.g. from 2 to 1, shows the local removal.
        HomePublishQueueTest.waitFor(() -> pager.getAdapter().getCount() == pages - 1);
        // The server's list must no longer contain the fid.
        assertTrue(nearFeeds().stream().noneMatch(f -> f.getFid().equals(fid)));
        // Either no page is resumed, or the resumed page is a different feed.
        assertTrue(resumedPage(main) == null || !fid.equals(resumedPage(main).getFeedBean().getFid()));
    }

    @Test
    public void profilePanelOnTwoFeedsOfOneAuthorUnlocksThePagerOpensTheListsAndAPeerShowsTheBadge() throws Exception {
        UserBean author = poster("13600000571");
        String first = postFeed("panel 0");
        postFeed("panel 1");
        MainActivity main = viewer("13600000572");
        ClipViewPager pager = main.findViewById(R.id.clipViewpager);
        SlidingUpPanelLayout sliding = main.findViewById(R.id.slidingLayout);
        View panel = main.findViewById(R.id.profile);
        CementAdapter rows = (CementAdapter) ((RecyclerView) panel.findViewById(R.id.recyclerView)).getAdapter();
        // Tapping the author area opens the profile panel, whose first row becomes the header once
        // loaded.
        current(main).getView().findViewById(R.id.userInfoBg).performClick();
        HomePublishQueueTest.waitFor(() -> rows.getModel(0) instanceof ProfileHeaderModel);
        // While the panel is open the pager is locked against swiping.
        assertTrue(pager.getNoScroll());
        sliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Collapsing the panel unlocks the pager.
        HomePublishQueueTest.waitFor(() -> !pager.getNoScroll());

        // The next page is the author's other feed: the page change clears the panel, and it loads again.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        // Newest first, the next page after "panel 1" is "panel 0".
        HomePublishQueueTest.waitFor(() -> resumedPage(main) != null && first.equals(resumedPage(main).getFeedBean().getFid()));
        resumedPage(main).getView().findViewById(R.id.userInfoBg).performClick();
        HomePublishQueueTest.waitFor(() -> rows.getModel(0) instanceof ProfileHeaderModel);

        HomePublishQueueTest.waitFor(() -> PhotonIMClient.getInstance().isAuthSuccess);
        ImPeer peer = new ImPeer(author.getUser().getWid(), HomeStartTest.im().getPort());
        try {
            // The author sends to the viewer's id; the unread bubble on the bottom bar shows it
            // arrived.
            peer.sendText(ObjectBox.INSTANCE.tryGetCurrentUserId(), "a badge");
            HomePublishQueueTest.waitFor(() -> main.findViewById(R.id.bottomMessageBubble).isShown());
        } finally {
            peer.close();
        }

        // 关注 opens the user lists on their follow tab.
        panel.findViewById(R.id.followCount).performClick();
        HomePublishQueueTest.waitFor(() -> HomeStartTest.shown(main) instanceof UserWrapFragment);
        // Index 1 of the user lists' pager is the tab the follow count opens.
        assertEquals(1, ((ViewPager) HomeStartTest.shown(main).getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** A user who posts: signed up and saved as the login (without starting the app or its IM client). */
    private static UserBean poster(String mobile) throws Exception {
        // Servers and the pid are set before any store or application work.
        HomeStartTest.servers();
        // Opens the stores only when none are open, without app's device id or permission setup.
        if (ObjectBox.INSTANCE.getSBoxStore() == null) ObjectBoxTestSupport.start();
        UserBean user = TestUsers.signUp(mobile, "Poster");
        TestUsers.loginAs(user);
        return user;
    }

    /** A second user, logged in with location granted, starts the app into home's near feed. */
    private static MainActivity viewer(String mobile) throws Exception {
        HomeStartTest.logIn(mobile, "Viewer");
        return nearby();
    }

    /** The saved login, with location granted, starts the app into home's near feed. */
    private static MainActivity nearby() throws Exception {
        grantLocation();
        // The viewer stands where the posters posted (the near feed is sorted by distance, then newest first).
        TopKt.MMKVDefault().encode("lastLocationLatitude", Double.parseDouble(LAT));
        TopKt.MMKVDefault().encode("lastLocationLongitude", Double.parseDouble(LNG));
        return HomeStartTest.launch();
    }

    private static void grantLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted through the Robolectric shadow, so no permission dialog interrupts the launch.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A finger's tap on the window at the view's centre: the view drawn on top there takes it. */
    private static void tap(MainActivity main, View view) throws InterruptedException {
        int[] at = new int[2];
        // Gives the view's top-left in window coordinates.
        view.getLocationInWindow(at);
        // For a view at (100, 200) sized 40 by 20 the tap lands at (120, 210).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatching through the decor view hit-tests like a real finger, unlike performClick, so
        // a view drawn on top would take the tap.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down, making a short tap rather than a long
        // press.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click work the tap posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The feed page the near pager shows, once it is resumed. */
    private static FeedFragment current(MainActivity main) throws InterruptedException {
        // A one-element array lets the lambda store its result, since a local can't be reassigned
        // inside it.
        FeedFragment[] found = new FeedFragment[1];
        // Fails through waitFor's assertion if no page is resumed within its limit.
        HomePublishQueueTest.waitFor(() -> (found[0] = resumedPage(main)) != null);
        return found[0];
    }

    private static FeedFragment resumedPage(MainActivity main) {
        Fragment home = HomeStartTest.shown(main);
        // Returns null when another destination, such as a profile, is shown.
        if (!(home instanceof HomeWrapFragment)) return null;
        for (Fragment tab : home.getChildFragmentManager().getFragments()) {
            for (Fragment feed : tab.getChildFragmentManager().getFragments()) {
                // Fragments that exist but aren't resumed are skipped; the first resumed match
                // wins.
                if (!(feed instanceof HomeFragment) || !feed.isResumed()) continue;
                for (Fragment page : feed.getChildFragmentManager().getFragments()) {
                    if (page instanceof FeedFragment && page.isResumed()) return (FeedFragment) page;
                }
            }
        }
        return null;
    }

    /** Posts an image feed as the saved login, through the app's upload and publish calls; its fid. */
    private static String postFeed(String text) throws Exception {
        File image = File.createTempFile("feed", ".jpg");
        // The temp file's bytes differ per text.
        Files.write(image.toPath(), ("jpeg " + text).getBytes());
        // runBlocking calls the upload suspend function from plain Java and returns its ImageBean.
        ImageBean uploaded = (ImageBean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) ->
                UploadImageTaskKt.uploadImageTask(new UploadParam(Collections.singletonList(image), ImageType.Type_7), c));
        // Only the first uploaded image id is used, declared as 4 by 4.
        String guids = "[{\"guid\":\"" + uploaded.getImgIds().get(0) + "\",\"width\":4,\"height\":4}]";
        // The text goes in unescaped, so it must not contain a double quote or backslash.
        String contents = "[{\"type\":\"1\",\"content\":\"" + text + "\"}]";
        FeedBean feed = TestUsers.data(TestUsers.call(c -> new PublishFeed(WRepository.INSTANCE)
                .executeNow(new SendFeed(guids, contents, "2", LAT, LNG, "", "", "", "0"), c)));
        return feed.getFid();
    }

    private static List<FeedBeanNetwork> nearFeeds() {
        try {
            return ((FeedListNetworkBean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) ->
                    WRepository.INSTANCE.fetchFeedList(new FeedParam(0, 0f, 0f, 0, 100, false), c))).getFeedList();
        } catch (InterruptedException e) {
            // Rethrown as an AssertionError so callers inside lambdas and streams need not declare
            // InterruptedException.
            throw new AssertionError(e);
        }
    }

    private static long likes(String fid) {
        // If the fid isn't listed, get throws, so waitFor ends with an error instead of polling
        // again.
        return nearFeeds().stream().filter(f -> f.getFid().equals(fid)).findFirst().get().getLikeCount();
    }
}
