/*
 * Backs a camera capture screen: it builds the camera configuration, drives a CameraController
 * from preview to recording or photo capture, and reports results and UI actions as one-shot Event
 * values through LiveData. startPreview must run first, since it opens the camera with sdkConfig
 * and hands over the preset filters, the surface and the preview size. startRecording stores a new
 * videoPath, which stopRecording later reports; photo results are reported by takePhoto. Both send
 * their result through takePhotoEvent, where the first MediaParam flag tells photo from video and
 * an empty path means failure. Failed uploads are DBPublishBean rows in ObjectBox with state 2,
 * which the screen watches through getLiveData and can delete or retry.
 */
package com.talvetra.wowos.home.model

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.text.TextUtils
import android.view.SurfaceHolder
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.callback.RecordCallback
import app.camera.callback.TakePhotoCallback
import app.camera3.CameraController
import app.camera3.config.ActivityCallback
import app.camera3.helper.CameraSizeHelper
import app.toast.BaseToast
import camera.settings.CameraParams
import camera.settings.Size2
import com.core.glcore.util.BitmapPrivateProtocolUtil
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean_
import com.talvetra.wowos.base.recoder.FiltersManager
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.ImageUtil
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.permission.PermissionUtil
import com.talvetra.wowos.base.util.storage.FileUtil
import com.talvetra.wowos.base.util.storage.LocalPathUtil
import com.talvetra.wowos.base.util.storage.UniqueIDentity
import com.talvetra.wowos.base.util.storage.WowoDir
import com.talvetra.wowos.ext.Event
import com.dorviria.mcamera.filtermanager.MMPresetFilter
import com.tencent.mmkv.MMKV
import io.objectbox.android.ObjectBoxLiveData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 录制页
 */
class RecordViewModel : ViewModel() {
    /**
     * Request codes passed to requestPermission, so the permission result handler can tell the
     * full request (10001) from the storage-only request (10002).
     */
    val PERMISSION_CODE = 10001
    val ALBUM_CODE = 10002
    /**
     * Built by getLiveData on its first call and reused afterwards, so every observer shares one
     * query-backed LiveData.
     */
    private var publishLiveData: ObjectBoxLiveData<DBPublishBean>? = null

    /**
     * Written by startRecording and read by stopRecording's onRecordFinished, so a finished
     * recording reports the path of the latest start.
     */
    private var videoPath = ""

    // 默认配置
    val sdkConfig: ActivityCallback by lazy {
        // Lazy, so the MMKV read and the size lookup happen on first access, normally when
        // startPreview opens the camera.
        val param = CameraParams.createDefault()
        //设置聚焦模式
        param.focusMode =
            if (MMKV.defaultMMKV().decodeInt("app.last.camera", 0) == Camera.CameraInfo.CAMERA_FACING_BACK) {
                // The last camera is read from MMKV and defaults to 0, which is
                // CAMERA_FACING_BACK, so a fresh install gets focus mode 0 and only a saved front
                // camera gets 1.
                0
            } else {
                1
            }
        // 设置详细SDK 参数
        param.bitrate = 8 * 1024 * 1024
        // The bitrate above is 8 * 1024 * 1024 = 8,388,608. The preview size is the helper's best
        // match for 1280x720 at ratio 1.7777778, i.e. 16:9.
        val previewSize = CameraSizeHelper.getBestSize(
            WowoKit.getapplicationContext(),
            Size2(1280, 720),
            0,
            1.7777778f
        )
        // The recorded video is portrait 720x1280, the swapped preview target.
        param.videoSize = Size2(720, 1280)
        param.audioBitrate = 1
        param.frameRate = 30
        param.previewSize = previewSize
        ActivityCallback.Builder(param).build()
    }

    /**
     * Returns the temp image dir plus a new unique id and ".jpg", or an empty string when the dir
     * is null or its path is empty.
     */
    private fun getImageOutPath(): String {
        val file = LocalPathUtil.getRecorderTempImageDir()
        val dir: String = file?.absolutePath ?: ""
        return if (TextUtils.isEmpty(dir)) {
            ""
        } else dir + File.separator + UniqueIDentity.nextId() + ".jpg"
    }

