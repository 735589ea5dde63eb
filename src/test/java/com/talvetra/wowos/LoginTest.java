/*
 * Drives the app's login screens end to end under Robolectric against the local API server:
 * startAtLogin brings a fresh app past the splash screen to the login destination, then each test
 * clicks, types and taps through the navigation graph's fragments. It checks the destination
 * reached, toasts, the ObjectBox and MMKV stores and the profile the server holds. The helpers
 * share one pattern: shown() finds the fragment currently on screen, every action is followed by
 * StartTest.idle, and arrive and nextStartedForResult poll the main looper because server answers
 * come back off the main thread. startAtLogin must run first in each test, and tearDown closes
 * what it opened.
 */
package com.talvetra.wowos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;

import com.talvetra.wowos.base.TopKt;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.bean.network.WowoUserBean;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.profile.FetchBaseProfile;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.talvetra.wowos.base.util.countrycode.CountrySelectDialog;
import com.talvetra.wowos.base.weixin.WXliveData;
import com.talvetra.wowos.home.view.HomeWrapFragment;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.SplashActivity;
import com.talvetra.wowos.ui.login.PublishGuideFragment;
import com.talvetra.wowos.ui.login.VerifyCodeFragment;
import com.talvetra.wowos.ui.login.WXAggregateFragment;
import com.talvetra.wowos.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4 (login screens): from the running app's login screen, the phone buttons lead through
 * GetPhoneCode and VerifyCode to the server's mobileLogin.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Closes the stores opened through ObjectBoxTestSupport, so none stays open from one test into
     * the next.
     */
    @After
    public void tearDown() {
        ObjectBoxTestSupport.closeAll();
    }

    /** Starts the app with the privacy dialog already agreed to; it lands on the login screen. */
    static MainActivity startAtLogin() throws Exception {
        TestServers.api();
        Application app = ObjectBoxTestSupport.start();
        // Granted up front so the permission checks the screens make, including the camera check
        // in takeHeadPhoto, pass without a request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
        // Must be written before SplashActivity is built below; without it the privacy dialog
        // stays open and the app does not reach the login screen that assertLogin checks.
        TopKt.MMKVDefault().encode("showPrivacy", true);
        // FileProvider keeps the roots it resolved once per process; each test here has its own files dirs.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map inside FileProvider; clearing it makes the camera output
        // Uri resolve against this test's files directories instead of a previous test's.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // On a device the app's external files lie under the external storage directory (WXAggregate tells a
        // local head photo by it); Robolectric keeps the two apart.
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The directory four levels above the app's external Pictures folder becomes the external
        // storage root, so that folder lies under it as it does on a device.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts MainActivity itself; its intent is taken here and MainActivity
        // is built with it, so the extras the splash screen set arrive.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StartTest.assertLogin(main, 2);
        return main;
    }

    static int destination(MainActivity main) {
        // Returns the id of the current navigation destination, which callers compare with the
        // R.id destination ids of the graph.
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** Waits (the server answers off the main thread) until the app has gone to this destination. */
    static void arrive(MainActivity main, int destinationId) throws Exception {
        // Polls for at most 150 rounds, each advancing the main looper 100 ms and sleeping 100 ms
        // of real time so background threads can deliver the server's answer (about 15 s of looper
        // time).
        for (int i = 0; i < 150 && destination(main) != destinationId; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // One more idle after the destination changes, before the check and before callers touch
        // the new fragment's views.
        StartTest.idle(1);
        // If the loop ran out, this assertion is where the timeout shows, as an unequal
        // destination id.
        assertEquals(destinationId, destination(main));
    }

    /**
     * Login screens that earlier tests in this JVM left open still observe the one WeChat LiveData (a result
     * reaches one observer only): only this app's screen stays an observer.
     */
    @SuppressWarnings("unchecked")
    static void onlyThisScreenObservesWeChat(MainActivity main) throws Exception {
        // mObservers is LiveData's private map from observer to wrapper; each wrapper must declare
        // mOwner (a lifecycle-bound observer), or getDeclaredField throws.
        java.lang.reflect.Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        // Stale owners are collected first and removed after the loop, so the observer map is not
        // changed while it is being iterated.
        java.util.List<LifecycleOwner> stale = new java.util.ArrayList<>();
        for (java.util.Map.Entry<Object, Object> e : (Iterable<java.util.Map.Entry<Object, Object>>) observers.get(WXliveData.INSTANCE.getWxmessage())) {
            java.lang.reflect.Field owner = e.getValue().getClass().getDeclaredField("mOwner");
            owner.setAccessible(true);
            // Compared by identity with the fragment on screen now; every other owner's observers
            // are removed.
            if (owner.get(e.getValue()) != shown(main)) stale.add((LifecycleOwner) owner.get(e.getValue()));
        }
        for (LifecycleOwner owner : stale) WXliveData.INSTANCE.getWxmessage().removeObservers(owner);
    }

    static Fragment shown(MainActivity main) {
        // The nav host's child fragment manager holds the destination fragments, and its primary
        // navigation fragment is the one currently shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Login screen → phone (→ each country picked in turn in the country dialog) → the number typed as keys → the code
     * the server sent is typed (or another one) → next.
     */
    static void phoneLogin(MainActivity main, String mobile, boolean rightCode, String... countries) throws Exception {
        shown(main).getView().findViewById(R.id.phoneLogin).performClick();
        StartTest.idle(1);
        arrive(main, R.id.phoneCodeFragment);
        for (String country : countries) {
            TextView label = shown(main).getView().findViewById(R.id.tvCountry);
            tap(main, R.id.tvCountry);
            CountrySelectDialog dialog = (CountrySelectDialog) ShadowDialog.getLatestDialog();
            // The dialog opens preselected on the country the label currently shows.
            assertEquals(label.getText().toString(), dialog.getSelectCountry());
            // Scans every entry by its cn name; with no match the wheel stays where it was, and
            // with several matches the last one wins.
            for (int i = 0; i < dialog.CountryBean.size(); i++) {
                if (dialog.CountryBean.get(i).cn.equals(country)) dialog.CountryBeanWheel.setCurrentItem(i);
            }
            dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
            StartTest.idle(1);
            // After confirming, the label shows the code of the bean the dialog ended on.
            assertEquals(dialog.currentCountryBean.code, label.getText().toString());
        }
        // The number goes in as key events, so the field's key handling runs as on a keyboard.
        keys(main, R.id.etPhone, mobile);
        shown(main).getView().findViewById(R.id.btnNext).performClick();
        StartTest.idle(2);
        arrive(main, R.id.verifyCodeFragment);
        // The code is always asked for under country code "86", whatever countries were picked
        // above.
        String code = TestServers.api().phoneCode("86", mobile);
        // Any six digits other than the real code make it wrong: a real code of "482913" is
        // replaced by "000000", and a real "000000" by "111111".
        if (!rightCode) code = code.equals("000000") ? "111111" : "000000";
        ((EditText) shown(main).getView().findViewById(R.id.etVerifyCode)).setText(code);
        shown(main).getView().findViewById(R.id.btnNext).performClick();
        StartTest.idle(2);
    }

    @Test
    public void existingUserSignsInByPhoneAndLandsHome() throws Exception {
        MainActivity main = startAtLogin();
        UserBean user = TestUsers.signUp("13600000601", "Cai");
        // This per-user flag, set before login, is what sends this test home;
        // publishGuideSkipLandsHome leaves it unset and lands on the publish guide.
        MMKV.mmkvWithID(user.getUser().getWid()).encode("splashPublish", true);

        phoneLogin(main, "13600000601", true);

        arrive(main, R.id.homeFragment);
        assertTrue(shown(main) instanceof HomeWrapFragment);
        assertEquals(user.getUser().getWid(), ObjectBox.INSTANCE.tryGetCurrentUserId());
        // The number typed on the phone screen is kept in the default MMKV store after the login
        // succeeds.
        assertEquals("13600000601", TopKt.MMKVDefault().decodeString("lastLoginPhone"));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStays() throws Exception {
        MainActivity main = startAtLogin();

        phoneLogin(main, "13600000602", false);

        // Polls up to 15 idles until the server's message shows as the latest toast.
        for (int i = 0; i < 15 && !"验证码错误".equals(ShadowToast.getTextOfLatestToast()); i++) StartTest.idle(1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.verifyCodeFragment, destination(main));
        assertTrue(shown(main) instanceof VerifyCodeFragment);
        // assertNotEquals against Boolean.TRUE passes for both false and a null login flag.
        assertNotEquals(Boolean.TRUE, ObjectBox.INSTANCE.tryGetCurrentUserData().isLogin());
    }
    /**
     * Replaces the whole text at once without key events; input filters still apply, which the
     * nickname check relies on.
     */
    static void type(MainActivity main, int id, String text) {
        ((EditText) shown(main).getView().findViewById(id)).setText(text);
    }

    /** Types the text key by key at the end of the field, as a user on a keyboard does. */
    static void keys(MainActivity main, int id, String text) {
        // The cursor goes to the end first so the keys append instead of inserting at the current
        // selection.
        EditText field = shown(main).getView().findViewById(id);
        field.setSelection(field.length());
        // getEvents yields the down and up events for each character; it returns null for text the
        // virtual keyboard cannot type, so the text should be plain digits or letters.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
    }

    static void tap(MainActivity main, int id) throws Exception {
        shown(main).getView().findViewById(id).performClick();
        StartTest.idle(1);
    }

    /**
     * A head photo as the screens take it: the photo dialog's camera row, the camera app writes
     * its photo to the screen's output, the crop screen writes the crop to the screen's output,
     * then the face check and (UploadHeadPhoto) the upload. Returns the cropped bytes.
     */
    static byte[] takeHeadPhoto(MainActivity main, int button) throws Exception {
        tap(main, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        // Measuring and laying out the list creates its view holders; without it
        // findViewHolderForAdapterPosition below finds none.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        ShadowActivity activity = shadowOf(main);
        // Drains activities already started for a result, so the next one read is what the photo
        // row starts.
        while (activity.getNextStartedActivityForResult() != null) {
            // only what the photo row starts
        }
        // Position 0 is the camera row.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootView).performClick();
        ShadowActivity.IntentForResult camera = nextStartedForResult(activity);
        assertEquals(String.valueOf(camera.intent), MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider's "pictures" path is the app's external Pictures folder
        try (OutputStream out = new FileOutputStream(new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                output.getLastPathSegment()))) {
            out.write(jpeg(600));
        }
        // RESULT_OK with no data, as a camera app that wrote to EXTRA_OUTPUT answers.
        activity.receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = nextStartedForResult(activity);
        assertEquals("com.talvetra.wowos.imagecrop.ImageDecorateActivity", crop.intent.getComponent().getClassName());
        // The crop is a different size from the 600 px camera photo, so the bytes that reach the
        // server can be told apart and checked through sha1.
        byte[] cropped = jpeg(300);
        try (OutputStream out = new FileOutputStream(crop.intent.getStringExtra("outputFilePath"))) {
            out.write(cropped);
        }
        activity.receiveResult(crop.intent, Activity.RESULT_OK, null);
        StartTest.idle(3);
        return cropped;
    }

    /** What the screen starts for a result next (the permission check before the camera runs off the main thread). */
    static ShadowActivity.IntentForResult nextStartedForResult(ShadowActivity activity) throws Exception {
        ShadowActivity.IntentForResult next = null;
        // Up to 50 rounds of 100 ms looper time plus 100 ms real sleep; returns null if nothing
        // was started in that time.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
            next = activity.getNextStartedActivityForResult();
        }
        return next;
    }

    static byte[] jpeg(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank size by size bitmap compressed at quality 90; jpeg(600) and jpeg(300) give
        // different bytes.
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    static String sha1(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        // The 20 digest bytes become 40 lowercase hex characters; %02x turns byte -1 into "ff" and
        // byte 10 into "0a".
        for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** The profile the server holds for the logged-in user, read through the app's own API client. */
    static WowoUserBean serverProfile() throws Exception {
        String wid = ObjectBox.INSTANCE.tryGetCurrentUserId();
        // Fetches through FetchBaseProfile with the wid of the user the app has saved as current,
        // so it reads whatever the app's login stored.
        UserBean bean = TestUsers.data(TestUsers.call(c -> new FetchBaseProfile(WRepository.INSTANCE).executeNow(wid, c)));
        return bean.getUser();
    }

    @Test
    public void newPhoneUserSignsUpAndLandsOnThePublishGuide() throws Exception {
        MainActivity main = startAtLogin();

        // The country dialog is exercised twice here, ending on the second country given.
        phoneLogin(main, "13600000603", true, "中国香港", "中国");
        arrive(main, R.id.selectGenderFragment);
        tap(main, R.id.layoutFemale);
        arrive(main, R.id.inputNickNameFragment);
        // each of the filtered characters goes, and no other
        type(main, R.id.etNickName, "[D@ai");
        assertEquals("Dai", ((EditText) shown(main).getView().findViewById(R.id.etNickName)).getText().toString());
        // Typed as eight digits; the server receives the date with dashes, as the check below
        // shows.
        keys(main, R.id.inpoutBirthday, "19900517");
        tap(main, R.id.btnNext);
        StartTest.idle(1);
        arrive(main, R.id.uploadHeadPhotoFragment);
        byte[] photo = takeHeadPhoto(main, R.id.btnCamera);
        // the done button turns on once the upload is answered
        for (int i = 0; i < 15 && !shown(main).getView().findViewById(R.id.btnDone).isClickable(); i++) StartTest.idle(1);
        tap(main, R.id.btnDone);
        StartTest.idle(1);

        arrive(main, R.id.publishGuideFragment);
        assertTrue(shown(main) instanceof PublishGuideFragment);
        WowoUserBean user = serverProfile();
        assertEquals("Dai", user.getNickName());
        // Tapping the female layout is stored on the server as gender 2.
        assertEquals(2, user.getGender());
        assertEquals("1990-05-17", user.getBirthday());
        assertEquals("13600000603", user.getMobile());
        assertEquals(sha1(photo), user.getHeadPhoto());
    }

    @Test
    public void weChatResponseSignsUpThroughTheProfilePageAndBindsAPhone() throws Exception {
        MainActivity main = startAtLogin();

        // Must run before the response is sent, so the result reaches this app's screen and not
        // one left open by an earlier test.
        onlyThisScreenObservesWeChat(main);
        // WeChat answers the sign-in request the way its SDK sends to an app's <package>.wxapi.WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-code-604";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's token key is added to the bundle along with the response fields.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = main.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send returns true once the message has been started toward the target package's entry
        // activity.
        assertTrue(MMessageActV2.send(main.getApplication(), args));
        Intent fromWx = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWx.getComponent().getClassName());
        // Building WXEntryActivity with the intent the SDK started lets the app's own entry point
        // handle the response.
        Robolectric.buildActivity(WXEntryActivity.class, fromWx).setup();
        StartTest.idle(2);

        arrive(main, R.id.wxAggregateFragment);
        assertTrue(shown(main) instanceof WXAggregateFragment);
        type(main, R.id.inpoutNikeName, "Eve");
        // Entered with spaces; the server stores it with dashes, as the check below shows.
        type(main, R.id.inpoutBirthday, "1991 06 18");
        byte[] photo = takeHeadPhoto(main, R.id.selecterMedia);
        tap(main, R.id.complete);
        StartTest.idle(2);

        // registered and logged in; the phone is bound next
        arrive(main, R.id.phoneCodeFragment);
        WowoUserBean user = serverProfile();
        assertEquals("Eve", user.getNickName());
        assertEquals("1991-06-18", user.getBirthday());
        assertEquals(sha1(photo), user.getHeadPhoto());
        type(main, R.id.etPhone, "13600000604");
        tap(main, R.id.btnNext);
        StartTest.idle(1);
        arrive(main, R.id.verifyCodeFragment);
        // The code the server sent for this number, typed whole.
        type(main, R.id.etVerifyCode, TestServers.api().phoneCode("86", "13600000604"));
        tap(main, R.id.btnNext);
        StartTest.idle(1);

        arrive(main, R.id.publishGuideFragment);
        assertEquals("13600000604", serverProfile().getMobile());
    }

    @Test
    public void publishGuideSkipLandsHome() throws Exception {
        MainActivity main = startAtLogin();
        UserBean user = TestUsers.signUp("13600000605", "Fay");

        phoneLogin(main, "13600000605", true);
        arrive(main, R.id.publishGuideFragment);
        // The flag is set for this user by the login itself, since this test never writes it.
        assertTrue(MMKV.mmkvWithID(user.getUser().getWid()).decodeBool("splashPublish", false));
        tap(main, R.id.btnSkip);

        arrive(main, R.id.homeFragment);
        assertTrue(shown(main) instanceof HomeWrapFragment);
    }
}
