/*
 * Checks the friend-recommendation screen. Ray and Rio are signed up, home starts as Rio, and the
 * recommendations screen is opened by navigation. The first row must name Ray, and the last row
 * must hold the change-batch button. A tap on Ray's row must reach the profile destination with
 * Ray's wid as its argument. The profile's follow button must then put Ray into Rio's follows on
 * the server.
 */
package com.talvetra.wowos.ui.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.MainNavGraphDirections;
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
 * Job 26 (friend recommendations): the users the server recommends are listed, with the change-batch row after them;
 * a tap on one opens that user's profile, whose follow button reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewFriendRecommendTest {
    @After
    public void tearDown() throws Exception {
        SocialStart.tearDown();
    }

    @Test
    public void listsTheServersRecommendations() throws Exception {
        SocialStart.app();
        UserBean other = TestUsers.signUp("13500001941", "Ray");
        UserBean me = TestUsers.signUp("13500001942", "Rio");
        MainActivity main = SocialStart.home(me);
        Fragment recommend = SocialStart.open(main, MainNavGraphDirections.Companion.actionGlobalNewFriendRecommendFragment(0, 0));
        assertTrue(recommend instanceof NewFriendRecommendFragment);
        List<View> rows = SocialStart.rows(recommend.requireView().findViewById(R.id.list));
        assertEquals("Ray", title(rows.get(0)));
        // The change-batch button is looked up in the last row, so it must come after every
        // recommended user.
        assertTrue(rows.get(rows.size() - 1).findViewById(R.id.btnChangeRecommend) != null);

        // The row's button opens a chat; one follows from the profile a tap on the row opens.
        rows.get(0).performClick();
        SocialStart.idle(1);
        NavController nav = SocialStart.nav(main);
        assertEquals(R.id.userProfile, nav.getCurrentDestination().getId());
        String wid = other.getUser().getWid();
        // The profile is keyed by the "wid" navigation argument, and it must equal the wid of the
        // user who was tapped.
        assertEquals(wid, nav.getCurrentBackStackEntry().getArguments().getString("wid"));
        RecyclerView profile = SocialStart.shown(main).requireView().findViewById(R.id.recyclerView);
        // Idles up to 50 times until the profile list has bound its first item; the follow button
        // lives in that item.
        for (int i = 0; i < 50 && profile.findViewHolderForAdapterPosition(0) == null; i++) SocialStart.idle(1);
        profile.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.profileRightButtonLayout).performClick();
        // The follow is checked through SocialStart.follows and polled up to 20 times, so the
        // server call gets time to finish before the final assertion.
        for (int i = 0; i < 20 && !SocialStart.follows(me).contains(wid); i++) SocialStart.idle(1);
        assertTrue(SocialStart.follows(me).contains(wid));
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }
}
