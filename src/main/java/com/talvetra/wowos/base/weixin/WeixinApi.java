/*
 * Wraps the WeChat open SDK to share images, text, web pages and videos to a chat session or the
 * timeline, and to start a login request. One instance, built lazily from the application context,
 * owns the IWXAPI handle that the share and login methods send their requests through. Share
 * methods build a SendMessageToWX.Req, either inline or through a private helper, and then set its
 * scene. Web and video shares given a thumbnail address load that image first and send only from
 * the load callback, so they return before anything is sent. Bitmap thumbnails are reduced to 150
 * by 150, and are re-encoded at 100 by 100 when the bytes exceed 32 KiB.
 */
package com.talvetra.wowos.base.weixin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.core.glcore.util.ImageUtils;
import com.talvetra.wowos.base.WowoKit;
import com.talvetra.wowos.base.image.ImageLoadUtils;
import com.talvetra.wowos.base.image.OnImageLoadListener;
import com.talvetra.wowos.base.util.ImageUtil;
import com.talvetra.wowos.base.util.WowoLog;
import com.talvetra.wowos.base.util.storage.FileUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.talvetra.wowos.base.util.task.AccountHelper;
import com.talvetra.wowos.base.util.task.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WeixinApi {

    /**
     * Passed to both createWXAPI and registerApp in the constructor, so both calls use the same
     * app id.
     */
    public static final String APPID = "YOUR_WEIXIN_APP_ID";
    /**
     * Shared SDK handle created once in the constructor; every share and login method sends
     * through it.
     */
    public IWXAPI mWXApi;

    /**
     * Callback for decodeBitmapAsync: onSuccess gets the encoded thumbnail bytes, and onFailed
     * fires when the source bitmap is null or recycled.
     */
    public interface GetBitmapDataListener {
        void onSuccess(byte[] data);

        void onFailed();
    }

    /**
     * Holding the instance in a nested class defers construction until Holder is first
     * initialized. Java does that on the first get() or on direct access to sInstance, and class
     * initialization runs only once.
     */
    public static class Holder {
        public static WeixinApi sInstance = new WeixinApi(WowoKit.INSTANCE.getapplicationContext());
    }

    /**
     * Target width and height in pixels for thumbnails built from bitmaps.
     */
    public static final int THUMB_SIZE = 150;

    public static WeixinApi get() {
        return WeixinApi.Holder.sInstance;
    }

    /**
     * createWXAPI must run before registerApp, which registers APPID on the handle it returns.
     */
    private WeixinApi(Context context) {
        mWXApi = WXAPIFactory.createWXAPI(context, APPID, true);
        mWXApi.registerApp(APPID);
    }


    /**
     * 分享图片到朋友
     *
     * @param localImage
     */
    public void shareImageToFriendSession(String localImage) {
        // Scene 0 is the same value as SendMessageToWX.Req.WXSceneSession used by other methods;
        // only the local path goes into the request and no thumbnail data is attached.
        SendMessageToWX.Req req = getImageRequest(localImage);
        req.scene = 0;
        mWXApi.sendReq(req);
    }

    /**
     * 分享图片到朋友圈
     *
     * @param localImage
     */
    public void shareImageToTimeline(String localImage) {
        SendMessageToWX.Req req = getImageRequest(localImage);
        // Scene 1 is the same value as SendMessageToWX.Req.WXSceneTimeline.
        req.scene = 1;
        mWXApi.sendReq(req);
    }

    /**
     * 分享图片到朋友
     *
     * @param bm
     */
    public void shareImageToFriendSession(Bitmap bm) {
        WXImageObject imgObj = new WXImageObject(bm);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is center-cropped from bm by decodeBitmapSync; a null or recycled bm gives
        // an empty array here rather than an exception.
        msg.thumbData = decodeBitmapSync(bm, THUMB_SIZE, THUMB_SIZE);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, so two requests made in the same
        // millisecond share an id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 0;
        mWXApi.sendReq(req);
    }

    /**
     * 分享图片到朋友圈
     *
     * @param bitmap
     */
    public void shareImageToTimeLine(Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // Same thumbnail path as the friend-session bitmap share; only the scene differs.
        msg.thumbData = decodeBitmapSync(bitmap, THUMB_SIZE, THUMB_SIZE);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 1;
        mWXApi.sendReq(req);
    }

    /**
     * 分享视频，标题同时用作描述
     *
     * @param url
     * @param title
     * @param thumbnail
     */
    public void shareVideoToFriendSessionWithUrl(String url, String title, String thumbnail, String description) {
        // title fills both the description and title arguments, so the sent message carries title
        // as both its title and its description.
        sendVideoRequest(url, title, title, thumbnail, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享图片到朋友
     *
     * @param url
     */
    public void shareImageToFriendSession(File url) {
        // url must be non-null because getImageRequest calls getPath on it.
        SendMessageToWX.Req req = getImageRequest(url);
        req.scene = 0;
        mWXApi.sendReq(req);
    }

    /**
     * 分享图片到朋友圈
     *
     * @param imageFile
     */
    public void shareImageToTimeline(File imageFile) {
        SendMessageToWX.Req req = getImageRequest(imageFile);
        req.scene = 1;
        mWXApi.sendReq(req);
    }

    /**
     * 分享文字到朋友
     *
     * @param msg
     */
    public void shareTextToFriendSession(String msg) {
        // The text goes into the text object and also into the message title and description.
        SendMessageToWX.Req req = getTextRequest(msg);
        req.scene = 0;
        mWXApi.sendReq(req);
    }

    /**
     * 分享url至朋友
     *
     * @param url
     */
    public void shareWebpageToFriendSessionWithUrl(String url, String imagePath, String title, String description) {
        // The argument order differs from this method's parameters: sendWebRequest takes title,
        // description, then imagePath.
        sendWebRequest(url, title, description, imagePath, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享url至朋友
     *
     * @param url
     * @param title
     * @param imageFile
     */
    public void shareWebpageToFriendSession(String url, String title, File imageFile) {
        SendMessageToWX.Req req = getWebRequest(url, title, imageFile);
        req.scene = 0;
        // Overwrites the title with a fixed string; the passed title was already placed in the
        // description by getWebRequest.
        req.message.title = "对眼分享";
        mWXApi.sendReq(req);
    }

    /**
     * 登录
     */
    public void signIn() {
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; state is the current time in milliseconds, and the reply
        // to this request comes back through handleIntent.
        req.scope = "snsapi_userinfo";
        req.state = "" + System.currentTimeMillis();
        mWXApi.sendReq(req);
    }

    /**
     * Hands an incoming intent to the SDK, which calls back into iwxapiEventHandler; replies to
     * the requests sent by this class are read this way.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        mWXApi.handleIntent(intent, iwxapiEventHandler);
    }

    public boolean isWXAppInstalled() {
        return mWXApi.isWXAppInstalled();
    }

    /**
     * 分享url 到朋友圈
     *
     * @param url
     * @param title
     * @param description
     */
    public void shareWebpageToTimeLineWithUrl(String url, String imagePath, String title, String description) {
        sendWebRequest(url, title, description, imagePath, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 分享url 到朋友圈
     *
     * @param url
     * @param title
     * @param imageFile
     */
    public void shareWebpageToTimeline(String url, String title, File imageFile) {
        SendMessageToWX.Req req = getWebRequest(url, title, imageFile);
        req.scene = 1;
        // Unlike the friend-session variant, the timeline share keeps the caller's title, so title
        // appears as both title and description.
        req.message.title = title;
        mWXApi.sendReq(req);
    }

    /**
     * Loads the thumbnail asynchronously and sends the request only from the load callback, so the
     * method returns before anything is sent. The anonymous listener can read scene because the
     * parameter is effectively final.
     */
    private void sendVideoRequest(String url, String description, String title, String thumnail, int scene) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;
        final WXMediaMessage msg = new WXMediaMessage();
        // The description parameter becomes the message title, and the title parameter becomes the
        // description.
        msg.title = description;
        msg.description = title;
        msg.mediaObject = video;
        ImageLoadUtils.loadImage(thumnail, new OnImageLoadListener() {
            @Override
            public void onLoadFinish(Bitmap resource) {
                if (resource != null && !resource.isRecycled()) {
                    // createScaledBitmap stretches the image to 150 by 150 without cropping,
                    // unlike decodeBitmapSync, so a non-square image changes its aspect ratio.
                    Bitmap thumb = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                    byte[] data = ImageUtils.bitmap2Bytes(thumb);
                    // 32 * 1024 is 32768 bytes; above that, the thumbnail is passed to
                    // ImageUtil.zoomBitmap at 100 by 100 and re-encoded.
                    if (data.length > 32 * 1024) {
                        Bitmap resizedThumb = ImageUtil.zoomBitmap(thumb, 100, 100);
                        data = ImageUtil.bitmap2Bytes(resizedThumb);
                    }
                    // A null or recycled resource leaves thumbData unset, and the video is still
                    // sent.
                    msg.thumbData = data;
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.scene = scene;
                req.message = msg;
                mWXApi.sendReq(req);
            }

            @Override
            public void onLoadFailed(Exception e) {
                // A load failure still sends the share, only without a thumbnail.
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.scene = scene;
                req.message = msg;
                mWXApi.sendReq(req);
            }
        });

    }

    /**
     * Uses the same asynchronous pattern as sendVideoRequest, but the thumbnail is center-cropped
     * by decodeBitmapSync.
     */
    private void sendWebRequest(String url, String title, String description, String thumbnail, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = description;
        msg.mediaObject = webpage;

        ImageLoadUtils.loadImage(thumbnail, new OnImageLoadListener() {
            @Override
            public void onLoadFinish(Bitmap resource) {
                // A null resource yields an empty byte array, which becomes thumbData.
                byte[] result = decodeBitmapSync(resource, THUMB_SIZE, THUMB_SIZE);
                msg.thumbData = result;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.scene = scene;
                req.message = msg;
                mWXApi.sendReq(req);
            }

            @Override
            public void onLoadFailed(Exception e) {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.scene = scene;
                req.message = msg;
                mWXApi.sendReq(req);
            }
        });
    }

    /**
     * Builds a web request with neither scene nor title; callers set both. thumnail may be null,
     * in which case no thumbnail is attached.
     */
    private SendMessageToWX.Req getWebRequest(String url, String title, File thumnail) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.description = title;
        msg.mediaObject = webpage;
        if (thumnail != null) {
            // The thumbnail bytes come from the file returned by ImageUtil.getSquareImageFile; a
            // null return skips the thumbnail.
            File thumd = ImageUtil.getSquareImageFile(thumnail);
            if (thumd != null) {
                try {
                    msg.thumbData = FileUtil.stream2bytes(new FileInputStream(thumd));
                } catch (IOException e) {
                    WowoLog.e(e);
                }
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        return req;
    }

    /**
     * Only the path reaches the SDK; the image file is not read here.
     */
    private SendMessageToWX.Req getImageRequest(String url) {
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = msg;
        return request;
    }

    private SendMessageToWX.Req getImageRequest(File url) {
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = url.getPath();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = msg;
        return request;
    }

    private SendMessageToWX.Req getTextRequest(String msg) {
        WXTextObject text = new WXTextObject();
        text.text = msg;
        WXMediaMessage message = new WXMediaMessage();
        message.description = msg;
        message.title = msg;
        message.mediaObject = text;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = message;
        return request;
    }


    /**
     * 生成缩略图数据
     */
    private byte[] decodeBitmapSync(Bitmap bitmap, int thumb_width, int thumb_height) {

        // Null or recycled input returns an empty array instead of throwing; the callers in this
        // class store it directly as thumbData.
        if (bitmap == null || bitmap.isRecycled()) {
            return new byte[0];
        }

        //按目标比例居中裁剪
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale;
        int startY = 0;
        int startX = 0;

        // Compares aspect ratios by cross-multiplying instead of dividing. Example: a 600x300
        // bitmap with a 150x150 target gives 90000 > 45000, so scale = 150/300 = 0.5, the crop
        // width becomes 300 and startX = (600 - 300) / 2 = 150.
        if (width * thumb_height > thumb_width * height) {
            scale = (float) thumb_height / (float) height;
            width = (int) (thumb_width / scale);
            startX = (bitmap.getWidth() - width) / 2;
        } else {
            // A taller or equally shaped source takes this branch: a 300x600 bitmap gives scale
            // 0.5, crop height 300 and startY 150.
            scale = (float) thumb_width / (float) width;
            height = (int) (thumb_height / scale);
            startY = (bitmap.getHeight() - height) / 2;
        }

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The crop rectangle is cut from the source and then scaled by the matrix, so the 300x300
        // crop above comes out at 150x150; filter false turns off bilinear filtering.
        Bitmap thumb = Bitmap.createBitmap(bitmap, startX, startY, width, height, matrix, false);
        byte[] result = ImageUtils.bitmap2Bytes(thumb);

        // The re-encode uses ImageUtil.bitmap2Bytes, a different helper from the ImageUtils one
        // used above.
        if (result.length > 32 * 1024) {
            Bitmap resizedThumb = ImageUtil.zoomBitmap(thumb, 100, 100);
            result = ImageUtil.bitmap2Bytes(resizedThumb);
        }
        return result;
    }

    /**
     * Same crop and compression as decodeBitmapSync, but run through TaskExecutor, with the result
     * or the failure delivered through AccountHelper.runOnUiThread; listener may be null.
     */
    private void decodeBitmapAsync(final Bitmap bitmap, final int thumb_width, final int thumb_height, final GetBitmapDataListener listener) {

        TaskExecutor.execute(2, () -> {

            if (bitmap == null || bitmap.isRecycled()) {
                AccountHelper.runOnUiThread(() -> {
                    if (listener != null) {
                        listener.onFailed();
                    }
                });
                return;
            }


            //按目标比例居中裁剪
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scale;
            int startY = 0;
            int startX = 0;

            if (width * thumb_height > thumb_width * height) {
                scale = (float) thumb_height / (float) height;
                width = (int) (thumb_width / scale);
                startX = (bitmap.getWidth() - width) / 2;
            } else {
                scale = (float) thumb_width / (float) width;
                height = (int) (thumb_height / scale);
                startY = (bitmap.getHeight() - height) / 2;
            }

            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap thumb = Bitmap.createBitmap(bitmap, startX, startY, width, height, matrix, false);
            byte[] result = ImageUtils.bitmap2Bytes(thumb);

            if (result.length > 32 * 1024) {
                Bitmap resizedThumb = ImageUtil.zoomBitmap(thumb, 100, 100);
                result = ImageUtil.bitmap2Bytes(resizedThumb);
            }

            // A final copy is needed because result is reassigned, and a lambda can only capture
            // effectively final variables.
            final byte[] finalResult = result;
            AccountHelper.runOnUiThread(() -> {
                if (listener != null) {
                    listener.onSuccess(finalResult);
                }
            });

        });

    }

}
