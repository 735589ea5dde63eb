/*
 * Wraps the Tencent QQ SDK for login, logout and sharing to QQ chat and QZone. One lazily created
 * instance on the app context holds a Tencent object built from APPID and a QQShare built on its
 * token. Each share method fills a Bundle with req_type, text, link, appName and image keys, then
 * passes it to qqShare.shareToQQ, tencent.shareToQzone or tencent.publishToQzone. Exceptions
 * thrown while building or sending are logged and swallowed, so callers learn results only through
 * the IUiListener. Overloads turn a single URL or a File into the list or string forms.
 */
package com.talvetra.wowos.utils.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.util.WowoLog

import com.talvetra.wowos.base.util.PathUtil
import com.tencent.connect.share.QQShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

import java.io.File
import java.util.ArrayList

/**
 * The constructor is private, so the companion's instance is the only way to get an object.
 */
class QQApi private constructor(val context: Context) {
    var tencent: Tencent
    var qqShare: QQShare

    init {
        // APPID is read once here, so changing it after instance is first accessed has no effect.
        tencent = Tencent.createInstance(APPID, context)
        // QQShare uses this Tencent object's token, so sharing and login work on the same session.
        qqShare = QQShare(this.context, tencent.qqToken)
    }

    companion object {
        /**
         * Mutable and exposed as a Java field. It must be set before instance is first touched.
         */
        @JvmField
        var APPID = "YOUR_QQ_APP_ID"

        @JvmStatic
        fun hasQQInstalled(): Boolean {
            return checkAppInstalled("com.tencent.mobileqq")
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first access builds only one QQApi.
         */
        val instance: QQApi by lazy {
            QQApi(WowoKit.app)
        }
    }

    /**
     * Forwards an activity result to the SDK, which reports the outcome to loginListener.
     */
    fun handleLoginData(requestCode: Int, resultCode: Int, data: Intent, loginListener: IUiListener) {
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
    }

    fun login(activity: Activity, listener: IUiListener): Int {
        // Uses the scope "all" when the caller does not give one.
        return login(activity, "all", listener)
    }

    fun login(activity: Activity, scope: String, listener: IUiListener): Int {
        // When an access token is held, logout runs before the new login call.
        if (!TextUtils.isEmpty(
                tencent.accessToken
            )
        ) {
            logout(activity)
        }
        return tencent.login(activity, scope, listener)
    }

    fun logout(context: Context) {
        tencent.logout(context)
    }

    fun shareToQQWithUrl(
        title: String,
        imgUrl: String,
        content: String,
        linkUrl: String,
        activity: Activity,
        listener: IUiListener?
    ) {
        try {
            val params = Bundle()
            // req_type 1 with title, targetUrl, summary and a single imageUrl string, sent to QQ
            // chat.
            params.putInt("req_type", 1)
            params.putString("title", title)
            params.putString("targetUrl", linkUrl)
            params.putString("summary", content)
            params.putString("appName", "对眼")
            params.putString("imageUrl", imgUrl)
            qqShare.shareToQQ(activity, params, listener)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    fun shareToShuoShuoWithImg(
        imgUrls: ArrayList<String>,
        title: String,
        activity: Activity,
        listener: IUiListener
    ) {
        try {
            val params = Bundle()
            // req_type 3 goes through publishToQzone. The imageUrl list key is added only when the
            // list has entries.
            params.putInt("req_type", 3)
            params.putString("summary", title)
            params.putString("appName", "对眼")
            if (imgUrls.size > 0) {
                params.putStringArrayList("imageUrl", imgUrls)
            }
            tencent.publishToQzone(activity, params, listener)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    fun shareToQQZoneWithUrlImg(
        title: String,
        imgUrl: String,
        content: String,
        linkUrl: String,
        activity: Activity,
        listener: IUiListener
    ) {
        val imgUrls = ArrayList<String>()
        // An empty URL leaves the list empty, so the list overload omits the image key.
        if (!PathUtil.isEmpty(imgUrl)) {
            imgUrls.add(imgUrl)
        }
        shareToQQZoneWithUrlImg(title, imgUrls, content, linkUrl, activity, listener)
    }

    fun shareToQQZoneWithLocalImg(
        title: String,
        filePath: File,
        content: String,
        linkUrl: String,
        activity: Activity,
        listener: IUiListener
    ) {
        // Converts the File to its path string and delegates to the String overload.
        val imgPath = filePath.path
        shareToQQZoneWithLocalImg(title, imgPath, content, linkUrl, activity, listener)
    }

    fun shareToShuoShuoWithImg(
        imgUrl: String,
        title: String,
        activity: Activity,
        listener: IUiListener
    ) {
        val imgUrls = ArrayList<String>()
        // As in the QZone URL overload, an empty URL gives an empty list.
        if (!PathUtil.isEmpty(imgUrl)) {
            imgUrls.add(imgUrl)
        }
        shareToShuoShuoWithImg(imgUrls, title, activity, listener)
    }

    /**
     * List overload that the single-URL variant delegates to. QZone variants send through
     * tencent.shareToQzone, while QQ variants use qqShare.shareToQQ.
     */
    fun shareToQQZoneWithUrlImg(
        title: String,
        imgUrls: ArrayList<String>,
        content: String,
        linkUrl: String, activity: Activity,
        listener: IUiListener
    ) {
        try {
            val params = Bundle()
            params.putInt("req_type", 1) //分享类型
            params.putString("title", title) //分享的标题
            params.putString("targetUrl", linkUrl) //跳转URL
            params.putString("summary", content) //分享内容
            params.putString("appName", "对眼")
            // As in shareToShuoShuoWithImg, the image list is attached only when non-empty.
            if (imgUrls.size > 0) {
                params.putStringArrayList("imageUrl", imgUrls) //图片链接
            }
            tencent.shareToQzone(activity, params, listener)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    fun shareToQQWithLocalImg(imgPath: String, activity: Activity, listener: IUiListener) {
        try {
            val params = Bundle()
            // req_type 5 shares only an image, here given by local path under imageLocalUrl.
            params.putInt("req_type", 5) //分享类型
            params.putString("appName", "对眼") //分享的应用名
            params.putString("imageLocalUrl", imgPath) //分享的图片
            qqShare.shareToQQ(activity, params, listener)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    fun shareToQQWithUrlImg(imgUrl: String, activity: Activity, listener: IUiListener?) {
        try {
            val params = Bundle()
            params.putInt("req_type", 5) //分享类型
            params.putString("appName", "对眼") //分享的应用名
            // Same image-only share, but the image is given by URL under imageUrl.
            params.putString("imageUrl", imgUrl) //分享的图片
            qqShare.shareToQQ(activity, params, listener)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    fun shareToQQZoneWithLocalImg(
        title: String,
        imgPath: String,
        content: String,
        linkUrl: String,
        activity: Activity,
        listener: IUiListener
    ) {
        try {
            val params = Bundle()
            params.putInt("req_type", 1) //分享类型
            params.putString("title", title) //分享的标题
            params.putString("targetUrl", linkUrl) //跳转URL
            params.putString("summary", content) //分享内容
            params.putString("appName", "对眼")
            // Same QZone link share as the list overload, but with one local image path instead of
            // a URL list.
            params.putString("imageLocalUrl", imgPath) //分享的图片本地
            tencent.shareToQzone(activity, params, listener)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    fun shareToQQ2ZoneWithLocalImg(imgPath: String, activity: Activity, listener: IUiListener) {
        try {
            val params = Bundle()
            params.putInt("req_type", 5) //分享类型
            params.putString("appName", "对眼") //分享的应用名
            params.putString("imageLocalUrl", imgPath) //分享的图片本地
            // Differs from shareToQQWithLocalImg only by cflag set to 1.
            params.putInt("cflag", 0x00000001)
            qqShare.shareToQQ(activity, params, listener)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }

    fun shareToQQWithLocalUrl(
        title: String,
        imgPath: String,
        content: String,
        linkUrl: String,
        activity: Activity,
        listener: IUiListener
    ) {
        try {
            val params = Bundle()
            // QQ chat link share like shareToQQWithUrl, but the image comes from a local path
            // under imageLocalUrl.
            params.putInt("req_type", 1)
            params.putString("title", title)
            params.putString("targetUrl", linkUrl)
            params.putString("summary", content)
            params.putString("appName", "对眼")
            params.putString("imageLocalUrl", imgPath)
            qqShare.shareToQQ(activity, params, listener)
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }
}
