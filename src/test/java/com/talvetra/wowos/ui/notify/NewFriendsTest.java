/*
 * Checks the friend-request flow. Fay follows Max, home starts as Max, and a custom IM message is
 * pushed to Max through SocialStart.im. The head row of the messages tab must read as one request
 * and open NewFriendsFragment. That screen must list only Fay. After the allow button is tapped,
 * each user must be in the other's follows on the server.
 */
package com.talvetra.wowos.ui.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.R;
import com.talvetra.wowos.SocialStart;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.ui.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 25 (friend requests): a friend-request push puts the requests row at the head of the messages tab; it opens
 * the requests, and the one the server lists is agreed: the two are friends on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewFriendsTest {
    @After
    public void tearDown() throws Exception {
        SocialStart.tearDown();
    }

    @Test
    public void requestIsAgreed() throws Exception {
        SocialStart.app();
        UserBean fan = TestUsers.signUp("13500001931", "Fay");
        UserBean me = TestUsers.signUp("13500001932", "Max");
        // The follow is made before home starts, so the request already exists on the server when
        // the requests screen loads.
        SocialStart.follow(fan, me);
        MainActivity main = SocialStart.home(me);
        SocialStart.im.sendCustom(me.getUser().getWid(), 1, 0, "{}".getBytes());
        SocialStart.idle(2);
        View head = SocialStart.messagesTab(main).get(0);
        // The head row is checked by its exact title text, with a count of one request.
        assertEquals("1个好友申请", title(head));
        head.performClick();
        SocialStart.idle(3);
        Fragment requests = SocialStart.shown(main);
        assertTrue(requests instanceof NewFriendsFragment);
        List<View> rows = SocialStart.rows(requests.requireView().findViewById(R.id.list));
        // Exactly one row is expected, so a leftover request from other users would fail the test.
        assertEquals(1, rows.size());
        assertEquals("Fay", title(rows.get(0)));
        rows.get(0).findViewById(R.id.btnAllow).performClick();
        SocialStart.idle(2);
        // Both directions are checked, because agreeing must make the follow mutual, not just
        // record Max following Fay.
        assertTrue(SocialStart.follows(me).contains(fan.getUser().getWid()));
        assertTrue(SocialStart.follows(fan).contains(me.getUser().getWid()));
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }
}
