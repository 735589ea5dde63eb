/*
 * Holds app-wide helpers on one singleton: the application reference, a shared Moshi instance,
 * navigation fade options, and builders that turn stored media hashes into full image and video
 * URLs on MEDIA_HOST. The hash-to-URL methods all go through getPhoto or the private getVideoUrl,
 * and both leave values that already look like a URL or path untouched. GrowingIO analytics is
 * guarded by gioInit, so the people-variable setters do nothing until initGIO has run. Process and
 * package names are cached in fields after the first lookup, and most methods read app, so init
 * must be called first.
 */
package com.talvetra.wowos.base

import com.talvetra.wowos.base.api.WRetrofitClient
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.navigation.NavOptions
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.growingio.android.sdk.collection.Configuration
import com.growingio.android.sdk.collection.GrowingIO
import com.talvetra.welrenix.DNSManager
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.util.BaseDeviceUtils
import com.talvetra.wowos.base.util.DataUtil
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.notify.PushPermissCheckUtil
import com.talvetra.wowos.base.util.permission.PermissionUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.talvetra.wowos.base.util.PathUtil
import app.toast.BaseToast
import java.io.FileInputStream
import java.util.Date

object WowoKit {

    /**
     * Set only by init; any member that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: BaseApplication
    /**
     * Filled lazily by getPackageName, which checks isInitialized before writing it.
     */
    lateinit var sPackageName: String
    val OFFICIAL_ACCOUNT = "aqW0I0L2Hk71"
    /** The media host: the one server setting (WRetrofitClient.SERVER_OVERRIDE) when it is given. */
    private val MEDIA_HOST = WRetrofitClient.SERVER_OVERRIDE ?: "http://media.example"
    /**
     * Base for media URLs, with a trailing slash, so callers can append a relative path directly.
     */
    val baseImageUrl = "$MEDIA_HOST/"
    /** 图片资源URL格式化 **/
    private val PHOTO_V3_PREFIX = "$MEDIA_HOST/image"
    const val PHOTO_V2_S_SUBFIX = "_S.jpg"
    const val PHOTO_V2_M_SUBFIX = "_M.jpg"
    const val PHOTO_V2_L_SUBFIX = "_L.jpg"
    const val PHOTO_V2_B_SUBFIX = "_B.jpg"


    /**
     * Built on first use. Moshi consults adapters in the order they are added, so the explicit
     * Date adapter wins over the reflective Kotlin factory for Date fields. nullSafe lets a JSON
     * null map to a null Date.
     */
    val moshi: Moshi by lazy {
        Moshi.Builder().apply {
            add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            add(KotlinJsonAdapterFactory())
        }.build()
    }
    var source = ""



    /**
     * Cache for getCurrentProcessName; once set, even to an empty string, it is never looked up
     * again.
     */
    private var processName: String? = null
    //video v3
    private val VIDEO_V3_PREFIX = "$MEDIA_HOST/video"
    /**
     * The host part alone, with scheme and path dropped, taken from the same MEDIA_HOST the video
     * URLs are built on.
     */
    val VIDEO_V3_HOST = java.net.URL(MEDIA_HOST).host
    private val VIDEO_SUBFIX = ".mp4"
    private val VIDEO_S_SUBFIX = "_S.mp4"
    const val VIDEO_V3_SUBFIX = "_G.webp"

    /**
     * Guards both against a second startWithConfiguration call and against the setters below
     * running before the SDK is started.
     */
    private var gioInit = false
    /**
     * GrowingIO
     * */
    fun initGIO() {
        // Returning early makes repeated calls harmless.
        if (gioInit) {
            return
        }
        gioInit = true
        GrowingIO.startWithConfiguration(
            app,
            Configuration()
                .trackAllFragments()//启用Fragment自动埋点
                .setTestMode(true)//测试模式
                .setChannel(BaseDeviceUtils.getMarketSource())//设置自定义渠道
        )
        // Pushes profile variables only when a user is logged in, has a stored id and is found in
        // the local ObjectBox user box; otherwise the SDK starts without a user id.
        if (ObjectBox.isLogin() && !TextUtils.isEmpty(ObjectBox.tryGetCurrentUserId())) {
            val user = ObjectBox.userBoxStore
                .boxFor(WowoUserBean::class.java)
                .query()
                .equal(WowoUserBean_.wid, ObjectBox.tryGetCurrentUserId()!!)
                .build()
                .findFirst()
            user?.let {
                setGIOPeopleVariable(it)
            }
        }
    }

