/*
 * Checks the my-QR-code screen. The screen's bitmap is decoded with ZXing and must read as the
 * link built from the user's wid, and tvId must show the wid. Tapping save must add one file to
 * the gallery folder and show the success toast. For sharing, the WeChat client inside WeixinApi
 * is swapped for a recording proxy. Tapping the WeChat-friend item must then send a single image
 * request to the session scene, and the real client is put back afterwards.
 */
package com.talvetra.wowos.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talvetra.wowos.MainNavGraphDirections;
import com.talvetra.wowos.R;
import com.talvetra.wowos.SocialStart;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.util.storage.FileUtil;
import com.talvetra.wowos.base.weixin.WeixinApi;
import com.talvetra.wowos.ui.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 31 (my QR code): the screen shows the user's id and a code that reads back as the user's link, save writes the
 * card to the gallery, and share to a WeChat friend hands the WeChat SDK an image request.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyQRCodeTest {
    @After
    public void tearDown() throws Exception {
        SocialStart.tearDown();
    }

    @Test
    public void showsSavesAndSharesTheCode() throws Exception {
        SocialStart.app();
        UserBean me = TestUsers.signUp("13500001901", "Qin", SocialStart.upload("qr"));
        MainActivity main = SocialStart.home(me);
        Fragment qr = SocialStart.open(main, MainNavGraphDirections.Companion.actionGlobalMyQRCodeFragment());
        assertTrue(qr instanceof MyQRCodeFragment);

        // Assumes ivQR holds a BitmapDrawable; any other drawable type fails at the cast.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.requireView().findViewById(R.id.ivQR)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // getPixels copies ARGB ints row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource reads. For a 300x300 code that is 90000 ints.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // QRCodeReader throws NotFoundException when no code is found, which fails the test.
        // Otherwise the text must equal the link ending in the user's wid.
        assertEquals("https://qrcode.example/?w=" + me.getUser().getWid(), new QRCodeReader().decode(binary).getText());
        assertEquals(me.getUser().getWid(), ((TextView) qr.requireView().findViewById(R.id.tvId)).getText().toString());

        File gallery = new File(FileUtil.sdPicture);
        // The gallery is counted before the save, because the folder may be missing or may already
        // hold files.
        int before = gallery.exists() ? gallery.list().length : 0;
        qr.requireView().findViewById(R.id.ivSave).performClick();
        SocialStart.idle(3);
        // gallery.list() is read only after the save, so the folder must exist by then.
        assertEquals(before + 1, gallery.list().length);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        List<Object> sent = new ArrayList<>();
        IWXAPI real = WeixinApi.get().mWXApi;
        // A JDK dynamic proxy replaces the WeChat client. It records the argument of every sendReq
        // call, answers true to methods returning boolean, and returns null for all others.
        WeixinApi.get().mWXApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
                    if (m.getName().equals("sendReq")) sent.add(args[0]);
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        try {
            qr.requireView().findViewById(R.id.ivShare).performClick();
            // The share sheet is taken as the latest dialog right after the tap, without any
            // idling.
            Dialog share = ShadowDialog.getLatestDialog();
            assertNotNull(share);
            share.findViewById(R.id.item_wx_friend).performClick();
            SocialStart.idle(3);
        } finally {
            // The app's one WeChat client is handed back for the tests after this one.
            WeixinApi.get().mWXApi = real;
        }
        // Exactly one request is expected. Its scene must be WXSceneSession and its media an image
        // object.
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
    }
}
