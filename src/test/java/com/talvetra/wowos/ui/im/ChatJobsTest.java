package com.talvetra.wowos.ui.im;

import com.talvetra.wowos.HomeStartTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.galravan.photon.im.ImPeer;
import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.proto.Packet;
import com.galravan.photon.im.proto.TextContent;
import com.talvetra.wowos.R;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.base.bean.network.ImageBean;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.bean.network.UserListBean;
import com.talvetra.wowos.base.bean.network.WowoUserBean;
import com.talvetra.wowos.base.data.UploadParam;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.common.UCUploadFile;
import com.talvetra.wowos.base.im.WowoIm;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.im.WMessage;
import com.talvetra.wowos.base.objectbox.im.WMessage_;
import com.talvetra.wowos.base.objectbox.im.WSession;
import com.talvetra.wowos.base.objectbox.im.WSession_;
import com.talvetra.wowos.base.task.upload.ImageType;
import com.talvetra.wowos.base.util.storage.FileUtil;
import com.talvetra.wowos.home.view.HomeWrapFragment;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.album.ImagePreviewFragment;
import com.talvetra.wowos.ui.im.chat.ChatMainFragment;
import com.talvetra.wowos.ui.im.session.SessionListFragment;


import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat jobs from the running app: user B starts into home, another user A writes over the IM
 * server stand-in, B opens the chat from the messages tab and acts on it (and on an image A sent).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChatJobsTest {
    /**
     * This field is static, so it is not reset when JUnit makes a new instance for each test. With
     * run at 1, the sign-ups get "13700001001" with "Ann1" and "13700002001" with "Bea1", and each
     * later test gets new values.
     */
    private static int run;
    private MainActivity main;
    private ImPeer a;
    private String aWid;
    private String bWid;

    @Before
    public void startAsB() throws Exception {
        HomeStartTest.app();
        run++;
        aWid = TestUsers.signUp("1370000" + (1000 + run), "Ann" + run).getUser().getWid();
        UserBean b = TestUsers.signUp("1370000" + (2000 + run), "Bea" + run);
        bWid = b.getUser().getWid();
        main = HomeStartTest.home(b);
        // A connects only after B's client is authenticated, so none of A's messages are sent
        // before that point.
        waitFor(() -> PhotonIMClient.getInstance().isAuthSuccess);
        a = new ImPeer(aWid, HomeStartTest.im().getPort());
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs @After even when @Before throws, so a is still null if setup failed before
        // the peer was created.
        if (a != null) a.close();
        HomeStartTest.stopHome();
    }

    @Test
    public void twoMessagesShowInOneSessionWithUnreadAndOpenTheChat() throws Exception {
        a.sendText(bWid, "hi B");
        a.sendText(bWid, "hello B");
        SessionListFragment sessions = messagesTab();
        // The session row is found by its latest text, "hello B". clickable climbs to the view
        // that takes taps, and the unread badge "2" must be inside that row.
        View row = clickable(waitForView(sessions.getView(), "hello B"));
        assertNotNull(findText(row, "2"));

        row.performClick();
        ChatMainFragment chat = chat();
        assertNotNull(waitForView(chat.getView(), "hello B"));
        // Opening the chat must bring the stored session's unread count to 0. The check is polled
        // until it passes or the 15-second wait fails.
        waitFor(() -> session(aWid).getUnreadCount() == 0);
    }

    @Test
    public void typedTextReachesTheOtherUser() throws Exception {
        ChatMainFragment chat = openChat();
        ((EditText) chat.getView().findViewById(R.id.editText)).setText("hi A");
        chat.getView().findViewById(R.id.btnSendText).performClick();
        // The packet A receives is cast to TextContent, so a packet that is not text fails here
        // with a ClassCastException.
        assertEquals("hi A", ((TextContent) nextMessage().getMsg().content_).text);
        // The messages are in time order: A's "hello B" from openChat is at index 0 and B's reply
        // is at index 1, whose status must reach 4.
        waitFor(() -> messages().size() == 2 && messages().get(1).getStatus() == 4);
    }

    @Test
    public void recallAndDeleteChangeTheConversation() throws Exception {
        ChatMainFragment chat = openChat();
        ((EditText) chat.getView().findViewById(R.id.editText)).setText("oops");
        chat.getView().findViewById(R.id.btnSendText).performClick();
        nextMessage();
        waitFor(() -> messages().size() == 2 && messages().get(1).getStatus() == 4);

        longPressOption(chat.getView(), "oops", "撤回");
        // Recall keeps the message at index 1 and changes only its type.
        waitFor(() -> messages().get(1).getMessageType() == WowoIm.TYPE_RECALL);

        // Deleting A's message leaves just the recall record, which then moves to index 0.
        longPressOption(chat.getView(), "hello B", "删除");
        waitFor(() -> messages().size() == 1);
        assertEquals(WowoIm.TYPE_RECALL, messages().get(0).getMessageType());
    }

    @Test
    public void clearEmptiesTheConversation() throws Exception {
        ChatMainFragment chat = openChat();
        // toolbarNext opens the chat's bottom menu, and clearing asks for confirmation before the
        // store is emptied.
        chat.getView().findViewById(R.id.toolbarNext).performClick();
        clickOption("清空聊天记录");
        confirm();
        waitFor(() -> messages().isEmpty());
        assertNull(findText(chat.getView(), "hello B"));
    }

    @Test
    public void blockReachesTheApiServer() throws Exception {
        ChatMainFragment chat = openChat();
        chat.getView().findViewById(R.id.toolbarNext).performClick();
        clickOption("加入黑名单");
        confirm();
        waitFor(() -> {
            // runBlocking lets this Java test call the suspend blackList function, handing it the
            // lambda's continuation c. Because the call sits inside waitFor, the server is asked
            // again until A's wid appears or the wait fails.
            UserListBean list = (UserListBean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> WRepository.INSTANCE.blackList("0", "20", c));
            for (WowoUserBean u : list.getUserList()) if (u.getWid().equals(aWid)) return true;
            return false;
        });
    }

    @Test
    public void imagePreviewSavesTheImageAndTheChatStillUpdatesAfter() throws Exception {
        // A real 8x8 JPEG is written to the cache dir and uploaded through UCUploadFile. A then
        // sends the first id the upload returned, not an invented one.
        File jpg = new File(main.getCacheDir(), "sent.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageBean uploaded = TestUsers.data(TestUsers.call(c -> new UCUploadFile(WRepository.INSTANCE)
                .executeNow(new UploadParam(Collections.singletonList(jpg), ImageType.Type_5), c)));
        a.sendImage(bWid, uploaded.getImgIds().get(0));
        clickable(waitForView(messagesTab().getView(), "[图片]")).performClick();
        ChatMainFragment chat = chat();
        waitFor(() -> chat.getView().findViewById(R.id.ivContent) != null);
        chat.getView().findViewById(R.id.ivContent).performClick();
        waitFor(() -> current() instanceof ImagePreviewFragment);

        File gallery = new File(FileUtil.sdPicture);
        // The gallery is counted before the save, because the folder may not exist yet or may
        // already hold files.
        int before = gallery.exists() ? gallery.list().length : 0;
        current().getView().findViewById(R.id.touchImageView).performLongClick();
        clickOption("保存到相册");
        waitFor(() -> gallery.exists() && gallery.list().length == before + 1);

        // Popping the preview must return to the same ChatMainFragment instance. That instance
        // must still show new messages and still respond to the clear menu.
        Navigation.findNavController(main, R.id.nav_host_fragment).popBackStack();
        waitFor(() -> current() == chat);
        a.sendText(bWid, "back again");
        waitForView(chat.getView(), "back again");
        chat.getView().findViewById(R.id.toolbarNext).performClick();
        clickOption("清空聊天记录");
        confirm();
        waitFor(() -> findText(chat.getView(), "back again") == null);
    }

    @Test
    public void aWideImageShowsWiderThanTall() throws Exception {
        a.sendImage(bWid, "wide", 2f);
        clickable(waitForView(messagesTab().getView(), "[图片]")).performClick();
        ChatMainFragment chat = chat();
        waitFor(() -> chat.getView().findViewById(R.id.ivContent) != null);
        // bgImage sits in the same bubble as ivContent, so it is looked up from ivContent's
        // parent.
        View bubble = (View) chat.getView().findViewById(R.id.ivContent).getParent();
        ViewGroup.LayoutParams size = bubble.findViewById(R.id.bgImage).getLayoutParams();
        // The failure message holds both sizes, for example "200x100".
        assertTrue(size.width + "x" + size.height, size.height < size.width);
    }

    /** A has written "hello B"; B opens the chat from the messages tab. */
    private ChatMainFragment openChat() throws Exception {
        a.sendText(bWid, "hello B");
        clickable(waitForView(messagesTab().getView(), "hello B")).performClick();
        ChatMainFragment chat = chat();
        waitForView(chat.getView(), "hello B");
        return chat;
    }

    private SessionListFragment messagesTab() throws Exception {
        waitFor(() -> current() instanceof HomeWrapFragment);
        HomeWrapFragment home = (HomeWrapFragment) current();
        ((ViewPager) home.getView().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        idle();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof SessionListFragment) return (SessionListFragment) f;
        }
        throw new AssertionError("no session list in the messages tab");
    }

    private ChatMainFragment chat() throws Exception {
        waitFor(() -> current() instanceof ChatMainFragment);
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        // The navigation destination is checked as well, so a ChatMainFragment shown under another
        // destination id fails the test.
        assertEquals(R.id.chatMainFragment, nav.getCurrentDestination().getId());
        return (ChatMainFragment) current();
    }

    private Fragment current() {
        return HomeStartTest.shown(main);
    }

    /** Taps an option of the bottom dialog that is showing. */
    private void clickOption(String text) throws Exception {
        // Waiting for a showing dialog that holds the text keeps an earlier, already dismissed
        // dialog from being tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickable(findText(dialog.getWindow().getDecorView(), text)).performClick();
        idle();
    }

    /**
     * Long-presses a message row and taps an option of its bottom dialog. The row offers what its
     * bound message allows, and the list rebinds after the store changes: until it has, the dialog
     * lacks the option, so it is closed and the row pressed again.
     */
    private void longPressOption(View root, String row, String option) throws Exception {
        waitFor(() -> {
            clickable(waitForView(root, row)).performLongClick();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), option) != null) {
                return true;
            }
            // Dismissing a dialog that lacks the option keeps dialogs from stacking. ShadowDialog
            // then reports the dialog opened by the next press.
            if (dialog != null) dialog.dismiss();
            return false;
        });
        clickOption(option);
    }

    /** Confirms the alert that is showing. */
    private void confirm() throws Exception {
        // The latest dialog must be an AlertDialog before its positive button can be fetched.
        // While a bottom dialog is still the latest one, this keeps waiting.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Packet nextMessage() throws Exception {
        Packet p = a.next();
        assertNotNull(p);
        return p;
    }

    private List<WMessage> messages() {
        // Messages with A, oldest first by time.
        return ObjectBox.INSTANCE.getUserBoxStore().boxFor(WMessage.class).query()
                .equal(WMessage_.chatWith, aWid).order(WMessage_.time).build().find();
    }

    private static WSession session(String chatWith) {
        return ObjectBox.INSTANCE.getUserBoxStore().boxFor(WSession.class).query()
                .equal(WSession_.chatWith, chatWith).build().findFirst();
    }

    private View waitForView(View root, String text) throws Exception {
        waitFor(() -> findText(root, text) != null);
        return findText(root, text);
    }

    private static View clickable(View v) {
        // Climbs from a text view to the nearest ancestor that handles taps or long presses. At
        // the top, where the parent is no longer a View, it returns the last View even if that
        // view takes neither.
        while (!v.hasOnClickListeners() && !v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The shown TextView with this text, or null. */
    private static View findText(View v, String text) {
        // Invisible and gone views are skipped along with all their children, so only what a user
        // could see is matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole text, so "2" does not match "12", and spans on the text
        // are ignored.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        // The three rounds advance the main looper's clock by 450 ms in total. The 90 ms of real
        // sleep between rounds lets threads off the main looper run.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
            Thread.sleep(30);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 15000 ms of wall-clock time, not looper time. A condition that is
        // already true returns at once, without any idling.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            // Each failed check moves the looper clock forward by 100 ms, so delayed main-thread
            // work comes due while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Once past the deadline, the test fails with "timed out" before the condition is
            // checked again.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(30);
        }
    }
}