    /**
     * Same permission and channel variables as setGIOPeopleVariable, without gender or user id,
     * for when there is no user to attach.
     */
    fun setGIOPermissionVariable() {
        if (!gioInit) {
            return
        }
        AbstractGrowingIO.getInstance()
            .setPeopleVariable("isDebugUser", MMKVDefault().decodeString("lastLoginPhone", "").startsWith("16020"))
            .setPeopleVariable("albumP", PermissionUtil.getInstance().checkAlbumP())
            .setPeopleVariable("cameraP", PermissionUtil.getInstance().checkCameraP())
            .setPeopleVariable("microphoneP", PermissionUtil.getInstance().checkMicrophoneP())
            .setPeopleVariable("locationP", PermissionUtil.getInstance().checkLocationP())
            .setPeopleVariable("contactsP", PermissionUtil.getInstance().checkContactsP())
            .setPeopleVariable("marketSource", BaseDeviceUtils.getMarketSource())
            .setPeopleVariable("notificationP", PushPermissCheckUtil.havePushPermission())

    }


    /**
     * Permission flags are read at call time, so calling this again after a permission change
     * refreshes the values on the profile.
     */
    fun setGIOPeopleVariable(user: WowoUserBean) {
        if (!gioInit) {
            return
        }
        AbstractGrowingIO.getInstance()
            .setPeopleVariable("isDebugUser", MMKVDefault().decodeString("lastLoginPhone", "").startsWith("16020"))
            .setPeopleVariable("gender", user.gender)//用户性别
            .setPeopleVariable("albumP", PermissionUtil.getInstance().checkAlbumP())
            .setPeopleVariable("cameraP", PermissionUtil.getInstance().checkCameraP())
            .setPeopleVariable("microphoneP", PermissionUtil.getInstance().checkMicrophoneP())
            .setPeopleVariable("locationP", PermissionUtil.getInstance().checkLocationP())
            .setPeopleVariable("contactsP", PermissionUtil.getInstance().checkContactsP())
            .setPeopleVariable("marketSource", BaseDeviceUtils.getMarketSource())
            .setPeopleVariable("notificationP", PushPermissCheckUtil.havePushPermission())
            .setUserId(user.wid)
    }

    fun init(app: BaseApplication) {
        this.app = app
    }

    /**
     * Tries ActivityManager's list of running processes first, then falls back to reading
     * /proc/<pid>/cmdline. Returns an empty string when context is null or both attempts fail.
     */
    private fun getProcessNameInternal(context: Context?): String {
        val pid = android.os.Process.myPid()
        var processName = ""
        if (context == null || pid <= 0) {
            return processName
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (manager != null) {
            manager.runningAppProcesses?.let { pids ->
                try {
                    // A miss leaves processName empty and falls through to the /proc read.
                    val p = pids.find { it.pid == pid }
                    p?.let {
                        processName = p.processName
                        return processName
                    }
                } catch (ignored: Exception) {
                }

            }
        }

        // Only the first 128 bytes of cmdline are read, so a longer name is cut there.
        val buffer = ByteArray(128)
        var `in`: FileInputStream? = null
        try {
            `in` = FileInputStream("/proc/$pid/cmdline")
            val len = `in`.read(buffer)
            if (len > 0) {
                var i = 0
                while (i < len) {
                    // Because infix and binds tighter than >, this stops at the first NUL or any
                    // byte with the high bit set. The name ends at the first NUL, so
                    // "com.app:push\0" yields "com.app:push".
                    if (buffer[i].toInt() and 255 > 128 || buffer[i] <= 0) {
                        break
                    }
                    i++
                }
                processName = String(buffer, 0, i)
                `in`.close()
                return processName
            }
            `in`.close()
        } catch (e: Exception) {
            return processName
        } finally {
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (ignored: Exception) {

                }

            }
        }

        return processName
    }

