/*
 * Runs MainActivity in Robolectric as a signed-up user and opens profile destinations through the
 * generated MainNavGraphDirections actions. It drives them by clicks, then checks each outcome by
 * asking the server through the app's use cases and WRepository. Each test calls
 * HomeStartTest.app() first, creates users with TestUsers from phone numbers made by a counter,
 * starts home through startAs and opens a screen with open(). Work on other threads needs real
 * time, so idle and idleUntil alternate advancing the paused main looper with real sleeps.
 * idleUntil fails the test if its condition never holds, and tearDown stops home after each test.
 */
package com.talvetra.wowos.profile;

import com.talvetra.wowos.HomeStartTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.R;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.bean.network.UserListBean;
import com.talvetra.wowos.base.data.RequestParam;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.profile.AlterProfile;
import com.talvetra.wowos.base.data.AlterProfileParam;
import com.talvetra.wowos.base.domain.user.UCFollowList;
import com.talvetra.wowos.base.domain.user.UCFollow;
import com.talvetra.wowos.base.domain.im.UCGetFullUserInfoForce;
import com.talvetra.wowos.base.bean.network.WowoUserBean;
import com.talvetra.wowos.base.data.UserWrapParam;
import com.talvetra.wowos.profile.holder.UserWrapItemModel;
import com.talvetra.wowos.ui.profilecard.ProfileCardActivity;
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter;
import com.talvetra.wowos.base.ui.city.CitiesSelectDialog;
import com.talvetra.wowos.base.ui.city.spinnerwheel.AbstractWheel;
import com.talvetra.wowos.profile.holder.ProfileFeedItemModel;
import com.talvetra.wowos.profile.holder.ProfileEmptyModel;
import com.talvetra.wowos.base.bean.network.FeedBean;
import com.talvetra.wowos.base.data.GlobalSampleEvent;
import com.talvetra.wowos.ui.MainViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.talvetra.wowos.MainNavGraphDirections;
import com.talvetra.wowos.ui.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile jobs (13-19) from the running app: a logged-in user starts into home, then the app's own
 * navigation actions open each profile destination against the API server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileScreensTest {
    /**
     * Counter behind phone(); each call takes the next value.
     */
    private static int users;
    /**
     * Set by startAs; nav(), open() and the tests read screens from this activity.
     */
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        HomeStartTest.stopHome();
    }

    /** Another user with one image feed, posted through the app's own upload and publish use cases. */
    private static UserBean otherWithFeed(String nick) throws Exception {
        // Logging in as the new user makes the published feed theirs.
        UserBean other = TestUsers.signUp(phone(), nick);
        TestUsers.loginAs(other);
        TestUsers.publishImageFeed("");
        return other;
    }

    private static String phone() {
        // Appends a zero-padded four-digit counter, so the first call gives 13700010000 and the
        // next 13700010001. Past 9999 the padding no longer holds the number at eleven digits.
        return "1370001" + String.format("%04d", users++);
    }

    /** Signs a new user up, saves the login as the app does, and starts the app into home. */
    private UserBean startAsNewUser(String nick) throws Exception {
        return startAs(TestUsers.signUp(phone(), nick));
    }

    private UserBean startAs(UserBean me) throws Exception {
        // Checks that home is the first destination, so later navigation starts from a known
        // screen.
        main = HomeStartTest.home(me);
        assertEquals(R.id.homeFragment, nav().getCurrentDestination().getId());
        return me;
    }

    private NavController nav() {
        // Finds the controller of the nav_host_fragment container; this works only after startAs
        // has set main.
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    private Fragment open(NavDirections action) throws Exception {
        // Gives the new destination 2 s of looper and real time to build its view and load before
        // it is read.
        nav().navigate(action);
        idle(2);
        // The primary navigation fragment of the NavHost's child manager is the destination now
        // shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle(int seconds) throws InterruptedException {
        // Each step advances the paused looper by 100 ms and sleeps 100 ms of real time, ten steps
        // per second asked, so idle(2) takes about 2 s.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Each round gives 100 ms of looper time and 50 ms of real sleep, for up to 100 rounds,
        // and stops once done returns true. done is called once more by the assertion, so it must
        // be safe to call repeatedly.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    /** The first view under root that shows this text. */
    static View withText(View root, String text) {
        // The root is checked before its children, and the first match in child order wins.
        // contentEquals compares characters, so a styled CharSequence still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        // Null when no view in the tree shows exactly this text.
        return null;
    }

    private static void confirmLatestDialog() throws Exception {
        // Acts on the most recently shown dialog, which must contain a view with id sure.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.sure).performClick();
        idle(1);
    }

    /** Whether the logged-in user follows wid, by the server's follow list. */
    private static boolean follows(String wid) throws Exception {
        // Asks the server with RequestParam(0, 20), as whoever is logged in at the time.
        UserListBean list = TestUsers.data(TestUsers.call(c -> new UCFollowList(WRepository.INSTANCE)
                .executeNow(new RequestParam(0, 20), c)));
        // True when any returned user has this wid.
        return list.getUserList().stream().anyMatch(u -> wid.equals(u.getWid()));
    }

    @Test
    public void otherUsersProfileShowsFeedsAndFollowThenUnfollowReachesServer() throws Exception {
        HomeStartTest.app();
        // The other user's feed is posted before the viewer starts home, so the profile has a feed
        // to show.
        UserBean other = otherWithFeed("Feedy");
        startAsNewUser("Viewer");
        String wid = other.getUser().getWid();

        Fragment shown = open(MainNavGraphDirections.Companion.actionGlobalUserProfile(wid, "feed"));
        assertTrue(shown instanceof UserProfileFragment);
        RecyclerView list = shown.getView().findViewById(R.id.recyclerView);
        // A feed item by the other user in the list shows that both the profile and its feeds have
        // loaded.
        idleUntil(() -> ((SimpleCementAdapter) list.getAdapter()).getDataList().stream().anyMatch(m ->
                m instanceof ProfileFeedItemModel && ((ProfileFeedItemModel) m).getFeedBean().getAuthorWid().equals(wid)));

        // Position 0 holds the profile header, which carries the follow button.
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        header.findViewById(R.id.profileRightButtonLayout).performClick();
        // The follow is checked on the server, not in the UI.
        idleUntil(() -> follows(wid));
        idle(1);
        // The header is looked up again so the click reaches the view now bound at position 0;
        // this second click leads to the confirmation dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.profileRightButtonLayout).performClick();
        idle(1);
        confirmLatestDialog();
        // Passes once the server no longer lists the wid.
        idleUntil(() -> !follows(wid));
    }

    @Test
    public void blockFromProfilePutsUserOnServersBlackList() throws Exception {
        HomeStartTest.app();
        // This user needs no feed, so the profile may hold only the header.
        UserBean other = TestUsers.signUp(phone(), "Blocked");
        startAsNewUser("Blocker");
        String wid = other.getUser().getWid();

        Fragment shown = open(MainNavGraphDirections.Companion.actionGlobalUserProfile(wid, "feed"));
        RecyclerView list = shown.getView().findViewById(R.id.recyclerView);
        // Waits for a bound header rather than only a nonzero count, because the click needs its
        // view.
        idleUntil(() -> list.getAdapter().getItemCount() >= 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.profileMore).performClick();
        idle(1);
        // Searches the latest dialog's window for the menu entry by its exact text.
        View item = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入黑名单");
        assertNotNull(item);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        idle(1);
        // A second dialog asks to confirm the block.
        confirmLatestDialog();
        idleUntil(() -> {
            // Calls the suspend blackList directly through runBlocking with arguments 0 and 20.
            // The test passes only when the list holds exactly this one user.
            UserListBean blacks = (UserListBean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> WRepository.INSTANCE.blackList("0", "20", c));
            return blacks.getUserList().size() == 1 && wid.equals(blacks.getUserList().get(0).getWid());
        });
    }

    @Test
    public void ownFeedPageShowsTheEmptyNoticeOnceAndOnlyWhileTheFeedIsEmpty() throws Exception {
        HomeStartTest.app();
        UserBean me = TestUsers.signUp(phone(), "Selfie");
        TestUsers.loginAs(me);
        // Posting as this user before home starts gives the own feed page at least one feed.
        TestUsers.publishImageFeed("");
        startAs(me);

        ProfileFeedFragment shown = (ProfileFeedFragment) open(
                MainNavGraphDirections.Companion.actionGlobalFeedListFragment(me.getUser()));
        SimpleCementAdapter adapter = shown.getAdapter();
        idleUntil(() -> adapter.getDataList().stream().anyMatch(m -> m instanceof ProfileFeedItemModel));
        // The loaded feeds are copied before the empty events so they can be sent back later.
        java.util.ArrayList<FeedBean> feeds = new java.util.ArrayList<>(shown.getUserProfile().getFeed());
        MainViewModel events = new ViewModelProvider(main).get(MainViewModel.class);
        // Two empty feed.change events in a row; the count below requires that the page add only
        // one empty notice for them.
        events.select(new GlobalSampleEvent("feed.change", new java.util.ArrayList<FeedBean>()));
        events.select(new GlobalSampleEvent("feed.change", new java.util.ArrayList<FeedBean>()));
        idle(1);
        assertEquals(1, emptyNotices(adapter));
        // Sending the saved feeds back must remove the notice.
        events.select(new GlobalSampleEvent("feed.change", feeds));
        idle(1);
        assertEquals(0, emptyNotices(adapter));
    }

    /**
     * Counts ProfileEmptyModel entries across every adapter position.
     */
    private static int emptyNotices(SimpleCementAdapter adapter) {
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getModel(i) instanceof ProfileEmptyModel) n++;
        }
        return n;
    }

    private static void follow(String wid) throws Exception {
        TestUsers.data(TestUsers.call(c -> new UCFollow(WRepository.INSTANCE).executeNow(wid, c)));
    }

    /**
     * Collects the wids of one tab page's UserWrapItemModel rows; models of other types are
     * skipped.
     */
    private static java.util.Set<String> listed(Fragment page) {
        java.util.Set<String> wids = new java.util.HashSet<>();
        for (Object m : ((UserWrapItemFragment) page).getAdapter().getDataList()) {
            if (m instanceof UserWrapItemModel) wids.add(((UserWrapItemModel) m).getUserBean().getWid());
        }
        return wids;
    }

    @Test
    public void friendsFollowsAndFansTabsListWhatServerHolds() throws Exception {
        HomeStartTest.app();
        UserBean me = TestUsers.signUp(phone(), "Center");
        UserBean friend = TestUsers.signUp(phone(), "Friend");
        UserBean followed = TestUsers.signUp(phone(), "Followed");
        UserBean fan = TestUsers.signUp(phone(), "Fan");
        // The wids of friend, followed and fan.
        String f = friend.getUser().getWid(), w = followed.getUser().getWid(), n = fan.getUser().getWid();
        // Friend and fan each follow me, and below me follows friend and followed, so friend is
        // mutual and fan is one-way.
        for (UserBean u : new UserBean[]{friend, fan}) {
            TestUsers.loginAs(u);
            follow(me.getUser().getWid());
        }
        // From here the session is me's, so the two follow calls below are made by me.
        startAs(me);
        follow(f);
        follow(w);

        // The wrap screen holds one list fragment per tab, read through getListFragment.
        Fragment shown = open(MainNavGraphDirections.Companion.actionGlobalUserWrapFragment(new UserWrapParam(0, 0, 0, 0, "", 1)));
        assertTrue(shown instanceof UserWrapFragment);
        List<Fragment> pages = ((UserWrapFragment) shown).getListFragment();
        // Page 0 must list just f, the only mutual follow.
        idleUntil(() -> listed(pages.get(0)).equals(java.util.Set.of(f)));
        View titles = shown.getView();
        // Selecting the second title fills page 1, which must list both users me follows.
        titles.findViewById(R.id.title2).performClick();
        idleUntil(() -> listed(pages.get(1)).equals(java.util.Set.of(f, w)));
        // Page 2 must list both users who follow me.
        titles.findViewById(R.id.title3).performClick();
        idleUntil(() -> listed(pages.get(2)).equals(java.util.Set.of(f, n)));
        // The three titles must carry counts 1, 2 and 2, the sizes of the three sets above.
        idleUntil(() -> withText(titles, "1好友") != null && withText(titles, "2关注") != null && withText(titles, "2粉丝") != null);

        // Recreated (a configuration change), the app starts afresh instead of restoring these pages.
        main = HomeStartTest.main.recreate().get();
        // Two seconds let the recreated activity lay out its nav host before the destination is
        // read.
        idle(2);
        assertEquals(R.id.homeFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void fullInfoOfOwnProfileOpensCardThatSavesCityOnServer() throws Exception {
        HomeStartTest.app();
        UserBean me = startAsNewUser("Carded");
        String wid = me.getUser().getWid();
        Fragment shown = open(MainNavGraphDirections.Companion.actionGlobalUserProfile(wid, "feed"));
        RecyclerView list = shown.getView().findViewById(R.id.recyclerView);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // profileBaseInfo in the header of one's own profile opens the full info page.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.profileBaseInfo).performClick();
        idle(2);
        Fragment info = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(info instanceof UserFullBaseInfoFragment);
        // The city entry's text appears once the info has loaded; clicking it starts the card
        // activity.
        idleUntil(() -> withText(info.getView(), "+添加常驻城市") != null);
        withText(info.getView(), "+添加常驻城市").performClick();
        // Robolectric records the intent started for a result instead of launching it.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ProfileCardActivity.class.getName(), started.getComponent().getClassName());

        // The recorded intent is launched by hand, and the activity then shows the city dialog
        // itself.
        Robolectric.buildActivity(ProfileCardActivity.class, started).setup().get();
        idle(1);
        androidx.appcompat.app.AlertDialog cities = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((AbstractWheel) cities.findViewById(R.id.dialog_wheel_province)).setCurrentItem(1);
        String cityId = ((CitiesSelectDialog) cities).getSelectCityId();
        assertTrue(!cityId.isEmpty());
        // The positive button saves, and the server must then report this city id and a nonempty
        // city name.
        cities.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> {
            WowoUserBean onServer = TestUsers.data(TestUsers.call(c -> new UCGetFullUserInfoForce(WRepository.INSTANCE, true).executeNow(wid, c)));
            return cityId.equals(onServer.getLocatePlace()) && !onServer.getLocatePlaceName().isEmpty();
        });
    }
    @Test
    public void editProfileFromOwnProfileChangesNicknameOnServer() throws Exception {
        HomeStartTest.app();
        UserBean me = TestUsers.signUp(phone(), "Before");
        TestUsers.loginAs(me);
        String photo = TestUsers.upload();
        // Gives the profile an uploaded photo and the other AlterProfileParam values before home
        // starts.
        TestUsers.data(TestUsers.call(c -> new AlterProfile(WRepository.INSTANCE).executeNow(new AlterProfileParam(
                "1", "Before", "", photo, "2000-01-01", "", "", "", "", "", ""), c)));
        String wid = startAs(me).getUser().getWid();
        Fragment shown = open(MainNavGraphDirections.Companion.actionGlobalUserProfile(wid, "feed"));
        RecyclerView list = shown.getView().findViewById(R.id.recyclerView);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // profileEdit in the header opens the edit screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.profileEdit).performClick();
        idle(2);
        Fragment edit = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(edit instanceof EditProfileFragment);
        ((TextView) edit.getView().findViewById(R.id.inpoutNikeName)).setText("After");
        edit.getView().findViewById(R.id.complete).performClick();
        // Passes once the server reports the new nickname.
        idleUntil(() -> "After".equals(TestUsers.<WowoUserBean>data(TestUsers.call(c ->
                new UCGetFullUserInfoForce(WRepository.INSTANCE, true).executeNow(wid, c))).getNickName()));
    }
}
