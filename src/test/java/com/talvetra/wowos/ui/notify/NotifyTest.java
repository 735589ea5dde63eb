/*
 * Checks the notices flow from an IM push to the screens it opens. A like notice from the liker is
 * pushed to the viewer over SocialStart.im. The head row of the messages tab must open
 * NotifyFragment, which shows a single row with the like text and the liker's name. Tapping that
 * row must open the liker's profile. After a back press, a new-feed notice from the official
 * account must have a row whose cover opens the chat-second destination for the feed's author.
 */
package com.talvetra.wowos.ui.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.galravan.photon.im.PhotonIMClient;
import com.talvetra.wowos.R;
import com.talvetra.wowos.SocialStart;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.base.WowoKit;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.profile.UserProfileFragment;
import com.talvetra.wowos.ui.MainActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 24 (notices): a head-photo like notice pushed over IM puts the notices row at the head of the messages
 * tab; it opens the notices, which show the like with its sender; a tap on its row opens the sender's profile.
 * An official new-feed notice's cover opens the feed under its author.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NotifyTest {
    @After
    public void tearDown() throws Exception {
        SocialStart.tearDown();
    }

    @Test
    public void imNoticeShowsInTheNotices() throws Exception {
        SocialStart.app();
        UserBean liker = TestUsers.signUp("13500001981", "Lia");
        UserBean me = TestUsers.signUp("13500001982", "Leo");
        // The liker's feed id is kept for the second notice's fid field.
        String fid = SocialStart.feed(liker);
        MainActivity main = SocialStart.home(me);
        // Tries up to 100 rounds of idling with 100 ms sleeps, about 10 s in real time, so that IM
        // is authenticated before the push. If it never authenticates, this loop does not fail the
        // test; the later checks do.
        for (int i = 0; i < 100 && !PhotonIMClient.getInstance().isAuthSuccess; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The notice is built by string concatenation, so the wid goes in unescaped. Only the from
        // and uuid fields are set for this notice.
        String notice = "{\"from\":\"" + liker.getUser().getWid() + "\",\"uuid\":\"n-1\"}";
        SocialStart.im.sendCustom(me.getUser().getWid(), 0, 3, notice.getBytes(StandardCharsets.UTF_8));
        SocialStart.idle(2);

        // The notices row must be at index 0 of the messages tab after the push.
        SocialStart.messagesTab(main).get(0).performClick();
        SocialStart.idle(3);
        Fragment notices = SocialStart.shown(main);
        assertTrue(notices instanceof NotifyFragment);
        List<View> rows = SocialStart.rows(notices.requireView().findViewById(R.id.list));
        assertEquals(1, rows.size());
        assertEquals("喜欢你的头像", ((TextView) rows.get(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Lia", ((TextView) rows.get(0).findViewById(R.id.tvName)).getText().toString());

        rows.get(0).performClick();
        SocialStart.idle(1);
        NavController nav = SocialStart.nav(main);
        assertEquals(R.id.userProfile, nav.getCurrentDestination().getId());
        assertTrue(SocialStart.shown(main) instanceof UserProfileFragment);
        // The profile is keyed by the "wid" navigation argument, and it must equal the liker's
        // wid.
        assertEquals(liker.getUser().getWid(), nav.getCurrentBackStackEntry().getArguments().getString("wid"));

        // A new-feed notice (the official account tells of the liker's feed): its cover opens the feed under its author.
        String feedNotice = "{\"from\":\"" + WowoKit.INSTANCE.getOFFICIAL_ACCOUNT() + "\",\"authorWid\":\"" + liker.getUser().getWid()
                + "\",\"fid\":\"" + fid + "\",\"uuid\":\"n-2\",\"content\":\"new feed\"}";
        // This notice carries the official account in from and the liker in authorWid, and its
        // uuid differs from the first notice.
        SocialStart.im.sendCustom(me.getUser().getWid(), 0, 1, feedNotice.getBytes(StandardCharsets.UTF_8));
        // Back from the profile returns to the notices screen, where the new row is looked up.
        main.getOnBackPressedDispatcher().onBackPressed();
        SocialStart.idle(3);
        View row = SocialStart.rows(SocialStart.shown(main).requireView().findViewById(R.id.list)).stream()
                .filter(r -> "new feed".equals(((TextView) r.findViewById(R.id.tvTitle)).getText().toString())).findFirst().get();
        row.findViewById(R.id.bgFeedCover).performClick();
        SocialStart.idle(2);
        assertEquals(R.id.chatSecondFragment, nav.getCurrentDestination().getId());
        // The author's wid must arrive under the argument key "sessoinId".
        assertEquals(liker.getUser().getWid(), nav.getCurrentBackStackEntry().getArguments().getString("sessoinId"));
    }
}
