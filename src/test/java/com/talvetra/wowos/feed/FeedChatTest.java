/*
 * Runs the full app under Robolectric with users made through TestUsers. Each feed test opens a
 * profile and taps its feed card, then checks which page the feed pager resumes. The other user's
 * feed takes a like and a chat message delivered by the IM server. One's own feed takes appended
 * text and a delete, and a third test passes a start position past the end. idleUntil polls the
 * main looper while server and IM replies come in on other threads, and onServer reads the feed's
 * current state back from the server. tearDown stops home after each test.
 */
package com.talvetra.wowos.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter;
import com.galravan.photon.im.PhotonIMClient;
import com.talvetra.wowos.HomeStartTest;
import com.talvetra.wowos.MainNavGraphDirections;
import com.talvetra.wowos.R;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.base.bean.network.FeedBean;
import com.talvetra.wowos.base.bean.network.FeedListBean;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.im.UCGetFeedInfo;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.im.WMessage;
import com.talvetra.wowos.base.objectbox.im.WMessage_;
import com.talvetra.wowos.profile.UserProfileFragment;
import com.talvetra.wowos.profile.holder.ProfileFeedItemModel;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.im.chat.ChatItemFragment;
import com.talvetra.wowos.ui.im.chat.ChatSecondFragment;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The feed pages (ChatSecondFragment and its pages) opened from a profile's feed card in the running app:
 * another user's feed opens as the feed chat (ChatItemFragment), one's own as MineFeedFragment.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedChatTest {
    /**
     * One content item in JSON; every feed published in these tests uses it.
     */
    private static final String CONTENTS = "[{\"content\":\"first\"}]";
    /**
     * Reassigned when a test relaunches home as another user.
     */
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        HomeStartTest.stopHome();
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        // At most 100 rounds of 100 ms main-looper time plus 50 ms real sleep, about 5 s of real
        // waiting; the final assertion fails if the condition still doesn't hold.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static FeedBean onServer(String fid) throws Exception {
        // Runs the feed-info use case through TestUsers.call and unwraps its data; an empty list
        // becomes null, which the delete test takes as the feed being gone.
        FeedListBean list = TestUsers.data(TestUsers.call(c -> new UCGetFeedInfo(WRepository.INSTANCE).executeNow(fid, c)));
        return list.getFeedList().isEmpty() ? null : list.getFeedList().get(0);
    }

    private Fragment shown() {
        return HomeStartTest.shown(main);
    }

    /** Opens wid's profile and taps its feed card; the page the feed pager shows. */
    private Fragment openFeedFromProfile(String wid) throws Exception {
        Navigation.findNavController(main, R.id.nav_host_fragment)
                .navigate(MainNavGraphDirections.Companion.actionGlobalUserProfile(wid, "feed"));
        idleUntil(() -> shown() instanceof UserProfileFragment);
        RecyclerView list = shown().getView().findViewById(R.id.recyclerView);
        // The profile's list loads asynchronously, so this waits until the adapter holds a feed
        // card model.
        idleUntil(() -> ((SimpleCementAdapter) list.getAdapter()).getDataList().stream()
                .anyMatch(m -> m instanceof ProfileFeedItemModel));
        // The feed card is expected at adapter position 1; findViewHolderForAdapterPosition stays
        // null until that row is laid out, hence the scroll and the wait.
        list.scrollToPosition(1);
        idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        ((ProfileFeedItemModel.FeedCardHolder) list.findViewHolderForAdapterPosition(1)).getFeedView().performClick();
        idleUntil(() -> shown() instanceof ChatSecondFragment);
        // The pager resumes only the page it shows.
        Fragment[] page = {null};
        // The last resumed child found wins; the loop repeats until one is resumed.
        idleUntil(() -> {
            for (Fragment f : shown().getChildFragmentManager().getFragments()) {
                if (f.isResumed()) page[0] = f;
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void feedChatOpensOnOthersFeedItsLikeReachesTheServerAndItsMessageTheAuthor() throws Exception {
        HomeStartTest.app();
        UserBean author = TestUsers.signUp("13660000101", "Author");
        TestUsers.loginAs(author);
        String fid = TestUsers.publishImageFeed(CONTENTS).getFid();
        // The viewer signs up and home launches as the viewer, so the author's profile is someone
        // else's and its feed should open as ChatItemFragment.
        main = HomeStartTest.home(TestUsers.signUp("13660000102", "Viewer"));

        Fragment page = openFeedFromProfile(author.getUser().getWid());
        assertTrue(page instanceof ChatItemFragment);
        page.getView().findViewById(R.id.btnLike).performClick();
        // The like is checked on the server, not in the UI, by polling until the count reaches 1.
        idleUntil(() -> onServer(fid).getLikeCount() == 1);

        // A message typed on the feed goes to its author through the IM server (held there until the author
        // logs in) and is stored with the feed's id.
        idleUntil(() -> PhotonIMClient.getInstance().isAuthSuccess);
        page.getView().findViewById(R.id.openInput).performClick();
        ((EditText) page.getView().findViewById(R.id.editText)).setText("hi on your feed");
        page.getView().findViewById(R.id.btnSendText).performClick();
        // stored() queries the current user's store, so here it reads the viewer's own copy of the
        // sent message.
        idleUntil(() -> stored("hi on your feed") != null && stored("hi on your feed").getStatus() == 4);
        // The viewer's IM connection is closed before home relaunches as the author; the author's
        // store must then receive the message with the feed id.
        HomeStartTest.disconnectIm();
        main = HomeStartTest.home(author);
        idleUntil(() -> stored("hi on your feed") != null);
        assertEquals(fid, stored("hi on your feed").getFeedId());
    }

    /**
     * First row in the current user's store whose content matches, or null; the polls check for
     * null before reading status.
     */
    private static WMessage stored(String text) {
        return ObjectBox.INSTANCE.getUserBoxStore().boxFor(WMessage.class).query()
                .equal(WMessage_.content, text).build().findFirst();
    }

    @Test
    public void ownFeedPageAppendsTextAndDeletesTheFeed() throws Exception {
        UserBean me = HomeStartTest.logIn("13660000001", "Owner");
        String fid = TestUsers.publishImageFeed(CONTENTS).getFid();
        main = HomeStartTest.launch();

        Fragment page = openFeedFromProfile(me.getUser().getWid());
        // Opening one's own wid leads to MineFeedFragment instead of the chat page.
        assertTrue(page instanceof MineFeedFragment);
        View root = page.getView();
        root.findViewById(R.id.addMessage).performClick();
        ((EditText) root.findViewById(R.id.editText)).setText("appended");
        root.findViewById(R.id.btnSend).performClick();
        // Done once the server's content list for the feed holds the appended text.
        idleUntil(() -> onServer(fid).getFeedContents().stream().anyMatch(c -> "appended".equals(c.getContent())));

        root.findViewById(R.id.delete).performClick();
        // The delete asks for confirmation in a dialog; its sure button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idleUntil(() -> {
            FeedBean f = onServer(fid);
            // Accepts either outcome the server may give for a deleted feed: no feed returned, or
            // status 2.
            return f == null || f.getStatus() == 2;
        });
        // The only feed is gone, so the pager closes back to the profile.
        idleUntil(() -> shown() instanceof UserProfileFragment);
    }

    @Test
    public void aPositionPastTheEndOfTheFeedsOpensTheFirstPage() throws Exception {
        UserBean me = HomeStartTest.logIn("13660000003", "Pager");
        FeedBean[] feeds = {TestUsers.publishImageFeed(CONTENTS), TestUsers.publishImageFeed(CONTENTS)};
        main = HomeStartTest.launch();

        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(MainNavGraphDirections.Companion
                .actionGlobalChatSecondFragment(feeds, 2, me.getUser().getWid(), false, "profile", 0, " "));
        idleUntil(() -> shown() instanceof ChatSecondFragment);
        ViewPager pager = shown().getView().findViewById(R.id.chatViewPager);
        idleUntil(() -> pager.getAdapter() != null);
        assertEquals(0, pager.getCurrentItem());
    }
}