    /**
     * Loaded once and passed to the controller in startPreview.
     */
    val filters: List<MMPresetFilter> by lazy {
        FiltersManager.allFilters
    }

    /**
     * Each UI action below sets its LiveData through .value, which LiveData allows only on the
     * main thread, and wraps Unit in a fresh Event so that observers see one signal per action.
     */
    private val _switchCameraEvent = MutableLiveData<Event<Unit>>()
    val switchCameraEvent: LiveData<Event<Unit>> = _switchCameraEvent
    private val _jumpAlbumEvent = MutableLiveData<Event<Unit>>()
    val jumpAlbumEvent: LiveData<Event<Unit>> = _jumpAlbumEvent
    private val _showFilterEvent = MutableLiveData<Event<Unit>>()
    val showFilterEvent: LiveData<Event<Unit>> = _showFilterEvent
    private val _showMusicEvent = MutableLiveData<Event<Unit>>()
    val showMusicEvent: LiveData<Event<Unit>> = _showMusicEvent
    private val _jumpUserProfileEvent = MutableLiveData<Event<Unit>>()
    val jumpUserProfileEvent: LiveData<Event<Unit>> = _jumpUserProfileEvent
    private val _jumpMessageEvent = MutableLiveData<Event<Unit>>()
    val jumpMessageEvent: LiveData<Event<Unit>> = _jumpMessageEvent
    private val _jumpNearbyVideoEvent = MutableLiveData<Event<Unit>>()
    val jumpNearbyVideoEvent: LiveData<Event<Unit>> = _jumpNearbyVideoEvent

    /**
     * Lifts the footer by the given margin, 45dp converted to pixels by default.
     */
    fun setFootBottomMargin(footer: FrameLayout, margin: Int = UIUtils.dipToPx(45F)) {
        // The cast needs the footer's parent to give FrameLayout.LayoutParams, otherwise it
        // throws. Assigning the params back makes the view lay out again with the new margin.
        val layoutParams = footer.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = margin
        footer.layoutParams = layoutParams
    }

