/*
 * Runs the settings-area pages on an app started into home with a logged-in user, and checks each
 * page's effect on screen and on the local API server: logout, the block list, account
 * cancellation by SMS code, the web view, the act page and the Lua page. startHome must run first
 * in every test; it keeps the activity in the main field that all the helpers read. open navigates
 * by global directions, click and rowWith reach views of the shown fragment, repo runs the app's
 * suspending repository calls to completion, and ec posts a raw HTTP request to read the server's
 * error code. tearDown stops home after each test.
 */
package com.talvetra.wowos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.act.ActFragment;
import com.talvetra.wowos.base.bean.network.FeedBeanNetwork;
import com.talvetra.wowos.base.bean.network.FeedType;
import com.talvetra.wowos.base.bean.network.ImageBean;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.bean.network.UserListBean;
import com.talvetra.wowos.base.data.SendFeed;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.bean.DBUserData;
import com.talvetra.wowos.luaview.LuaViewFragment;
import com.talvetra.wowos.profile.holder.ActFeedItemModel;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.webview.WebViewFragment;


import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Jobs 33-36 from the running app (a logged-in user at home, the stand-in servers): settings logout,
 * the black list, account cancellation, the web view, the act page and the Lua page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingPagesTest {
    /**
     * Set only by startHome; nav, shown, open and click all read it, so they fail if startHome has
     * not run.
     */
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        HomeStartTest.stopHome();
    }

    @Test
    public void logoutFromSettingsEndsTheSessionAndOpensLogin() throws Exception {
        UserBean user = startHome("13610000601", "Ada");
        open(MainNavGraphDirections.Companion.actionGlobalSettingFragment());
        click(R.id.loginOut);

        StartTest.assertLogin(main, 3);
        DBUserData saved = ObjectBox.INSTANCE.tryGetCurrentUserData();
        // Passes whether the logout removed the saved user or kept it with the login flag off.
        assertTrue(saved == null || !saved.isLogin());
        // The old session is now answered with 40101, the same code the app's start-up session
        // check treats as logged out.
        assertEquals(40101, ec("/v1/account/profile/myProfile", user.getSessionId()));
    }

    @Test
    public void blackListShowsTheBlockedUserAndRemovesThem() throws Exception {
        UserBean blocked = TestUsers.signUp("13610000602", "Bo");
        startHome("13610000603", "Cy");
        // The user is blocked through the app's repository before the page opens, so the list is
        // filled from the server.
        repo(c -> WRepository.INSTANCE.addBlack(blocked.getUser().getWid(), c));

        open(MainNavGraphDirections.Companion.actionGlobalSettingFragment());
        click(R.id.privacy);
        click(R.id.black);
        assertEquals(R.id.blackListFragment, nav().getCurrentDestination().getId());
        // Rows are matched by holding a remove-black button, so the first such row is the blocked
        // user's.
        View row = rowWith(shown().getView().findViewById(R.id.recyclerView), R.id.remBlack);
        assertEquals("Bo", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());

        row.findViewById(R.id.remBlack).performClick();
        StartTest.idle(2);
        // Asks the server for the first page of up to 10 blocked users, so the removal is checked
        // on the server and not only on screen.
        UserListBean left = repo(c -> WRepository.INSTANCE.blackList("0", "10", c));
        assertTrue(left.getUserList().isEmpty());
        // After the removal the list lays out with no row holding that button.
        assertNull(rowWith(shown().getView().findViewById(R.id.recyclerView), R.id.remBlack));
    }

    @Test
    public void cancellationWithThePhoneCodeRemovesTheAccount() throws Exception {
        UserBean user = startHome("13610000604", "Di");
        open(MainNavGraphDirections.Companion.actionGlobalSettingFragment());
        click(R.id.privacy);
        click(R.id.cancellation);
        assertTrue(shown() instanceof WebViewFragment);
        View agree = shown().getView().findViewById(R.id.button);
        // Disabled right after the page opens and enabled after 11 s of looper time, as the next
        // assertion checks.
        assertFalse(agree.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(agree.isEnabled());

        agree.performClick();
        StartTest.idle(2);
        Dialog sms = ShadowDialog.getLatestDialog();
        assertTrue(sms.isShowing());
        ((EditText) sms.findViewById(R.id.edit)).setText(TestServers.api().phoneCode("86", "13610000604"));
        sms.findViewById(R.id.sureCancleUser).performClick();

        StartTest.assertLogin(main, 3);
        // After cancellation the server no longer maps the user's token to any wid.
        assertNull(TestServers.api().widForToken(user.getToken()));
    }

    @Test
    public void webViewLoadsTheLocalPageGivenToIt() throws Exception {
        startHome("13610000605", "Ed");
        // The page is served by the API server on its own port.
        String page = "http://127.0.0.1:" + TestServers.api().port() + "/agreement.html";
        open(MainNavGraphDirections.Companion.actionGlobalWebviewFragment("协议", page, 0, null));

        WebView web = shown().getView().findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // With these arguments both the agree button and the act bottom bar stay hidden.
        assertEquals(View.GONE, shown().getView().findViewById(R.id.button).getVisibility());
        assertEquals(View.GONE, shown().getView().findViewById(R.id.actBottomLayout).getVisibility());
    }

    @Test
    public void actPageListsTheActsFeedsFromTheServer() throws Exception {
        startHome("13610000606", "Fa");
        // Five bytes that only begin like a JPEG, enough for the upload to return an image id.
        RequestBody jpeg = RequestBody.create(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("files[]", "a.jpg", jpeg);
        ImageBean image = repo(c -> WRepository.INSTANCE.uploadFile(
                RequestBody.create("1", MediaType.parse("text/plain")), Collections.singletonList(part), c));
        // The feed's image is given as a JSON list holding the uploaded id with a 300 by 400 size.
        String guids = "[{\"guid\":\"" + image.getImgIds().get(0) + "\",\"width\":300,\"height\":400}]";
        // This feed carries the same "2" as the act page opened below.
        FeedBeanNetwork sent = repo(c -> WRepository.INSTANCE.sendFeed(new SendFeed(guids, "",
                String.valueOf(FeedType.Type_Image.getNum()), "", "", "", "", "2", ""), c));
        String fid = sent.getFid();

        open(MainNavGraphDirections.Companion.actionGlobalActFreament("2"));
        StartTest.idle(2);
        assertTrue(shown() instanceof ActFragment);
        assertEquals("# 周末去哪儿", String.valueOf(((com.google.android.material.appbar.CollapsingToolbarLayout)
                shown().getView().findViewById(R.id.collapsingToolbar)).getTitle()));
        RecyclerView list = shown().getView().findViewById(R.id.recycler);
        boolean listed = false;
        // Walks the whole adapter data list, OR-ing in a match on any ActFeedItemModel whose feed
        // id is the one just sent.
        for (Object m : ((com.talvetra.wowos.base.ui.cement.SimpleCementAdapter) list.getAdapter()).getDataList()) {
            listed |= m instanceof ActFeedItemModel && fid.equals(((ActFeedItemModel) m).getFeedBean().getFid());
        }
        assertTrue(listed);

        // An act the server doesn't hold shows the server's message.
        open(MainNavGraphDirections.Companion.actionGlobalActFreament("99"));
        StartTest.idle(2);
        assertEquals("活动不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void luaPageOpensWithTheUrlQueryMergedIntoTheEngineData() throws Exception {
        startHome("13610000607", "Gu");
        Bundle extras = new Bundle();
        extras.putString("from", "push");
        // The extras also carry page, but the assertions below show the value from the URL query
        // kept over it.
        extras.putString("page", "arg");
        ((XApplication) main.getApplication()).openNewLuaPage(main,
                "https://lua.example/admin.lua?page=query&__show_toolbar=1&__toolbar_title=Admin", extras, 0, 0);
        StartTest.idle(1);

        assertEquals(R.id.luaViewFragment, nav().getCurrentDestination().getId());
        LuaViewFragment lua = (LuaViewFragment) shown();
        Map<?, ?> data = lua.getInstance().data.attributes;
        assertEquals("https://lua.example/admin.lua?page=query&__show_toolbar=1&__toolbar_title=Admin",
                lua.getInstance().data.name);
        assertEquals("query", data.get("page"));
        assertEquals("push", data.get("from"));
        // Only ordinary keys reach the data: the url and the toolbar keys starting with two
        // underscores are left out, while their effects show in the toolbar.
        assertFalse(data.containsKey("url") || data.containsKey("__show_toolbar") || data.containsKey("__toolbar_title"));
        // The engine draws into the fragment's container view.
        assertEquals(lua.getView().findViewById(R.id.container), lua.getInstance().container);
        TextView title = lua.getView().findViewById(R.id.toolbarTitle);
        assertEquals(View.VISIBLE, title.getVisibility());
        // The title comes from the __toolbar_title parameter, and __show_toolbar=1 makes it
        // visible.
        assertEquals("Admin", title.getText().toString());
    }

    /** A user the server signed up, saved as logged in, started from the launcher into home. */
    private UserBean startHome(String mobile, String name) throws Exception {
        // Signs the user up on the server and saves them as logged in before launching, so the app
        // starts straight into home.
        UserBean user = HomeStartTest.logIn(mobile, name);
        main = HomeStartTest.launch();
        assertEquals(R.id.homeFragment, nav().getCurrentDestination().getId());
        return user;
    }

    private NavController nav() {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    private Fragment shown() {
        return HomeStartTest.shown(main);
    }

    private void open(NavDirections directions) throws Exception {
        nav().navigate(directions);
        // One idle lets the new destination's fragment create its views before callers look them
        // up.
        StartTest.idle(1);
    }

    private void click(int id) throws Exception {
        View view = shown().getView().findViewById(id);
        // Fails here with a clear assertion instead of a NullPointerException when the shown
        // fragment lacks the view.
        assertNotNull(view);
        view.performClick();
        StartTest.idle(1);
    }

    /** The first list row that holds a view with this id, or null. */
    private static View rowWith(RecyclerView list, int id) {
        // An exact 1080 by 1920 measure and layout creates the rows; only children attached in
        // that area are scanned, so a row further down is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(id) != null) return child;
        }
        return null;
    }

    /** A repository call of the app's code, run to its end on this thread (its answer, or it throws). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T repo(TestUsers.Suspended block) throws InterruptedException {
        // runBlocking runs the call on this thread; the lambda hands its continuation to the
        // block, and the block's value is returned or its exception thrown.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> block.run((Continuation) c));
    }

    /** The ec the API server answers a plain request on this path with this session. */
    private static int ec(String path, String sessionId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServers.api().port() + path).openConnection();
        // A POST with an empty form body and only the session cookie, so nothing but the session
        // decides the answer.
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", "SESSIONID=" + sessionId);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(new byte[0]);
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The answer is read as JSON and only its ec field is returned.
            return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("ec").getAsInt();
        }
    }
}
