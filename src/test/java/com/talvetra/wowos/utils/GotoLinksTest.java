/*
 * Checks that each goto_info action delivered to an already running MainActivity moves its
 * navigation to the matching screen. One signed-in user's home is opened. Then, for each of five
 * rows, a JSON payload naming the action is sent as a new intent and the looper is advanced. The
 * current nav destination id and the class of the shown fragment are then compared with that row.
 * The rows run in order on the same activity, so each link starts from the screen the previous one
 * left.
 */
package com.talvetra.wowos.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvetra.wowos.R;
import com.talvetra.wowos.HomeStartTest;
import com.talvetra.wowos.SocialStart;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.home.view.HomeWrapFragment;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.friends.NewFriendRecommendFragment;
import com.talvetra.wowos.ui.newfans.NewFansFragment;
import com.talvetra.wowos.ui.notify.NotifyFragment;
import com.talvetra.wowos.ui.viewlist.ViewListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 2 (goto links): a MainActivity intent whose goto_info names notices, new friends, new fans,
 * visitors or the session tab opens that screen (MainNotificationService).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GotoLinksTest {
    @After
    public void tearDown() throws Exception {
        SocialStart.tearDown();
    }

    @Test
    public void gotoInfoOpensEachSocialScreen() throws Exception {
        SocialStart.app();
        MainActivity main = SocialStart.home(TestUsers.signUp("13500001991", "Gus"));
        // Each row holds the action name, the expected destination id and the expected fragment
        // class; goto_session is expected to land on the home destination.
        Object[][] links = {
                {"goto_notice", R.id.notifyFragment, NotifyFragment.class},
                {"goto_new_friend", R.id.newFriendRecommendFragment, NewFriendRecommendFragment.class},
                {"goto_new_follow_list", R.id.newFansFragment, NewFansFragment.class},
                {"goto_visitor_list", R.id.viewListFragment, ViewListFragment.class},
                {"goto_session", R.id.homeFragment, HomeWrapFragment.class},
        };
        for (Object[] link : links) {
            // Builds, for example, {"m":{"a":"goto_notice","prm":{"timeStamp":<now>,"lv":1}}},
            // with the action under m.a and its parameters under m.prm.
            String info = "{\"m\":{\"a\":\"" + link[0] + "\",\"prm\":{\"timeStamp\":" + System.currentTimeMillis() + ",\"lv\":1}}}";
            // The intent is handed to newIntent on HomeStartTest.main instead of being started
            // with startActivity.
            HomeStartTest.main.newIntent(new Intent(main, MainActivity.class).putExtra("goto_info", info));
            SocialStart.idle(1);
            // The action name is the assertion message, so a failure shows which link went wrong.
            assertEquals(link[0].toString(), link[1], SocialStart.nav(main).getCurrentDestination().getId());
            assertTrue(link[0].toString(), ((Class<?>) link[2]).isInstance(SocialStart.shown(main)));
        }
    }
}
