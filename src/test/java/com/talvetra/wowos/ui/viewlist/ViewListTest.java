/*
 * Drives the visitor list end to end under Robolectric. One user posts a feed and a second user
 * views it. The first user's home screen is then opened and navigated to the visitors screen, and
 * the first row must carry the viewer's name. SocialStart.app starts each test and
 * SocialStart.tearDown runs after it.
 */
package com.talvetra.wowos.ui.viewlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

/** Job 29 (visitors): the users the server recorded viewing this user's feed are listed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ViewListTest {
    @After
    public void tearDown() throws Exception {
        SocialStart.tearDown();
    }

    @Test
    public void listsTheVisitors() throws Exception {
        SocialStart.app();
        UserBean me = TestUsers.signUp("13500001971", "Vic");
        String fid = SocialStart.feed(me);
        UserBean visitor = TestUsers.signUp("13500001972", "Val");
        // The view is recorded before the first user's home is opened, so the visit already exists
        // when the visitors screen is reached.
        SocialStart.view(visitor, fid);
        MainActivity main = SocialStart.home(me);
        // open navigates the activity with the generated global action, which takes the current
        // time and false. It returns the fragment then shown, which must be the visitors screen.
        Fragment visitors = SocialStart.open(main, MainNavGraphDirections.Companion.actionGlobalViewListFragment(System.currentTimeMillis(), false));
        assertTrue(visitors instanceof ViewListFragment);
        List<View> rows = SocialStart.rows(visitors.requireView().findViewById(R.id.recyclerView));
        // Only one visitor exists, so the first row must be Val; with no rows, get(0) throws and
        // the test fails.
        assertEquals("Val", title(rows.get(0)));
    }

    /**
     * Reads the tvTitle text of one list row; a row without that view would throw a
     * NullPointerException here.
     */
    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }
}
