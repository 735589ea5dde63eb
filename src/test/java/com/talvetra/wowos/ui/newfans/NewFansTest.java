/*
 * Checks the new-fans screen. Fin follows Flo, home starts as Flo, and the screen opens with the
 * current time as its argument. The first row of its recyclerView must name Fin.
 * SocialStart.tearDown runs after the test, even when the test fails.
 */
package com.talvetra.wowos.ui.newfans;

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

/** Job 28 (new fans): the followers the server holds up to the notice time are listed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewFansTest {
    @After
    public void tearDown() throws Exception {
        SocialStart.tearDown();
    }

    @Test
    public void listsTheNewFollowers() throws Exception {
        SocialStart.app();
        UserBean fan = TestUsers.signUp("13500001961", "Fin");
        UserBean me = TestUsers.signUp("13500001962", "Flo");
        // The follow happens before System.currentTimeMillis() is read for navigation, so its time
        // is not later than the argument the screen receives.
        SocialStart.follow(fan, me);
        MainActivity main = SocialStart.home(me);
        Fragment fans = SocialStart.open(main, MainNavGraphDirections.Companion.actionGlobalNewFansFragment(System.currentTimeMillis()));
        assertTrue(fans instanceof NewFansFragment);
        // This screen's list is R.id.recyclerView, not R.id.list as on the other social screens.
        List<View> rows = SocialStart.rows(fans.requireView().findViewById(R.id.recyclerView));
        assertEquals("Fin", title(rows.get(0)));
    }

    /**
     * Reads a row's tvTitle text; a row without that view fails here with a NullPointerException.
     */
    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }
}
