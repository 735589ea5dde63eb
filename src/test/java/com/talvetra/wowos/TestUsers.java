package com.talvetra.wowos;

import com.talvetra.wowos.base.bean.network.FeedBean;
import com.talvetra.wowos.base.bean.network.ImageBean;
import com.talvetra.wowos.base.data.SendFeed;
import com.talvetra.wowos.base.data.UploadParam;
import com.talvetra.wowos.base.domain.common.UCUploadFile;
import com.talvetra.wowos.base.domain.feed.PublishFeed;
import com.talvetra.wowos.base.task.upload.ImageType;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.bean.result.WResult;
import com.talvetra.wowos.base.data.LoginParam;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.login.UCGetPhoneCode;
import com.talvetra.wowos.base.domain.login.UCRegister;
import com.talvetra.wowos.base.domain.login.UCVerifyPhoneCode;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Users signed up through the app's own login use cases against the shared API server stand-in. */
public final class TestUsers {

    private TestUsers() {
    }

    /** A suspend call of the app's code. */
    public interface Suspended {
        Object run(Continuation<Object> c);
    }

    /** Runs a suspend call of the app's code to its end on this thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> WResult<T> call(Suspended block) throws InterruptedException {
        return (WResult<T>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> block.run((Continuation) c));
    }

    @SuppressWarnings("unchecked")
    public static <T> T data(WResult<T> r) {
        if (r instanceof WResult.Error) throw new AssertionError(((WResult.Error) r).getException());
        return ((WResult.Success<T>) r).getData();
    }

    public static LoginParam login(String mobile, String code, String apiToken, String nickName) {
        return new LoginParam(mobile, "86", "1", code, 2, "dev-1", 1, "dev-1", "", "", "", nickName, "", apiToken, "2000-01-01", mobile);
    }

    /** A new user signed up by phone: phone code, verify, register. */
    public static UserBean signUp(String mobile, String nickName) throws Exception {
        return signUp(mobile, nickName, "");
    }

    /** The same, registered with an uploaded head photo (its image id). */
    public static UserBean signUp(String mobile, String nickName, String headPhoto) throws Exception {
        call(c -> new UCGetPhoneCode(WRepository.INSTANCE).executeNow(login(mobile, "", "", nickName), c));
        String code = TestServers.api().phoneCode("86", mobile);
        UserBean pending = data(call(c -> new UCVerifyPhoneCode(WRepository.INSTANCE).executeNow(login(mobile, code, "", nickName), c)));
        LoginParam reg = login(mobile, code, pending.getUser().getApiToken(), nickName);
        reg.setHeadPhoto(headPhoto);
        return data(call(c -> new UCRegister(WRepository.INSTANCE).executeNow(reg, c)));
    }

    /** Saves the login as BaseApplication.onNetLoginRegister does: the id-2 row of the system store. */
    public static void loginAs(UserBean user) {
        ObjectBoxTestSupport.logIn(user.getUser().getWid(), user.getSessionId(), user.getToken());
    }

    /** An image uploaded through the app's upload use case, as the saved login; its id. */
    public static String upload() throws Exception {
        File image = File.createTempFile("img", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        ImageBean uploaded = data(call(c -> new UCUploadFile(WRepository.INSTANCE)
                .executeNow(new UploadParam(List.of(image), ImageType.Type_1), c)));
        return uploaded.getImgIds().get(0);
    }

    /** One image feed with these contents (JSON), through the app's upload and publish use cases as the saved login. */
    public static FeedBean publishImageFeed(String contents) throws Exception {
        String guids = "[{\"guid\":\"" + upload() + "\",\"width\":100,\"height\":100}]";
        return data(call(c -> new PublishFeed(WRepository.INSTANCE)
                .executeNow(new SendFeed(guids, contents, "2", "", "", "", "", "", ""), c)));
    }
}
