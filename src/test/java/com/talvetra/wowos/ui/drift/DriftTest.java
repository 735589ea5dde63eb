/*
 * Checks the drift screen in Robolectric. An author is signed up and given a feed through
 * SocialStart, then a second user is signed up and home is started as that user. The test
 * navigates to the drift screen and expects the author's name in the first list row. The @After
 * method calls SocialStart.tearDown even when an assertion has failed.
 */
package com.talvetra.wowos.ui.drift;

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

/** Job 27 (drift list): the users whose feeds the server lets drift to this user are listed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DriftTest {
    @After
    public void tearDown() throws Exception {
        SocialStart.tearDown();
    }

    @Test
    public void listsTheDriftingFeedsUsers() throws Exception {
        SocialStart.app();
        UserBean author = TestUsers.signUp("13500001951", "Dee");
        // The feed exists before the viewer signs up and opens home, so it is already there when
        // the drift screen loads its list.
        SocialStart.feed(author);
        UserBean me = TestUsers.signUp("13500001952", "Dan");
        MainActivity main = SocialStart.home(me);
        Fragment drift = SocialStart.open(main, MainNavGraphDirections.Companion.actionGlobalDriftFragment());
        assertTrue(drift instanceof DriftFragment);
        // Only the first row is checked; on an empty list, rows.get(0) throws
        // IndexOutOfBoundsException and the test fails.
        List<View> rows = SocialStart.rows(drift.requireView().findViewById(R.id.list));
        assertEquals("Dee", title(rows.get(0)));
    }

    /**
     * Reads a row's tvTitle text; a row without that view fails here with a NullPointerException.
     */
    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }
}