    /**
     *
     * 取得全局context  <br></br>
     */
    fun getapplicationContext(): Context {
        return app.applicationContext
    }


    /**
     * The first result is cached, so context is only used on the first call.
     */
    fun getCurrentProcessName(context: Context): String {
        if (processName != null) {
            return processName!!
        }

        processName = getProcessNameInternal(context)
        return processName!!
    }

    /**
     * Compares the current process name with the package name stripped of any ":suffix". If either
     * name comes back empty, it assumes the main process and returns true.
     */
    fun isRunningInMainProcess(): Boolean {
        val currentProcessName = getCurrentProcessName(app)
        val packageName = getPackageName()
        return if (!TextUtils.isEmpty(currentProcessName) && !TextUtils.isEmpty(packageName)) {
            currentProcessName == packageName
        } else true
    }


    /**
     * 获取当前应用的包名并保存下来
     *
     * @return 当前应用的包名
     */
    fun getPackageName(): String {
        // Example: a packageName of "com.app:remote" is stored as "com.app". With several colons,
        // the cut is at the last one.
        if (!::sPackageName.isInitialized) {
            sPackageName = app.packageName
            val index: Int = sPackageName.indexOf(":")
            if (index >= 0) {
                sPackageName = sPackageName.substring(0, sPackageName.lastIndexOf(":"))
            }
        }
        return sPackageName
    }

    fun getChatPhoto400(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        // Anything containing ":", "http" or "/" is treated as a ready URL or path; a bare hash
        // becomes the medium "_M.jpg" image.
        return if (url.contains(":") || url.contains("http") || url.contains("/")) url else getPhotoM(url)
    }


    fun getPhotoS(url: String): String {
        return getPhoto(url, PHOTO_V3_PREFIX, PHOTO_V2_S_SUBFIX)
    }

    fun getPhotoM(url: String): String {
        return getPhoto(url, PHOTO_V3_PREFIX, PHOTO_V2_M_SUBFIX)
    }

    fun getPhotoL(url: String): String {
        return getPhoto(url, PHOTO_V3_PREFIX, PHOTO_V2_L_SUBFIX)
    }

    fun getPhotoB(url: String): String {
        return getPhoto(url, PHOTO_V3_PREFIX, PHOTO_V2_B_SUBFIX)
    }

    /**
     * 图片地址格式化；
     * @param photo 图片的存储hash值 or 图片的绝对地址
     * @param prefix 地址前缀
     * @param subfix _M.jpg  S/ M/ L/ B
     */
    private fun getPhoto(photo: String, prefix: String, subfix: String): String {
        var photo = photo
        if (TextUtils.isEmpty(photo)) {
            return ""
        }
        if (!photo.contains(":") && !photo.contains("http") && !photo.contains("/")) {
            try {
                photo = String.format("%s/%s/%s/%s%s", prefix, photo.substring(0, 2), photo.substring(2, 4), photo, subfix)
            } catch (e: Exception) {
                photo = ""
            }

        }
        return photo
    }


    /**
     * An empty url falls through to getPhotoS, which returns "" for empty input. Bare hashes get
     * the small "_S.jpg" size.
     */
    fun getHeadPhoto(url: String): String {
        var photo = if (TextUtils.isEmpty(url)) {
            ""
        } else {
            url
        }
        if (!photo.contains(":") && !photo.contains("http") && !photo.contains("/")) {
            photo = getPhotoS(photo)
        }
        return photo
    }


    /**
     * Posters share the video directory layout but use the "_B.jpg" image suffix.
     */
    fun getVideoPoster(url: String): String {
        return getPhoto(url, VIDEO_V3_PREFIX, PHOTO_V2_B_SUBFIX)
    }

