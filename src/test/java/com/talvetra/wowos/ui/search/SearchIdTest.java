/*
 * Checks the search-by-id screen. Sol and Sam are signed up, home starts as Sam, and the screen is
 * opened by navigation. Typing Sol's wid must list just Sol, and Sol's follow button must put Sol
 * into Sam's follows on the server. Typing an unknown id must then hide the result list and show
 * the empty message instead.
 */
package com.talvetra.wowos.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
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

/** Job 30 (search by id): another user's id lists them and follow reaches the server; an unknown id shows the app's message. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchIdTest {
    @After
    public void tearDown() throws Exception {
        SocialStart.tearDown();
    }

    @Test
    public void searchFollowAndUnknownId() throws Exception {
        SocialStart.app();
        UserBean other = TestUsers.signUp("13500001911", "Sol");
        UserBean me = TestUsers.signUp("13500001912", "Sam");
        MainActivity main = SocialStart.home(me);
        Fragment search = SocialStart.open(main, MainNavGraphDirections.Companion.actionGlobalSearchIdFragment());
        assertTrue(search instanceof SearchIdFragment);
        EditText box = search.requireView().findViewById(R.id.searchEditText);
        RecyclerView list = search.requireView().findViewById(R.id.resultList);
        TextView empty = search.requireView().findViewById(R.id.tvEmpty);

        // Setting the text is all the test does to start a search; no button is tapped, so the
        // screen must react to the text change itself.
        box.setText(other.getUser().getWid());
        SocialStart.idle(2);
        List<View> rows = SocialStart.rows(list);
        // Exactly one row is expected for an exact wid.
        assertEquals(1, rows.size());
        assertEquals("Sol", ((TextView) rows.get(0).findViewById(R.id.tvTitle)).getText().toString());
        rows.get(0).findViewById(R.id.ivFollow).performClick();
        SocialStart.idle(2);
        // The follow is checked on the server through SocialStart.follows, not from the row's
        // state.
        assertTrue(SocialStart.follows(me).contains(other.getUser().getWid()));

        // The same box is reused, so the second search replaces the first result.
        box.setText("no-such-id");
        SocialStart.idle(2);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Both views are checked, so an empty result must hide the list, not just show the message
        // over it.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("没有找到相关用户", empty.getText().toString());
    }
}
