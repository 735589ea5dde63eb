/*
 * Checks the third-party account screens from two sides: the owner adds an account found by search
 * and then deletes it, and another user sees the owner's list with no delete dialog. SocialStart
 * supplies app setup, home start, navigation, idling and row lookup. Each test signs up fresh
 * numbers, starts home and opens ManageThirdPartyFragment with a flag and the wid whose list is
 * shown. Results are read on screen and, after the delete, by counting my accounts through
 * SocialStart.thirdPartyAccounts.
 */
package com.talvetra.wowos.ui.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.MainNavGraphDirections;
import com.talvetra.wowos.R;
import com.talvetra.wowos.SocialStart;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.base.data.AddSearchThirdPartyParam;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.blog.UCAddThirdPartyAccount;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.ui.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 32 (third-party accounts): from "my likes", a platform is picked, an account found by the
 * server's search is added, listed, and deleted again on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ThirdPartyAccountsTest {
    @After
    public void tearDown() throws Exception {
        SocialStart.tearDown();
    }

    @Test
    public void searchAddListAndDelete() throws Exception {
        SocialStart.app();
        UserBean me = TestUsers.signUp("13500001921", "Tia");
        MainActivity main = SocialStart.home(me);
        // The flag is true here, and false in the second test, where delete must not be offered.
        Fragment manage = SocialStart.open(main, MainNavGraphDirections.Companion
                .actionGlobalManageThirdPartyFragment(true, me.getUser().getWid()));
        assertTrue(manage instanceof ManageThirdPartyFragment);

        // toolbarNext opens a dialog of platforms, and its row 0 is picked.
        manage.requireView().findViewById(R.id.toolbarNext).performClick();
        SocialStart.idle(2);
        Dialog platforms = ShadowDialog.getLatestDialog();
        SocialStart.rows(platforms.findViewById(R.id.recyclerView)).get(0).performClick();
        SocialStart.idle(2);
        Fragment search = SocialStart.shown(main);
        assertTrue(search instanceof SearchThirdPartyFragment);
        ((EditText) search.requireView().findViewById(R.id.searchEditText)).setText("咖啡");
        SocialStart.idle(2);
        List<View> found = SocialStart.rows(search.requireView().findViewById(R.id.resultList));
        assertEquals(1, found.size());
        // ivFollow on a search result adds that account.
        found.get(0).findViewById(R.id.ivFollow).performClick();
        SocialStart.idle(2);

        // Going back returns to the manage screen, which lists my accounts.
        SocialStart.nav(main).navigateUp();
        SocialStart.idle(2);
        RecyclerView mine = SocialStart.shown(main).requireView().findViewById(R.id.list);
        List<View> listed = SocialStart.rows(mine);
        assertEquals(1, listed.size());
        // The listed title must be the found account's, which contains the search text.
        assertEquals("咖啡日记", ((TextView) listed.get(0).findViewById(R.id.tvTitle)).getText().toString());

        // On my own list the same ivFollow asks to delete through an AlertDialog, and its positive
        // button confirms.
        listed.get(0).findViewById(R.id.ivFollow).performClick();
        SocialStart.idle(1);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SocialStart.idle(2);
        assertEquals(0, SocialStart.rows(mine).size());
        // Both the screen and the server must show no accounts.
        assertEquals(0, SocialStart.thirdPartyAccounts(me));
    }

    @Test
    public void anotherUsersListOffersNoDelete() throws Exception {
        SocialStart.app();
        UserBean owner = TestUsers.signUp("13500001922", "Oda");
        SocialStart.as(owner);
        // The owner adds an account directly through UCAddThirdPartyAccount before any home
        // starts.
        TestUsers.data(TestUsers.call(c -> new UCAddThirdPartyAccount(WRepository.INSTANCE).executeNow(
                new AddSearchThirdPartyParam("1", "晨跑笔记", "", "", "https://example.org/"), c)));
        UserBean me = TestUsers.signUp("13500001923", "Tom");
        // Home then starts as a different user, who views the owner's list.
        MainActivity main = SocialStart.home(me);
        Fragment list = SocialStart.open(main, MainNavGraphDirections.Companion
                .actionGlobalManageThirdPartyFragment(false, owner.getUser().getWid()));
        SocialStart.idle(2);
        List<View> listed = SocialStart.rows(list.requireView().findViewById(R.id.list));
        assertEquals(1, listed.size());

        // Keeps the latest dialog so that any new one would be noticed.
        Dialog before = ShadowDialog.getLatestDialog();
        listed.get(0).findViewById(R.id.ivFollow).performClick();
        SocialStart.idle(1);
        // Still the same dialog as before, so the click opened nothing.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
