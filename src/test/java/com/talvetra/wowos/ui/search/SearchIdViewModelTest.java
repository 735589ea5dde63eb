package com.talvetra.wowos.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvetra.wowos.TestServers;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.apiserver.ApiServer;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.bean.network.UserListBean;
import com.talvetra.wowos.base.bean.result.WResult;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.profile.UCSearchId;
import com.talvetra.wowos.base.domain.user.UCFollow;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.tencent.mmkv.MMKV;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 30: search by id, through SearchIdViewModel, against the API server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SearchIdViewModelTest {

    private static ApiServer server;
    private static int phones;

    @After
    public void closeStores() {
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void searchByIdFindsTheUser() throws Exception {
        if (server == null) server = TestServers.api();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ObjectBox.INSTANCE.init(RuntimeEnvironment.getApplication());
        String bobWid = signUp().getUser().getWid();
        signUp();

        SearchIdViewModel model = new SearchIdViewModel(new UCSearchId(WRepository.INSTANCE), new UCFollow(WRepository.INSTANCE));
        model.search(bobWid);
        long end = System.currentTimeMillis() + 10_000;
        while (!(model.getSearchResult().getValue() instanceof WResult.Success)
                && !(model.getSearchResult().getValue() instanceof WResult.Error)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        WResult<UserListBean> r = model.getSearchResult().getValue();
        assertTrue(String.valueOf(r), r instanceof WResult.Success);
        UserListBean list = ((WResult.Success<UserListBean>) r).getData();
        assertEquals(1, list.getUserList().size());
        assertEquals(bobWid, list.getUserList().get(0).getWid());
    }

    /** A new user signed up by phone and logged in (the id-2 row of the system store). */
    private static UserBean signUp() throws Exception {
        UserBean user = TestUsers.signUp("1370000" + String.format("%04d", ++phones), "Sam" + phones);
        TestUsers.loginAs(user);
        return user;
    }
}
