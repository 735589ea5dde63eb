package com.talvetra.wowos.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvetra.wowos.TestServers;
import com.talvetra.wowos.apiserver.ApiServer;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.bean.network.UserListBean;
import com.talvetra.wowos.base.bean.result.WResult;
import com.talvetra.wowos.base.data.LoginParam;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.login.UCGetPhoneCode;
import com.talvetra.wowos.base.domain.login.UCRegister;
import com.talvetra.wowos.base.domain.login.UCVerifyPhoneCode;
import com.talvetra.wowos.base.domain.profile.UCSearchId;
import com.talvetra.wowos.base.domain.user.UCFollow;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.bean.DBUserData;
import com.tencent.mmkv.MMKV;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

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
        ObjectBox.INSTANCE.closeDataBase();
        if (ObjectBox.INSTANCE.getSBoxStore() != null) {
            ObjectBox.INSTANCE.getSBoxStore().close();
            ObjectBox.INSTANCE.setSBoxStore(null);
        }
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
        String mobile = "1370000" + String.format("%04d", ++phones);
        call(c -> new UCGetPhoneCode(WRepository.INSTANCE).executeNow(login(mobile, "", ""), c));
        String code = server.phoneCode("86", mobile);
        UserBean pending = data(call(c -> new UCVerifyPhoneCode(WRepository.INSTANCE).executeNow(login(mobile, code, ""), c)));
        UserBean user = data(call(c -> new UCRegister(WRepository.INSTANCE).executeNow(login(mobile, code, pending.getUser().getApiToken()), c)));
        DBUserData data = ObjectBox.INSTANCE.tryGetCurrentUserData();
        data.setLogin(true);
        data.setUserId(user.getUser().getWid());
        data.setSessionId(user.getSessionId());
        data.setToken(user.getToken());
        ObjectBox.INSTANCE.updateUserData(data);
        ObjectBox.INSTANCE.initUserDataBase();
        return user;
    }

    private static LoginParam login(String mobile, String code, String apiToken) {
        return new LoginParam(mobile, "86", "1", code, 2, "dev-1", 1, "dev-1", "", "", "", "Sam" + phones, "", apiToken, "2000-01-01", mobile);
    }

    @SuppressWarnings("unchecked")
    private static <T> T data(WResult<T> r) {
        if (r instanceof WResult.Error) throw new AssertionError(((WResult.Error) r).getException());
        return ((WResult.Success<T>) r).getData();
    }

    private interface Suspended {
        Object run(Continuation<Object> c);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> WResult<T> call(Suspended block) throws InterruptedException {
        return (WResult<T>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> block.run((Continuation) c));
    }
}