    /**
     * httpDNS
     * */
    fun getVideoUrl(url: String, useDNS: Boolean = isDnsEnable()): String {
        return getVideoUrl(url, VIDEO_SUBFIX, useDNS)
    }

    fun getVideoUrlS(url: String,useDNS: Boolean = isDnsEnable()): String {
        return getVideoUrl(url, VIDEO_S_SUBFIX,useDNS)
    }


    /**
     * Builds the same two-level hash path as getPhoto, with a video suffix. There is no try/catch
     * here, so a bare path shorter than 4 characters throws from substring.
     */
    private fun getVideoUrl(path: String, subfix: String, useDNS: Boolean = isDnsEnable()): String {
        var temp = path
        if (TextUtils.isEmpty(temp)) {
            return ""
        }
        if (!temp.contains(":") && !temp.contains("http") && !temp.contains("/")) {
            temp = String.format(
                "%s/%s/%s/%s%s",
                VIDEO_V3_PREFIX,
                path.substring(0, 2),
                path.substring(2, 4),
                path,
                subfix
            )
        }
        // The DNS rewrite also runs on values that were already full URLs, not only on ones built
        // from a hash.
        if (useDNS) {
            temp = DNSManager.getInstance(app.appId).getUseableURL(temp)
        }
        WowoLog.d("HttpDNS==" + temp)
        return temp
    }

    /**
     * Animated WebP preview of a video, stored in the video directory with the "_G.webp" suffix.
     */
    fun getVideoWebp(url: String): String {
        return getPhoto(url, VIDEO_V3_PREFIX, VIDEO_V3_SUBFIX)
    }

    fun isDnsEnable(): Boolean {
        // The stored int defaults to 0, so DNS rewriting stays off until the config is written as
        // exactly 1.
        return MMKVDefault().decodeInt("dnsEnableConfig", 0) == 1
    }

    fun isOfficialAccount(wid: String?): Boolean {
        // TextUtils.equals handles a null wid and returns false for it.
        return TextUtils.equals(wid, OFFICIAL_ACCOUNT)
    }

    /**
     * Uses the same fade-in and fade-out for forward and back navigation, and is built once on
     * first access.
     */
    val navOption by lazy {
        NavOptions.Builder().apply {
            setEnterAnim(R.anim.common_fade_in)
            setPopEnterAnim(R.anim.common_fade_in)
            setExitAnim(R.anim.common_fade_out)
            setPopExitAnim(R.anim.common_fade_out)
        }.build()
    }

    /**
     * 取得设备ID
     *
     * @return 设备ID
     */
    fun getDeviceId(): String {
        val imei = BaseDeviceUtils.getIMEI()
        var deviceId = ""
        // Yields an empty string when no IMEI value is available; otherwise it returns the IMEI
        // passed through PathUtil.encode.
        deviceId = if (DataUtil.hasValue(imei)) {
            imei?.let {
                PathUtil.encode(it)
            }!!
        } else {
            ""
        }
        WowoLog.d("DeviceId==$deviceId")
        return deviceId
    }

    /**
     * 打开浏览器并且设置网址
     *
     * @param url 需要显示的url
     */
    fun openBrowser(url: String) {
        val uri = Uri.parse(url)

        //启动浏览器
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        // NEW_TASK is required because the activity is started from the application context rather
        // than an Activity. If no app can handle the URI, startActivity throws
        // ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }


    /**
     * 拷贝文本到剪贴板
     */
    fun setClipboardText(text: CharSequence?) {
        // A null text returns silently, with no toast.
        text ?: return
        try {
            val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is left empty; only the text is copied.
            val copyText  = ClipData.newPlainText("", text)
            clip.setPrimaryClip(copyText);
            BaseToast.show("复制成功")
        } catch (ne: Exception) {
            // A failure from the clipboard service is logged and shown as a failure toast instead
            // of being thrown.
            WowoLog.e(ne)
            BaseToast.show("复制失败")
        }
    }

}