    /**
     * Carries results for both photos and videos, so observers must check the first MediaParam
     * flag as well as the path.
     */
    private val _takePhotoEvent = MutableLiveData<Event<MediaParam>>()
    val takePhotoEvent: LiveData<Event<MediaParam>> = _takePhotoEvent
    fun stopRecord(recorder: CameraController, isDelay: Boolean = true) {
        // Runs on the IO dispatcher, so the stopPreview call never blocks the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Waits 300 ms before stopping the preview unless isDelay is false.
            if (isDelay) {
                delay(300)
            }
            WowoLog.i("record stopRecord")
            recorder.stopPreview()
        }
    }

    /**
     * 停止录制
     */
    fun stopRecording(recorder: CameraController, toTakePhoto: Boolean = false) {
        // applySticker is given a RecordCallback, and the result arrives only through it. Every
        // branch uses postValue because the callback thread is not fixed here.
        viewModelScope.launch() {
            recorder.applySticker(object : RecordCallback {
                override fun onFinishingProgress(progress: Int) {
                }

                override fun onFinishError(errMsg: String) {
                    // 编码失败
                    BaseToast.show(errMsg)
                    // An empty path signals failure. The first MediaParam argument is false
                    // on recording paths and true on photo paths.
                    _takePhotoEvent.postValue(Event(MediaParam(false, false, path = "")))
                }

                // On success the path sent is whatever videoPath held when the callback ran.
                override fun onRecordFinished() {

                    // 如果录制到一半要拍照，则录制完成执行拍照
                    if (toTakePhoto) {
                        // Chaining into takePhoto means the observer gets the photo result instead
                        // of the video path.
                        takePhoto(recorder)
                    } else {
                        _takePhotoEvent.postValue(
                            Event(
                                MediaParam(
                                    false,
                                    false,
                                    path = videoPath
                                )
                            )
                        )
                    }
                }

            })

        }
    }

    /**
     * Fired by both deletePublishError and retryPublishError before their database work, so the
     * error banner hides at once.
     */
    private val _gonePublishError = MutableLiveData<Event<Unit>>()
    val gonePublishError: LiveData<Event<Unit>> = _gonePublishError
    /**
     * _cancelRecord is declared further down, but all property initializers run during
     * construction, so it exists before any method can be called.
     */
    fun cancelRecord() {
        _cancelRecord.value = Event(Unit)
    }

    private val _finishRecord = MutableLiveData<Event<Unit>>()
    val finishRecord: LiveData<Event<Unit>> = _finishRecord
    fun finishRecord() {
        _finishRecord.value = Event(Unit)
    }

    /**
     * Only calls lockFocus on the controller; resumeRecording below only calls takePhoto.
     */
    fun pauseRecording(recorder: CameraController) {
        recorder.lockFocus()
    }

    fun resumeRecording(recorder: CameraController) {
        recorder.takePhoto()
    }

    /**
     * Release runs on the IO dispatcher; the controller should not be used after this.
     */
    fun release(recorder: CameraController) {
        viewModelScope.launch(Dispatchers.IO) {
            WowoLog.i("record release")
            recorder.release()
        }
    }

    fun startRecording(recorder: CameraController) {
        AbstractGrowingIO.getInstance().track("record")
        viewModelScope.launch() {
            // removeLast runs before the new output path is chosen and set.
            recorder.removeLast()
            // An empty result means no usable storage; the user sees a toast and observers get a
            // failed video result.
            videoPath = LocalPathUtil.generateVideoPath()
            if (TextUtils.isEmpty(videoPath)) {
                BaseToast.show("没有找到SD卡，无法录制视频")
                _takePhotoEvent.postValue(Event(MediaParam(false, false, path = "")))
                return@launch
            }
            // setFilterPath receives the output path before takePhoto is called. Any exception
            // from either call is logged and turned into an empty-path video result.
            try {
                recorder.setFilterPath(videoPath)
                recorder.takePhoto()
            } catch (e: Exception) {
                _takePhotoEvent.postValue(Event(MediaParam(false, false, path = "")))
                WowoLog.e("RecordError", e)
            }
        }
    }

    fun showFilter() {
        _showFilterEvent.value = Event(Unit)
    }

    fun showMusic() {
        _showMusicEvent.value = Event(Unit)
    }

    /**
     * 跳转相册页面
     */
    fun jumpAlbum() {
        _jumpAlbumEvent.value = Event(Unit)
    }

    /**
     * 跳转user profile 页面
     */
    fun jumpUserProfile() {
        _jumpUserProfileEvent.value = Event(Unit)
    }

    /**
     * 点击消息
     */
    fun jumpMessage() {
        _jumpMessageEvent.value = Event(Unit)
        AbstractGrowingIO.getInstance().track("clickMessageIcon")
    }

    /**
     * 点击附近视频
     */
    fun jumpNearbyVideo() {
        _jumpNearbyVideoEvent.value = Event(Unit)
        AbstractGrowingIO.getInstance().track("click_near_icon")
    }

    fun switchCamera() {
        _switchCameraEvent.value = Event(Unit)
        AbstractGrowingIO.getInstance().track("clickSwitchCameraIcon")
    }

    /**
     * Removes only the first row found with state 2, while retryPublishError resets all of them.
     */
    fun deletePublishError() {
        _gonePublishError.value = Event(Unit)
        viewModelScope.launch(Dispatchers.IO) {
            val store = ObjectBox.userBoxStore
            val dbPublishBeanBox = store.boxFor(DBPublishBean::class.java)
            val dbPublishBean =
                dbPublishBeanBox.query().equal(DBPublishBean_.state, 2L).build().findFirst()
            if (dbPublishBean != null) {
                dbPublishBeanBox.remove(dbPublishBean)
                // The local file is deleted only when the row's from field is "camera".
                // deleteLocalMedia starts its own coroutine, so the file may still exist when this
                // one ends.
                if (TextUtils.equals(dbPublishBean.from, "camera")) {
                    deleteLocalMedia(dbPublishBean.localPath)
                }
            }

        }
    }

    /**
     * Each state-2 row is set to 0 and saved back in one put. Because getLiveData's query excludes
     * state 0, retried rows drop out of the observed list.
     */
    fun retryPublishError() {
        _gonePublishError.value = Event(Unit)
        viewModelScope.launch(Dispatchers.IO) {
            val store = ObjectBox.userBoxStore
            val dbPublishBeanBox = store.boxFor(DBPublishBean::class.java)
            val dbPublishBean =
                dbPublishBeanBox.query().equal(DBPublishBean_.state, 2L).build().find()
            for (publish in dbPublishBean) {
                publish.state = 0
            }
            dbPublishBeanBox.put(dbPublishBean)
        }
    }

    /**
     * 删除上传失败的临时资源
     */
    fun deleteLocalMedia(str: String) {
        // A missing file is skipped. Any exception while checking or deleting is only logged, so
        // callers get no failure signal.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val localFile = File(str)
                if (localFile.exists()) {
                    localFile.delete()
                }
            } catch (e: Exception) {
                WowoLog.i(e)

            }
        }
    }

    fun errorEmpty() {
    }

    /**
     * Lazily creates the observed query on first call and caches it in publishLiveData.
     */
    fun getLiveData(): ObjectBoxLiveData<DBPublishBean> {
        var liveData = publishLiveData
        if (liveData == null) {
            val store = ObjectBox.userBoxStore
            val dbPublishBeanBox = store.boxFor(DBPublishBean::class.java)
            // Matches every row whose state is not 0, including failed rows with state 2.
            val query = dbPublishBeanBox.query().notEqual(DBPublishBean_.state, 0).build()
            liveData = ObjectBoxLiveData(query)
            publishLiveData = liveData
        }
        return liveData
    }

    fun takePhoto(recorder: CameraController) {
        // Unlike the callback paths, the early failure below uses .value, so it is delivered
        // synchronously on the calling thread.
        AbstractGrowingIO.getInstance().track("takePhoto")
        val path = LocalPathUtil.generatePhotoPath()
        if (TextUtils.isEmpty(path)) {
            _takePhotoEvent.value = Event(MediaParam(true, false, path = ""))
            BaseToast.show("没有找到SD卡，无法拍照")
            return
        }

        // applyFilter is given the photo path and a TakePhotoCallback. The result is posted from
        // inside the callback, so success and failure arrive asynchronously.
        viewModelScope.launch {
            recorder.applyFilter(path, object : TakePhotoCallback {
                override fun onTakePhotoComplete(code: Int, error: Exception?) {
                    // When the callback carries an error, the result is an empty-path photo event
                    // and the temp photo folder is not cleared. In every other case it is cleared
                    // after the copy is saved.
                    if (error != null) {
                        _takePhotoEvent.postValue(Event(MediaParam(true, false, path = "")))
                        WowoLog.e("TakePhotodError", error)
                    } else {
                        // The camera output at path is decoded, then rewritten as a quality-100
                        // JPEG under the recorder temp image dir. A failed decode or save sends an
                        // empty path.
                        val bitmap = BitmapPrivateProtocolUtil.getBitmap(path)
                        // A null or already recycled bitmap counts as a failure. For a good
                        // bitmap, an unsaved copy also yields an empty path.
                        if (bitmap != null && !bitmap.isRecycled) {
                            val outPath = getImageOutPath()
                            val saveRes = if (ImageUtil.saveBitmap(bitmap, outPath, 100)) {
                                outPath
                            } else {
                                ""
                            }
                            _takePhotoEvent.postValue(
                                Event(
                                    MediaParam(
                                        true,
                                        false,
                                        path = saveRes
                                    )
                                )
                            )
                        } else {
                            _takePhotoEvent.postValue(Event(MediaParam(true, false, path = "")))
                        }
                        // 清除本次拍照的临时资源
                        FileUtil.deleteAllFiles(FileUtil.getDir(WowoDir.imwowo_users_current_photo), true)
                    }
                }
            })
        }
    }

    /**
     * Opening the camera runs on viewModelScope, and the time it takes is logged in milliseconds.
     */
    fun startPreview(recorder: CameraController, holder: SurfaceHolder, activity: Activity) {
        viewModelScope.launch {
            val currentTimeMillis = System.currentTimeMillis()
            val res = recorder.openCamera(activity, sdkConfig)
            if (res) {

                WowoLog.i("record prepare 耗时 ${System.currentTimeMillis() - currentTimeMillis}")
                // The later steps run on the IO dispatcher in this order: filters, surface holder,
                // full-screen preview size, then startPreview. If openCamera returns false, none
                // of them run and no preview starts.
                withContext(Dispatchers.IO) {
                    recorder.setPresetFilters(filters)
                    recorder.setSurfaceHolder(holder)
                    recorder.setPreviewSize(UIUtils.getScreenWidth(), UIUtils.getScreenHeight())
                    recorder.startPreview()
                }
            } else {
                BaseToast.dismiss("prepare 失败")
            }
        }
    }

    /**
     * Returns true only when checkSelfPermission returns an empty list for camera and microphone.
     * That list is the same kind requestPermissions passes on to be requested.
     */
    fun checkPermissions(): Boolean {
        val permissions = arrayOf<String>(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
        )
        val requestPermissions =
            PermissionUtil.getInstance().checkSelfPermission(WowoKit.getapplicationContext(), permissions)
        return BaseTypeUtils.isListEmpty(requestPermissions)
    }

    fun checkLocationPermissions(): Boolean {
        val permissions = arrayOf<String>(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val requestPermissions =
            PermissionUtil.getInstance().checkSelfPermission(WowoKit.getapplicationContext(), permissions)
        return BaseTypeUtils.isListEmpty(requestPermissions)
    }

    fun checkAlbumPermissions(): Boolean {
        val permissions = arrayOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val requestPermissions =
            PermissionUtil.getInstance().checkSelfPermission(WowoKit.getapplicationContext(), permissions)
        return BaseTypeUtils.isListEmpty(requestPermissions)
    }

    /**
     * Checks all six permissions and requests only those in the returned list, using
     * PERMISSION_CODE as the request code.
     */
    fun requestPermissions(fragment: Fragment) {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        val requestPermissions =
            PermissionUtil.getInstance().checkSelfPermission(WowoKit.getapplicationContext(), permissions)
        PermissionUtil.getInstance()
            .requestPermission(fragment, requestPermissions.toTypedArray(), PERMISSION_CODE)
    }

    fun requestAlbumPermissions(fragment: Fragment) {
        val permissions = arrayOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val requestPermissions =
            PermissionUtil.getInstance().checkSelfPermission(WowoKit.getapplicationContext(), permissions)
        PermissionUtil.getInstance()
            .requestPermission(fragment, requestPermissions.toTypedArray(), ALBUM_CODE)
    }

    /**
     * Fired by cancelRecord.
     */
    private val _cancelRecord = MutableLiveData<Event<Unit>>()
    val cancelRecord: LiveData<Event<Unit>> = _cancelRecord

    fun gotoAppDetailSetting(context: Context) {
        try {
            // Opens the system settings page for this app, identified by a package: URI built from
            // the context's package name. Any exception, for example no activity to handle the
            // intent, is swallowed, so nothing happens.
            val localIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            localIntent.data = Uri.fromParts("package", context.getPackageName(), null)
            context.startActivity(localIntent)
        } catch (ignored: Exception) {
            //暂不理会，处理异常之略
        }
    }
}
