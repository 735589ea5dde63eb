/*
 * Runs the camera screen: a live preview, single photos and video recorded in segments. The screen
 * owns one lazily created CameraController (recorder) and passes capture taps, beauty, filter and
 * effect choices, and lifecycle events to RecordViewModel, which drives the recorder and reports
 * results back through one-shot events. Surface creation, onResume and permission results all call
 * postPreview, and startPreView starts the camera only when the fragment is resumed, the surface
 * exists, permissions are granted and no album request is pending. Beauty and filter values live
 * in fields, recoverRecorder reapplies them, and onPause saves the face values to MMKV.
 * pressedCallback is enabled only while a panel or a recording is up.
 */
package com.talvetra.wowos.home.view

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.album.Matisse
import com.talvetra.wowos.album.MimeType
import com.talvetra.wowos.album.engine.impl.GlideEngine
import com.talvetra.wowos.album.filter.AlbumImageFilter
import com.talvetra.wowos.album.filter.AlbumVideoFilter
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.getScreenHeight
import com.talvetra.wowos.base.getScreenWidth
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.MusicBean
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.dialog.MAlertDialog
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.AnimUtils
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.MediaFileUtils
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.getFirstVideoOrPhotoPath
import com.talvetra.wowos.base.util.permission.PermissionUtil
import com.talvetra.wowos.databinding.RecordDataBinding
import com.talvetra.wowos.ext.EventObserver
import com.talvetra.wowos.ext.getSafeRoot
import com.talvetra.wowos.ext.setKeepScreenOn
import com.talvetra.wowos.ext.setShadow
import com.talvetra.wowos.home.listener.BottomBarCallback
import com.talvetra.wowos.home.listener.CaptureListener
import com.talvetra.wowos.home.listener.EffectSelectListener
import com.talvetra.wowos.home.listener.FilterSelectListener
import com.talvetra.wowos.home.listener.InteractiveListener
import com.talvetra.wowos.home.listener.OnFilterDensityChangeListener
import com.talvetra.wowos.home.model.RecordViewModel
import com.talvetra.wowos.home.widget.effect.EffectsLayout
import com.talvetra.wowos.home.widget.effect.WEffect
import com.talvetra.wowos.home.widget.filter.FiltersLayout
import com.talvetra.wowos.home.widget.multi.MultiRecordLayout
import com.talvetra.wowos.home.widget.music.MusicLayout
import com.talvetra.wowos.ui.MainActivity
import com.talvetra.wowos.utils.GestureUtils
import com.talvetra.wowos.widget.SplashPublishDialog
import com.dorviria.mcamera.mask.MaskModel
import com.tencent.mmkv.MMKV

import org.json.JSONObject

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000.
 */
var RedDotTime = 2 * 24 * 60 * 60 * 1000L //2天

/**
 * When this is true, checkAndShowPublishSplash returns before it reads the guide config. It is
 * top-level, so every RecordFragment instance in the process shares it.
 */
var haveShowPublishSplash = false

/**
 * bottomBarCallback is optional; setBottomMargin sets its elevation to 0 when the bottom bar shows
 * and to -1 when it hides. The listener interfaces let recordLayout, GestureUtils, FiltersLayout
 * and EffectsLayout call back into this fragment.
 */
class RecordFragment(val bottomBarCallback: BottomBarCallback? = null) : BasePageFragment(),
    GestureUtils.GestureListener, CaptureListener, FilterSelectListener,
    OnFilterDensityChangeListener, EffectSelectListener {
    /**
     * Used as an AccountHelper task key and cancelled in onPause together with the filter, preview
     * and reset keys.
     */
    private val TAG = RecordFragment::class.java.name
    private lateinit var dataBinding: RecordDataBinding
    /**
     * Scoped to this fragment through ViewModelProviders, so the events observed in onCreate and
     * observeData come from the same instance.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(RecordViewModel::class.java) }
    /**
     * Calling the RecorderCameraProvider object runs its invoke, which creates a CameraController
     * with mirroring off. This one controller serves the fragment's whole life, and onDestroy
     * hands it to viewModel.release.
     */
    private val recorder by lazy { RecorderCameraProvider() }
    /**
     * Needs an attached activity (activity!!); it is created on the first touch that arrives while
     * isPreview is true.
     */
    private val gestureUtils by lazy {
        GestureUtils(activity!!, this)
    }

    /**
     * Read only in onRequestPermissionsResult, which calls locationPerSuc when no location
     * permission is left in the result list.
     */
    private var listener: InteractiveListener? = null
    private var actBean: ActBean? = null
    /**
     * Set by the music panel's playMusic callback and attached to every captured MediaParam.
     * resetMusicPanel clears it, and while it is null playMusic and stopPlayMusic do nothing.
     */
    private var musicBean: MusicBean? = null

    /**
     * Set in startPreView and cleared by stopPreView and closePermission. Touch gestures and the
     * recordStart, recordResume and takePictures callbacks are ignored while it is false.
     */
    private var isPreview: Boolean = false //是否在预览中
    /**
     * While true, startPreView refuses to start, so the camera stays off during the album
     * permission dialog. onStop, closePermission and a granted album request clear it.
     */
    private var requestAlbum: Boolean = false //请求打开相册
    /**
     * Read from the "isAct" argument in onViewCreated before the superclass call. It chooses
     * activity mode (act from arguments, no bottom bar) or main-camera mode throughout the class.
     */
    private var fromAct: Boolean = false  //是否从活动进入
    private var isFilterLayoutShow = false //是否显示特效和滤镜的面板
    private var permissionView: View? = null // 权限界面
    /**
     * Set and cleared by the SurfaceHolder callback in initEvent; startPreView does nothing while
     * it is false.
     */
    private var surfaceCrete = false // SUrface已经创建
    /**
     * Created in onCreate, so any use before onCreate throws UninitializedPropertyAccessException.
     * It starts disabled, and panels and recording enable it so that Back reaches this fragment
     * first.
     */
    private lateinit var pressedCallback: OnBackPressedCallback


    /**
     * Request code passed to Matisse.forResult and matched again in onActivityResult.
     */
    private val REQUEST_CODE_CHOOSE: Int = 23
    //默认美颜参数
    private val DEFAULT_BEAUTY = 0.2f
    /**
     * Filter intensity used at start and by resetRecorderFilterToDefault; it goes to
     * recorder.setBrightness.
     */
    private val DEFAULT_FILTER_DENSITY = 0.2f
    private var DEFAULT_FILTER_INDEX = 0
    //当前特效或滤镜
    private var mCurFilterPos = DEFAULT_FILTER_INDEX
    /**
     * Current filter intensity that recoverRecorder reapplies after resume or reset.
     */
    private var mCurrentFilterIntensity: Float = DEFAULT_FILTER_DENSITY
    //美颜数值
    private var mCurFilterEye: Float =
        MMKVDefault().getFloat("curFilterEye", DEFAULT_BEAUTY)
    /**
     * The four face values are read from MMKV when the fragment object is constructed.
     * saveFilterParam writes them back under the same keys, and a key that was never saved yields
     * 0.2.
     */
    private var mCurFilterThinFace: Float =
        MMKVDefault().getFloat("curFilterThinFace", DEFAULT_BEAUTY)
    private var mCurFilterWhiteSkin: Float =
        MMKVDefault().getFloat("curFilterWhiteSkin", DEFAULT_BEAUTY)
    private var mCurFilterSmoothSkin: Float =
        MMKVDefault().getFloat("curFilterSmoothSkin", DEFAULT_BEAUTY)
    /**
     * Busy flag for the current capture. recordStart, recordResume and takePictures use
     * getAndSet(true) and return when it was already set, so a second tap cannot start a parallel
     * capture. Results, pause, error, cancel and reductionView clear it.
     */
    private val isTakingPhoto = AtomicBoolean(false)
    /**
     * Keys for AccountHelper delayed tasks. Every poster cancels its key before posting, so each
     * key has at most one pending runnable.
     */
    private val TAG_FILTER = "recorder.filter.name"
    private val TAG_PREVIEW = "recorder.preview.name"
    private val TAG_STOP_PREVIEW = "recorder.stop.preview.name"
    private val TAG_RESET = "recorder.reset.name"

    /**
     * Inflates the permission ViewStub on first access; only the denied branch of
     * onRequestPermissionsResult touches it.
     */
    private val permissionStepView: View by lazy {
        dataBinding.recordPermission.viewStub!!.inflate()
    }
    /**
     * Half of 82dp in pixels. onClickScreen uses it to keep the focus ring inside rootView, and
     * showFocusView uses it to turn the tap point into the ring's top-left margin.
     */
    private val halfFocusViewWidth = UIUtils.dipToPx(82f) / 2f

    /**
     * Slimming and long-leg values start at 0 on every creation, because saveFilterParam does not
     * store them.
     */
    private var mCurFilterSlimmingPos: Float = 0f
    private var mCurFilterLongLegPos: Float = 0f

    /**
     * Built lazily from the fragment arguments through RecordFragmentArgs.fromBundle by the
     * navArgs delegate.
     */
    private val args by navArgs<RecordFragmentArgs>()

    /**
     * Inflates the binding without attaching it to the container and gives the layout the view
     * model. Using viewLifecycleOwner makes LiveData bindings stop when the view is destroyed, not
     * when the fragment is.
     */
    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = RecordDataBinding.inflate(inflater, container, false).apply {
            viewmodel = this@RecordFragment.viewModel
        }
        dataBinding.lifecycleOwner = viewLifecycleOwner

        return dataBinding.root
    }

    /**
     * Wires the screen's static listeners once: the act banner navigation, touch forwarding, the
     * capture listener and the surface lifecycle that gates preview start.
     */
    override fun initEvent() {
        setShadow(dataBinding.shadow)
        dataBinding.actLayout.setOnClickListener {
            actBean?.let {
                findNavController().navigate(MainNavGraphDirections.actionGlobalActFreament(it.actId))
            }
        }

        // The listener returns true, so rootView consumes every touch. Touches only reach
        // GestureUtils while preview runs.
        dataBinding.rootView.setOnTouchListener { view, motionEvent ->
            if (isPreview) {
                gestureUtils.onTouchEvent(motionEvent)
            }
            true
        }
        dataBinding.recordLayout.captureLisenter = this
        // Fixes the surface buffer to the screen size whatever the view's measured size is.
        dataBinding.surfaceView.holder.setFixedSize(getScreenWidth(), getScreenHeight())
        dataBinding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                // The recorder gets the surface's actual width and height each time they change.
                recorder.setPreviewSize(width, height)
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                // The flag is set before postPreview, because the delayed startPreView checks
                // surfaceCrete.
                surfaceCrete = true
                postPreview()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Clearing the flag stops a preview that is already scheduled from starting on a
                // dead surface.
                surfaceCrete = false
            }

        })
    }

    override fun getClipView(): View? {
        return null
    }

    override fun needRemoveParent(): Boolean {
        return true
    }

    override fun isLightMode(): Boolean {
        return false
    }

    /**
     * Fills the act banner and the tip strip. In activity mode the act comes from the "actBean"
     * argument and the "# flag" title shows only when actFlag is non-empty. In main mode the act
     * comes from BeanUtils.json2OperateAct and the banner shows when one exists.
     */
    override fun initView() {
        // The default is an empty string, so with no stored tip the tip strip stays hidden in both
        // modes.
        val toastCamTips = MMKVDefault().decodeString("camTips", "") //小条子文字
        if (fromAct) {
            this.actBean = arguments?.getParcelable("actBean")
            if (!TextUtils.isEmpty(actBean?.actFlag)) {
                dataBinding.actTitle1.visibility = View.VISIBLE
                dataBinding.actTitle1.text =
                    String.format("# %s", actBean?.actFlag)
            }
            //hide bottom bar
            setBottomMargin(false)
            // In activity mode the tip appears only when no act flag is shown. For example, tip
            // "x" with actFlag "Run" leaves the strip GONE.
            if (!TextUtils.isEmpty(toastCamTips) && TextUtils.isEmpty(actBean?.actFlag)) {
                dataBinding.camTips.visibility = View.VISIBLE
                dataBinding.camTips.text = toastCamTips
            } else {
                dataBinding.camTips.visibility = View.GONE
            }
        } else {
            //show bottom bar
            setBottomMargin(true)

            this.actBean = BeanUtils.json2OperateAct()
            actBean?.let {
                dataBinding.actLayout.visibility = View.VISIBLE
                // actClerk wins when it is non-empty. For example, actClerk "" and actFlag "Run"
                // give "# Run".
                val title = if (TextUtils.isEmpty(it.actClerk)) it.actFlag else it.actClerk
                dataBinding.actTitle.text =
                    String.format("# %s", title)
                ImageLoadUtils.loadImage(dataBinding.actImage, it.actPicture)
            }
            if (!TextUtils.isEmpty(toastCamTips)) {
                dataBinding.camTips.visibility = View.VISIBLE
                dataBinding.camTips.text = toastCamTips
            } else {
                dataBinding.camTips.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the latest media thumbnail when album access is allowed and requests camera
     * permissions otherwise. onRequestPermissionsResult handles the answer under PERMISSION_CODE.
     */
    override fun load() {
        loadAlbum()
        //load permission state
        if (!viewModel.checkPermissions()) {
            viewModel.requestPermissions(this)
        }
    }

    override fun updateData(data: FeedBean?) {}

    /**
     * Connects the view model's one-shot events to UI actions. EventObserver hands each event to a
     * handler at most once.
     */
    override fun observeData() {
        viewModel.switchCameraEvent.observe(this, EventObserver {
            // A camera switch is ignored unless preview is running.
            if (isPreview) {
                // The value is computed from recorder.isFlashOn() before recorder.flush() is called, so it
                // reflects the state prior to the switch.
                MMKV.defaultMMKV()
                    .encode("app.last.camera", if (recorder.isFlashOn()) 0 else 1)
                recorder.flush()
            }
        })
        viewModel.takePhotoEvent.observe(this, EventObserver {
            // The busy flag is cleared first, so a failed capture does not block the next tap.
            isTakingPhoto.getAndSet(false)
            stopPlayMusic()
            // An empty path means the capture failed, and a toast whose wording depends on isPhoto
            // appears instead of navigation.
            if (!TextUtils.isEmpty(it.path)) {
                if (fromAct) {
                    it.actBean = actBean
                } else {
                    it.isFromMainCamera = true
                }
                it.musicBean = musicBean

                // A video result closes the processing dialog that finishRecord opened and returns
                // the UI to idle through onFinishRecord before navigating. A photo skips both
                // steps.
                if (!it.isPhoto) {
                    //close loading
                    (activity as MainActivity).dismissDialog()
                    onFinishRecord()
                }
                findNavController().navigate(MainNavGraphDirections.actionGlobalPublishFragment(it))
            } else {
                app.toast.BaseToast.show(if (it.isPhoto) "拍摄失败" else "录制失败")
            }
        })
        viewModel.jumpAlbumEvent.observe(this, EventObserver {
            // Without storage access, requestAlbum is set before the request so startPreView stays
            // blocked until the ALBUM_CODE result arrives.
            if (viewModel.checkAlbumPermissions()) {
                openAlbum()
            } else {
                requestAlbum = true
                viewModel.requestAlbumPermissions(this)
            }

        })

        viewModel.showFilterEvent.observe(this, EventObserver {
            showFilterLayout(false)
        })
        viewModel.showMusicEvent.observe(this, EventObserver {
            showMusicLayout()
        })
        viewModel.cancelRecord.observe(this, EventObserver {
            onCancelRecord()
        })
        viewModel.finishRecord.observe(this, EventObserver {
            finishRecord()
        })
    }


    /**
     * Called when recordLayout pauses a segment. The recorder is paused and the segment is added
     * to the multi-record strip only when a capture was active (isTakingPhoto), and the strip's
     * delete button is wired to onRemoveLastRecord. Menu, top bar and music changes happen in
     * every case.
     */
    override fun recordPause(time: Long, totalTime: Long, progress: Float) {
        viewModel.setFootBottomMargin(dataBinding.foot)

        dataBinding.menuLayout.visibility = View.VISIBLE
        setTopBar(true)

        if (isTakingPhoto.get()) {
            isTakingPhoto.set(false)
            viewModel.pauseRecording(recorder)

            dataBinding.multiRecordStub.getSafeRoot()?.let {
                it.visibility = View.VISIBLE
                requireView().findViewById<MultiRecordLayout>(R.id.multiRecordLayout).load()
                requireView().findViewById<MultiRecordLayout>(R.id.multiRecordLayout)
                    .add("", time, totalTime, progress)
                requireView().findViewById<MultiRecordLayout>(R.id.multiRecordLayout).deleteCallBack = { time: Long, progress: Float ->
                    onRemoveLastRecord(time, progress)
                }
            }
        }
        setBottomMargin(false)
        stopPlayMusic()
    }

    /**
     * Called when recording fails. It stops the recorder if a capture was active, then returns the
     * UI to idle: it clears the segment strip, shows the menu, re-enables album and music,
     * restores the bottom margin and disables the Back callback.
     */
    override fun recordError() {
        if (isTakingPhoto.get()) {
            viewModel.stopRecording(recorder)
            isTakingPhoto.set(false)
        }
        dataBinding.multiRecordStub.getSafeRoot()?.let {
            it.visibility = View.GONE
            requireView().findViewById<MultiRecordLayout>(R.id.multiRecordLayout).reset()
        }
        dataBinding.recordLayout.reset()
        dataBinding.menuLayout.visibility = View.VISIBLE
        setTopBar(false)
        enableAlbum()
        setBottomMargin(true)

        if (!fromAct && actBean != null) {
            dataBinding.actLayout.visibility = View.VISIBLE
        }
        pressedCallback.isEnabled = false
    }

    /**
     * Returns to idle after a finished video. It calls recorder.switchCamera, drops the foot
     * margin to 0 and clears the segment strip, and it is invoked only from the takePhotoEvent
     * handler.
     */
    private fun onFinishRecord() {
        recorder.switchCamera()
        viewModel.setFootBottomMargin(dataBinding.foot,0)
        dataBinding.menuLayout.visibility = View.VISIBLE
        setTopBar(false)

        dataBinding.recordLayout.reset()
        enableAlbum()
        setBottomMargin(true)

        if (!fromAct && actBean != null) {
            dataBinding.actLayout.visibility = View.VISIBLE
        }
        dataBinding.multiRecordStub.getSafeRoot()?.let {
            it.visibility = View.GONE
            requireView().findViewById<MultiRecordLayout>(R.id.multiRecordLayout).reset()
        }
        pressedCallback.isEnabled = false
    }

    /**
     * Starts the next segment. It returns early when preview is off or a capture is already
     * active. Music restarts from the current record time through playMusic.
     */
    override fun recordResume() {
        if (!isPreview) {
            return
        }
        if (isTakingPhoto.getAndSet(true)) return
        dataBinding.actLayout.visibility = View.GONE
        dataBinding.menuLayout.visibility = View.GONE
        dataBinding.multiRecordStub.getSafeRoot()?.let {
            it.visibility = View.GONE
        }
        viewModel.resumeRecording(recorder)
        playMusic()
    }

    /**
     * Starts the first segment. The gender filter panel closes even when the early returns fire.
     * Enabling pressedCallback makes Back during recording go through the cancel confirmation.
     */
    override fun recordStart(maxProgress: Long) {
        hideSexFilterLayout()
        if (!isPreview) {
            return
        }
        if (isTakingPhoto.getAndSet(true)) return
        setTopBar(false)
        dataBinding.actLayout.visibility = View.GONE
        dataBinding.menuLayout.visibility = View.GONE
        dataBinding.multiRecordStub.getSafeRoot()?.let {
            it.visibility = View.GONE
        }
        disableAlbum()
        pressedCallback.isEnabled = true
        viewModel.startRecording(recorder)
        playMusic()
    }

    /**
     * While recording, this stops the recorder with the second flag set; otherwise it takes a
     * single photo, guarded by the busy flag. Both results arrive through takePhotoEvent.
     */
    override fun takePictures(recording: Boolean) {
        if (!isPreview) {
            return
        }
        if (recording) {
            viewModel.stopRecording(recorder, true)
        } else {
            if (isTakingPhoto.getAndSet(true)) return
            viewModel.takePhoto(recorder)
        }
    }

    /**
     * A tap first closes whichever panel is open — filters, then music, then gender filter — and
     * ends there. Only a tap with no panel open focuses the camera.
     */
    override fun onClickScreen(x: Float, y: Float) {

        var showX = x
        var showY = y

        if (isFilterLayoutShow) {
            hideFilterLayout()
            return
        }
        //hide music layout
        if (dataBinding.musicStub.isInflated) {
            dataBinding.musicStub?.getSafeRoot()?.let {
                if (it.visibility == View.VISIBLE) {
                    hideMusicLayout()
                    return
                }
            }
        }
        //hide filter
        if (hideSexFilterLayout()) return


        // The tap point is clamped so the ring stays on screen. For example, with half width 120
        // and a root 1080 wide, x=50 becomes 120 and x=1000 becomes 960; y is clamped the same way
        // against the root height.
        if (showX - halfFocusViewWidth < 0) {
            showX = halfFocusViewWidth
        } else if (showX + halfFocusViewWidth > dataBinding.rootView.measuredWidth) {
            showX = (dataBinding.rootView.measuredWidth - halfFocusViewWidth)
        }
        if (showY - halfFocusViewWidth < 0) {
            showY = halfFocusViewWidth
        } else if (showY + halfFocusViewWidth > dataBinding.rootView.measuredHeight) {
            showY = (dataBinding.rootView.measuredHeight - halfFocusViewWidth)
        }
        recorder.focusAt(
            showX.toDouble(),
            showY.toDouble(),
            dataBinding.rootView.measuredWidth,
            dataBinding.rootView.measuredHeight
        )
        showFocusView(showX, showY)
    }

    override fun onDoubleTap(e: MotionEvent) {

    }

    override fun onZoom(preEv: MotionEvent?, curEv: MotionEvent) {}

    /**
     * Stores each value before forwarding it, so recoverRecorder can reapply it later. White and
     * smooth-skin both go through setBeautyParams with both current values, so changing one
     * re-sends the other.
     */
    override fun onBeautyTabSelect(value: Float, type: Int) {
        when (type) {
            FiltersLayout.TYPE_BIG_EYE -> {
                mCurFilterEye = value
                recorder.setWhitening(value)
            }
            FiltersLayout.TYPE_THIN_FACE -> {
                mCurFilterThinFace = value
                recorder.setSharpness(value)
            }
            FiltersLayout.TYPE_WHITE -> {
                mCurFilterWhiteSkin = value
                recorder.setBeautyParams(mCurFilterSmoothSkin, mCurFilterWhiteSkin)
            }
            FiltersLayout.TYPE_SKIN_SMOOTH -> {
                mCurFilterSmoothSkin = value
                recorder.setBeautyParams(mCurFilterSmoothSkin, mCurFilterWhiteSkin)
            }
            FiltersLayout.TYPE_SLIMMING -> {
                recorder.setFaceSlim(value)
                mCurFilterSlimmingPos = value
            }
            FiltersLayout.TYPE_LONG_LEGS -> {
                recorder.setZoomLevel(value)
                mCurFilterLongLegPos = value
            }
        }
    }

    /**
     * Same routing as onBeautyTabSelect, but for slider drags. Each field is updated first and
     * then passed to the recorder.
     */
    override fun onBeautyModeSeek(value: Float, type: Int) {
        when (type) {
            FiltersLayout.TYPE_BIG_EYE -> {
                mCurFilterEye = value
                recorder.setWhitening(mCurFilterEye)
            }
            FiltersLayout.TYPE_THIN_FACE -> {
                mCurFilterThinFace = value
                recorder.setSharpness(mCurFilterThinFace)
            }
            FiltersLayout.TYPE_WHITE -> {
                mCurFilterWhiteSkin = value
                recorder.setBeautyParams(mCurFilterSmoothSkin, mCurFilterWhiteSkin)
            }
            FiltersLayout.TYPE_SKIN_SMOOTH -> {
                mCurFilterSmoothSkin = value
                recorder.setBeautyParams(mCurFilterSmoothSkin, mCurFilterWhiteSkin)
            }
            FiltersLayout.TYPE_SLIMMING -> {
                mCurFilterSlimmingPos = value
                recorder.setFaceSlim(mCurFilterSlimmingPos)
            }
            FiltersLayout.TYPE_LONG_LEGS -> {
                mCurFilterLongLegPos = value
                recorder.setZoomLevel(mCurFilterLongLegPos)
            }
        }
    }


    override fun onClearBeauty() {
        resetRecorderBeautyToDefault()
    }

    override fun onClearFilter() {
        resetRecorderFilterToDefault()
    }

    /**
     * A null effect is ignored. isNoEffect clears the mask, overlapping effects go through
     * addCustomTypeMaskModel, and any other effect replaces the mask.
     */
    override fun onEffectSelect(effect: WEffect?) {
        effect ?: return
        if (effect.isNoEffect) {
            recorder.getFilterConfig().clearMask()
        } else if (effect.isOverLap) {
            addCustomTypeMaskModel(effect.maskModel)
        } else {
            recorder.getFilterConfig().setMask(effect.maskModel)
        }
    }

    /**
     * Applies the filter at this index and shows its name for 1000 ms. Cancelling TAG_FILTER first
     * makes quick switching restart the one-second timer, so an older timer cannot hide the newer
     * name.
     */
    override fun onFilterTabSelect(selectPosition: Int, filterName: String) {
        recorder.setFilterParams(selectPosition, false, 0.0f)
        mCurFilterPos = selectPosition
        dataBinding.tvFilterName.text = filterName
        dataBinding.tvFilterName.visibility = View.VISIBLE
        com.talvetra.wowos.base.util.task.AccountHelper.cancel(TAG_FILTER)
        com.talvetra.wowos.base.util.task.AccountHelper.postDelayed(TAG_FILTER, Runnable {
            dataBinding.tvFilterName.visibility = View.GONE
        }, 1000L)
    }

    /**
     * The chosen density is stored and passed to recorder.setBrightness, and recoverRecorder
     * reapplies it.
     */
    override fun onFilterDensityChange(density: Float) {
        mCurrentFilterIntensity = density
        recorder.setBrightness(mCurrentFilterIntensity)
    }

    /**
     * Order matters: the segment UI is paused and the views may be restored, then preview stops
     * and pending preview, reset and filter-name tasks are cancelled so none fires while paused.
     * The face values are saved last.
     */
    override fun onPause() {
        WowoLog.d("Recorder == pause")
        dataBinding.recordLayout.onPause()
        // Views are restored only when recorder.getCameraId() returns 0. Otherwise the recorded state is
        // left on screen.
        if (recorder.getCameraId() == 0) {
            reductionView()
        }

        // Main-camera mode passes true as the delay flag to viewModel.stopRecord; activity mode
        // passes false.
        stopPreView(!fromAct)
        com.talvetra.wowos.base.util.task.AccountHelper.cancel(TAG)
        com.talvetra.wowos.base.util.task.AccountHelper.cancel(TAG_FILTER)
        com.talvetra.wowos.base.util.task.AccountHelper.cancel(TAG_PREVIEW)
        com.talvetra.wowos.base.util.task.AccountHelper.cancel(TAG_RESET)
        saveFilterParam()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Clearing requestAlbum here means the next startPreView after returning is not blocked by
        // an older album request.
        requestAlbum = false
    }

    override fun onResume() {
        super.onResume()
        WowoLog.d("Recorder == Resume")
        // activity!! throws if the fragment resumes without an activity.
        setKeepScreenOn(activity!!, true)
        WowoIm.updateToatalUnreadCount()

        // Preview is scheduled at 300 ms and the effect reset at 310 ms, so the stored values are
        // reapplied after the camera start has been attempted.
        postPreview()
        postRestEffet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // fromAct is read before super.onViewCreated, and a missing argument counts as main-camera
        // mode.
        fromAct = arguments?.getBoolean("isAct") ?: false
        super.onViewCreated(view, savedInstanceState)
        if (!fromAct) {
            loadAvatar(ObjectBox.tryGetCurrentUserData()?.headPhoto ?: "")
        }
        checkRedDot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back handler. It disables itself first, closes the filters panel, starts the cancel flow
        // when a recording exists, and hides the music panel. The flow may enable it again.
        pressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            pressedCallback.isEnabled = false
            if (isFilterLayoutShow) {
                hideFilterLayout()
            }
            if (recorder.getCameraId() > 0 || dataBinding.recordNext.visibility == View.VISIBLE) {
                // Stays enabled while the confirm dialog is up, so a cancelled dialog still guards
                // the next back.
                pressedCallback.isEnabled = dataBinding.recordNext.visibility == View.VISIBLE
                onCancelRecord()
            }
            if (dataBinding.musicStub.isInflated) {
                hideMusicLayout()
            }
        }
        // Starts disabled, so Back behaves normally until a panel or a recording enables the
        // handler.
        pressedCallback.isEnabled = false
        // Home's head asks for the own profile while this page may not have been shown yet.
        viewModel.jumpUserProfileEvent.observe(this, EventObserver {
            findNavController().navigate(
                MainNavGraphDirections.actionGlobalUserProfile(ObjectBox.tryGetCurrentUserId()!!, "home")
            )
        })

    }

    /**
     * Handles the Matisse picker result. Only the first path is used, its file type decides
     * isPhoto, and the result is marked as local media before opening the publish screen. A
     * cancelled pick or an empty list does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val obtainPathResult = Matisse.obtainPathResult(data)
            obtainPathResult?.getOrNull(0)?.let {
                val mediaParam =
                    MediaParam(
                        isPhoto = MediaFileUtils.isImageFileType(it),
                        isLocalMedia = true,
                        path = it
                    )
                if (fromAct) {
                    mediaParam.actBean = actBean
                } else {//主页录制跳到
                    mediaParam.isFromMainCamera = true
                }
                findNavController().navigate(MainNavGraphDirections.actionGlobalPublishFragment(mediaParam))
            }
        }
    }

    /**
     * Resets both flags and retries preview, which still waits for the surface, the resumed state
     * and the permissions.
     */
    override fun closePermission() {
        isPreview = false
        requestAlbum = false
        postPreview()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The returned list is treated as the permissions still missing: an empty list lets the
        // flow go on.
        val list: MutableList<String>? =
            PermissionUtil.getInstance().verifyPermissions(permissions, grantResults)
        if (requestCode == viewModel.PERMISSION_CODE) {
            // Location detection by size. Entries containing "LOCATION" are removed. If the size
            // is unchanged, no location permission was missing, so the listener is told and the
            // thumbnail reloads. For example, [CAMERA, ACCESS_FINE_LOCATION] shrinks from 2 to 1,
            // so there is no callback. A null list also counts as unchanged, because null == null.
            val original: Int? = list?.size
            if (list != null) {
                // 去掉定位权限，剩余数量不变说明定位权限已授予
                list.removeAll { it.contains("LOCATION") }
            }
            if (original == list?.size) {
                listener?.locationPerSuc()
                loadAlbum()
            }

            // Because location entries were removed, a request where only location was denied
            // still starts preview. Any other missing permission shows the permission step with a
            // button that opens the app's settings.
            if (BaseTypeUtils.isListEmpty(list)) {
                postPreview()
            } else {
                setPermissionView(false)
                permissionStepView.findViewById<View>(R.id.openSetting).setOnClickListener {
                    viewModel.gotoAppDetailSetting(context!!)
                }
                permissionView = permissionStepView
            }
        } else if (requestCode == viewModel.ALBUM_CODE) {
            // An empty result lifts the album block and opens the picker; otherwise a dialog
            // points the user to settings.
            if (list!!.isEmpty()) {
                requestAlbum = false
                openAlbum()
            } else {
                showPermissionDiaog("请在“对眼app”应用设置中打开 存储权限")
            }
        }
    }

    //禁止录制时获取专辑
    private fun disableAlbum() {
        // While recording, the album and music buttons are disabled and dimmed to 40% opacity;
        // enableAlbum restores both.
        dataBinding.jumpAlbum.isEnabled = false
        dataBinding.showMusic.isEnabled = false
        dataBinding.jumpAlbum.isClickable = false
        dataBinding.showMusic.isClickable = false
        dataBinding.jumpAlbum.alpha = .4F
        dataBinding.showMusic.alpha = .4F
    }

    //允许录制时获取专辑
    private fun enableAlbum() {
        dataBinding.jumpAlbum.isEnabled = true
        dataBinding.showMusic.isEnabled = true
        dataBinding.jumpAlbum.isClickable = true
        dataBinding.showMusic.isClickable = true
        dataBinding.jumpAlbum.alpha = 1F
        dataBinding.showMusic.alpha = 1F
    }

    /**
     * isPreview is cleared first, so gestures and capture callbacks stop even if stopping the
     * recorder takes time.
     */
    private fun stopPreView(isDelay: Boolean = true) {
        isPreview = false
        viewModel.stopRecord(recorder, isDelay)
    }


    private fun loadAvatar(url: String) {}

    private fun checkRedDot() {
        if (fromAct) return
        MMKVUser()?.let {
            it.decodeBool("ThridAccountisFill", false)
            it.decodeInt("profileFillProcess", 0)
            it.decodeLong("lastEditProfile", 0L)
            it.decodeLong("lastClickThridAccount", 0L)
        }
    }

    /**
     * In main-camera mode with the bar shown, the root gets an 86dp bottom margin and the bar
     * elevation is 0. Otherwise the margin is 0, recordBack shows and the elevation is -1.
     * Activity mode always takes the second branch.
     */
    private fun setBottomMargin(hasBottom: Boolean) {
        if (hasBottom && !fromAct) {

            val layoutParams =
                dataBinding.rootView.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = UIUtils.dipToPx(86f)
            dataBinding.rootView.layoutParams = layoutParams
            bottomBarCallback?.setBottomBarElevation(0f)
        } else {
            val layoutParams =
                dataBinding.rootView.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = 0
            dataBinding.rootView.layoutParams = layoutParams
            dataBinding.recordBack.visibility = View.VISIBLE
            bottomBarCallback?.setBottomBarElevation(-1f)
        }
    }

    /**
     * Shows the publish guide at most once per guideVersion. The version comes from the
     * "initConfigValue" JSON, and 0 or the stored "lastGuideVersion" means skip. The new version
     * is stored before the dialog opens. For example, config 3 with stored 2 stores 3 and shows
     * the dialog; the next start sees 3 == 3 and returns.
     */
    private fun checkAndShowPublishSplash() {
        if (fromAct || haveShowPublishSplash) return

        MMKVDefault().decodeString("initConfigValue").takeIf { TextUtils.isEmpty(it).not() }
            ?.let {
                with(JSONObject(it)) {
                    val guideVersion = optInt("guideVersion", 0)
                    if (guideVersion == 0) return
                    val currentVersion =
                        MMKVDefault()?.decodeInt("lastGuideVersion", 0)

                    if (guideVersion == currentVersion) return
                    val guideGif = optString("guideGif")
                    MMKVDefault()?.encode(
                        "lastGuideVersion",
                        guideVersion
                    )
                    SplashPublishDialog(context!!, guideGif, object :
                        SplashPublishDialog.PublishClickEvent {
                        override fun openAlbum() {
                            this@RecordFragment.openAlbum()
                        }

                        override fun close(isRecord: Boolean) {
                            // Closing with isRecord calls recorder.flush() only when recorder.isFlashOn() is
                            // false.
                            if(isRecord && !recorder.isFlashOn())
                                recorder.flush()
                        }
                    }).show()
                }

            }
    }

    /**
     * Persists only the four face values. Filter index, intensity, slimming and long-leg values
     * are not saved.
     */
    private fun saveFilterParam() {
        MMKVDefault().encode("curFilterEye", mCurFilterEye)
        MMKVDefault().encode("curFilterThinFace", mCurFilterThinFace)
        MMKVDefault().encode("curFilterWhiteSkin", mCurFilterWhiteSkin)
        MMKVDefault().encode("curFilterSmoothSkin", mCurFilterSmoothSkin)
    }

    /**
     * 切换录制状态时，顶部的操作栏切换
     */
    private fun setTopBar(recording: Boolean) {
        // recordBack and recordNext show together only while segments exist. onCancelRecord and
        // the Back handler check recordNext's visibility to decide whether to ask for
        // confirmation.
        if (recording)
            with(dataBinding) {
                recordBack.visibility = View.VISIBLE
                recordNext.visibility = View.VISIBLE
            }
        else
            with(dataBinding) {
                recordBack.visibility = View.GONE
                recordNext.visibility = View.GONE
            }
    }

    /**
     * 恢复默认美颜数值，滤镜重新设置
     */
    private fun resetRecorderBeautyToDefault() {
        // All six values go to 0.2, including slimming and long legs, which otherwise start at 0.
        // recoverRecorder then pushes them to the recorder.
        mCurFilterSmoothSkin = DEFAULT_BEAUTY
        mCurFilterWhiteSkin = DEFAULT_BEAUTY
        mCurFilterEye = DEFAULT_BEAUTY
        mCurFilterThinFace = DEFAULT_BEAUTY
        mCurFilterSlimmingPos = DEFAULT_BEAUTY
        mCurFilterLongLegPos = DEFAULT_BEAUTY
        recoverRecorder()
    }

    private fun resetRecorderFilterToDefault() {
        // Back to filter index 0 at intensity 0.2, then reapplied together with the beauty values.
        mCurFilterPos = 0
        mCurrentFilterIntensity = DEFAULT_FILTER_DENSITY
        recoverRecorder()
    }


    /**
     * If recorder.getCameraId() is 0 after the removal, the whole recording is cancelled so the UI returns
     * to its idle state.
     */
    private fun doRemoveLastRecord(time: Long, progress: Float) {
        // The last segment is removed from the recorder first and then from the strip.
        // recordLayout's running time and progress are set to the values the strip passed, so the
        // next segment continues from there.
        recorder.removeLast()
        dataBinding.multiRecordStub.getSafeRoot()?.let {
            requireView().findViewById<MultiRecordLayout>(R.id.multiRecordLayout).doRemoveLast()
        }
        dataBinding.recordLayout.lastTotalRecordedTime = time
        dataBinding.recordLayout.lastProgress = progress
        if (recorder.getCameraId() == 0) {
            cancelRecord()
        }
    }

    /**
     * Opens the filters panel unless it is already visible, and re-sets the listeners each time.
     * The tab selection is deferred through AccountHelper.post, so it runs after this method
     * returns and the show animation has begun.
     */
    private fun showFilterLayout(onEffectSelect: Boolean) {
        hideSexFilterLayout()
        dataBinding.filtersStub.getSafeRoot()?.let {
            if (it.visibility == View.VISIBLE) return
        }
        requireView().findViewById<FiltersLayout>(R.id.filtersLayout)
            .selectListener = this@RecordFragment
        requireView().findViewById<EffectsLayout>(R.id.effectsLayout).effectListener = this
        requireView().findViewById<FiltersLayout>(R.id.filtersLayout)
            .filterDensityChangeListener = this
        isFilterLayoutShow = true
        pressedCallback.isEnabled = true
        requireView().findViewById<FiltersLayout>(R.id.filtersLayout).loadFilter()
        hideBottomVideoLayout()
        AnimUtils.showFromBottom(dataBinding.filtersStub.getSafeRoot(), 400)
        if (onEffectSelect) {
            com.talvetra.wowos.base.util.task.AccountHelper.post(Runnable {
                requireView().findViewById<FiltersLayout>(R.id.filtersLayout).onEffectSelected()
            })
        } else {
            com.talvetra.wowos.base.util.task.AccountHelper.post(Runnable {
                requireView().findViewById<FiltersLayout>(R.id.filtersLayout).onFilterSelected()
            })
        }
    }

    private fun hideFilterLayout() {
        // The panel is made visible first, so the 400 ms hide animation starts from a shown panel.
        if (dataBinding.filtersStub.getSafeRoot()?.visibility != View.VISIBLE) {
            dataBinding.filtersStub.getSafeRoot()?.visibility = View.VISIBLE
        }
        isFilterLayoutShow = false
        pressedCallback.isEnabled = false
        showBottomVideoLayout()
        AnimUtils.hideToBottom(dataBinding.filtersStub.getSafeRoot(), true, 400)
    }

    /**
     * Returns true only when it started hiding a visible gender filter panel; onClickScreen uses
     * that to consume the tap.
     */
    private fun hideSexFilterLayout(): Boolean {
        if (dataBinding.filterStub.isInflated && dataBinding.filterStub.getSafeRoot()?.visibility == View.VISIBLE) {
            AnimHelper.playAnim(dataBinding.filterStub.getSafeRoot(), R.anim.filter_out) {
                dataBinding.filterStub.getSafeRoot()?.visibility = View.GONE
            }
            return true
        }
        return false
    }

    //显示底部录制条
    private fun showBottomVideoLayout() {
        if (dataBinding.foot.visibility != View.VISIBLE) {
            AnimUtils.showFromBottom(dataBinding.foot, 400)
        }
    }

    //隐藏底部录制条
    private fun hideBottomVideoLayout() {
        // The foot bar is made visible before hiding for the same reason as in hideFilterLayout:
        // the animation needs a shown view.
        if (dataBinding.foot.visibility != View.VISIBLE) {
            dataBinding.foot.visibility = View.VISIBLE
        }
        AnimUtils.hideToBottom(dataBinding.foot, true, 400)
    }


    /**
     * Centres the focus ring on (x, y) through its margins. For example, x=500 with half width 120
     * gives leftMargin 380. The ring hides again after a 200 ms scale animation.
     */
    private fun showFocusView(x: Float, y: Float) {
        val layoutParams =
            dataBinding.focusView.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = (x - halfFocusViewWidth).toInt()
        layoutParams.topMargin = (y - halfFocusViewWidth).toInt()
        dataBinding.focusView.visibility = View.VISIBLE
        AnimHelper.playScaleAnim(dataBinding.focusView, 200) {
            dataBinding.focusView?.visibility = View.GONE
        }
    }

    /**
     * Full reset after a confirmed cancel or after the last segment is deleted. Unlike
     * onFinishRecord, it also turns off multi-record, hides and resets the music panel, and clears
     * the chosen music.
     */
    private fun cancelRecord() {
        isTakingPhoto.set(false)
        recorder.switchCamera()
        viewModel.setFootBottomMargin(dataBinding.foot,0)
        dataBinding.recordLayout.disableMultiRecord()
        dataBinding.recordLayout.reset()
        dataBinding.menuLayout.visibility = View.VISIBLE
        setTopBar(false)
        enableAlbum()
        setBottomMargin(true)
        dataBinding.multiRecordStub.getSafeRoot()?.let {
            it.visibility = View.GONE
            requireView().findViewById<MultiRecordLayout>(R.id.multiRecordLayout).reset()
        }
        if (!fromAct && actBean != null) {
            dataBinding.actLayout.visibility = View.VISIBLE
        }
        if (dataBinding.musicStub.isInflated) {
            hideMusicLayout()
            resetMusicPanel()
        }
        pressedCallback.isEnabled = false
    }

    /**
     * Opens Matisse for a single video in a four-column portrait grid without preview. The picked
     * path comes back through onActivityResult with REQUEST_CODE_CHOOSE.
     */
    private fun openAlbum() {
        Matisse.from(this)
            .choose(MimeType.ofVideo(), false)
            .spanCount(4)
            .addFilter(AlbumImageFilter())
            .addFilter(AlbumVideoFilter())
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { _, _ -> }
            .showSingleMediaType(true)
            .originalEnable(false)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { }
            .showVideoTab(true)
            .showPreview(false)
            .forResult(REQUEST_CODE_CHOOSE)

    }

    /**
     * Sets up the music panel only on the first open, before the stub is inflated. Its callback
     * stores the chosen music in musicBean. Each open enables Back, hides the foot bar and replays
     * the current choice.
     */
    private fun showMusicLayout() {
        hideSexFilterLayout()
        if (!dataBinding.musicStub.isInflated) {
            (dataBinding.musicStub.getSafeRoot() as? MusicLayout)?.initPanel(true,
                null,
                object : MusicLayout.MusicPlayListener {
                    override fun playMusic(music: MusicBean?) {
                        musicBean = music
                    }

                    override fun uriginalSoundChange(isOpen: Boolean) {

                    }
                })
        }
        val layout = dataBinding.musicStub.getSafeRoot() as? MusicLayout
        pressedCallback.isEnabled = true
        hideBottomVideoLayout()
        AnimUtils.showFromBottom(layout, 400)
        layout?.playMusic(musicBean)
    }

    /**
     * Acts only when the panel is visible, so calling it again does not disable Back or
     * re-animate.
     */
    private fun hideMusicLayout() {
        if (dataBinding.musicStub.getSafeRoot()?.visibility == View.VISIBLE) {
            pressedCallback.isEnabled = false
            showBottomVideoLayout()
            AnimUtils.hideToBottom(dataBinding.musicStub.getSafeRoot(), true, 400)
        }
    }

    //第一次进入录制和切换前台时重试当前特效
    private fun postRestEffet() {
        // After 310 ms, reapplies the stored filter and beauty values and clears any mask and
        // effect selection, so an effect chosen before pausing is not restored.
        com.talvetra.wowos.base.util.task.AccountHelper.cancel(TAG_RESET)
        com.talvetra.wowos.base.util.task.AccountHelper.postDelayed(TAG_RESET, Runnable {
            recoverRecorder()
            recorder.getFilterConfig().clearMask()
            requireView().findViewById<EffectsLayout>(R.id.effectsLayout)?.reset()
        }, 310L)
    }

    /**
     * Pushes all seven stored values to the recorder in one pass and hides the music panel if it
     * was ever inflated.
     */
    private fun recoverRecorder() {
        recorder.setFilterParams(mCurFilterPos, false, 0.0f)
        recorder.setBrightness(mCurrentFilterIntensity)
        recorder.setBeautyParams(mCurFilterSmoothSkin, mCurFilterWhiteSkin)
        recorder.setWhitening(mCurFilterEye)
        recorder.setSharpness(mCurFilterThinFace)
        recorder.setFaceSlim(mCurFilterSlimmingPos)
        recorder.setZoomLevel(mCurFilterLongLegPos)
        if (dataBinding.musicStub.isInflated) {
            hideMusicLayout()
        }
    }

    //第一次进入录制页或从别的页面切回时重试摄像头和预览
    private fun postPreview() {
        // Cancelling first merges triggers from surfaceCreated, onResume and permission results
        // into one start 300 ms after the last of them.
        com.talvetra.wowos.base.util.task.AccountHelper.cancel(TAG_PREVIEW)
        com.talvetra.wowos.base.util.task.AccountHelper.postDelayed(TAG_PREVIEW, Runnable {
            startPreView()
        }, 300L)
    }

    private fun startPreView() {
        // isPreview is checked first and set before the recorder starts, so later scheduled calls
        // return at once.
        if (isPreview || !isResumed || !surfaceCrete || requestAlbum) {
            return
        }


        if (!viewModel.checkPermissions()) {
            return
        }

        isPreview = true
        // Enables music, filter and camera-switch buttons and shows the normal capture ring; the
        // permission step view, if inflated, is hidden.
        setPermissionView(true)
        permissionView?.visibility = View.GONE
        dataBinding.recordLayout.updateState(true)
        viewModel.startPreview(
            recorder,
            dataBinding.surfaceView.holder,
            activity!!
        )
        checkAndShowPublishSplash()
    }

    private fun setPermissionView(isVisible: Boolean) {
        // true enables the buttons and sets the coloured ring; false disables them and sets the
        // grey ring drawable.
        dataBinding.showMusic.isEnabled = isVisible
        dataBinding.showFilter.isEnabled = isVisible
        dataBinding.switchCamera.isEnabled = isVisible
        dataBinding.recordLayout.findViewById<ImageView>(R.id.ring)
            .setImageResource(if (isVisible) R.drawable.shape_record_ring else R.drawable.shape_record_ring_grey)
    }

    /**
     * Restores the idle screen on pause. It clears the busy flag, closes the gender filter panel
     * and snaps the filters and music panels shut without animation, putting the foot bar back.
     */
    private fun reductionView() {
        isTakingPhoto.set(false)
        hideSexFilterLayout()
        dataBinding.menuLayout.visibility = View.VISIBLE

        dataBinding.recordLayout.updateState(false)

        //还原特效视图
        if (isFilterLayoutShow) {
            dataBinding.filtersStub.getSafeRoot()?.visibility = View.GONE
            dataBinding.foot.visibility = View.VISIBLE
            isFilterLayoutShow = false
            pressedCallback.isEnabled = false
        }

        //还原音乐视图
        if (dataBinding.musicStub.isInflated && dataBinding.musicStub.getSafeRoot()?.visibility == View.VISIBLE) {
            dataBinding.musicStub.getSafeRoot()?.visibility = View.GONE
            dataBinding.foot.visibility = View.VISIBLE
            pressedCallback.isEnabled = false
        }
    }


    /**
     * Gives every sticker of the model a duration of 4 * 1000 before installing it as a custom
     * mask under id 888. A null model or null sticker list skips the loop but is still passed on.
     */
    fun addCustomTypeMaskModel(model: MaskModel?): Boolean {
        if (model != null && model.getStickers() != null) {
            for (sticker in model.getStickers()) {
                sticker.setDuration(4 * 1000)
            }
        }
        return recorder.getFilterConfig().setCustomMask(888, model)
    }

    /**
     * The thumbnail loads only with album permission, using the background colour as placeholder;
     * without permission the button keeps its previous image.
     */
    private fun loadAlbum() {
        if (viewModel.checkAlbumPermissions()) {
            val firstVideo = getFirstVideoOrPhotoPath()
            ImageLoadUtils.loadImage(
                dataBinding.jumpAlbum,
                firstVideo,
                R.color.background_normal
            )
        }
    }

    private fun onCancelRecord() {
        // When recordNext is visible (segments exist), this asks before discarding; confirming
        // runs cancelRecord. With nothing recorded it simply navigates up.
        if (dataBinding.recordNext.visibility == View.VISIBLE) {
            val dialog = MAlertDialog.makeConfirm(
                activity,
                "退出后录制的视频不会被保存，确定要退出吗？",
                "取消",
                "退出"
            ) { dialog, which ->
                cancelRecord()
            }
            dialog.setTitle("提醒")
            showDialog(dialog)
        } else {
            findNavController().navigateUp()
        }
    }

    private fun finishRecord() {
        // "Next" with recorder.getCameraId() at 0 only shows a hint. Otherwise the processing dialog stays
        // up until the takePhotoEvent result for the video dismisses it.
        if (recorder.getCameraId() == 0) {
            app.toast.BaseToast.show("请录制视频以后再点下一步。")
        } else {
            viewModel.stopRecording(recorder)
            (activity as MainActivity).showDialog("处理中...", true)
        }
    }

    //记录时上一步
    private fun onRemoveLastRecord(time: Long, progress: Float) {
        // Asks before deleting the last segment; only the confirm button runs doRemoveLastRecord
        // with the strip's time and progress.
        val dialog = MAlertDialog.makeConfirm(
            activity,
            "确定后将不可恢复",
            "取消",
            "确定"
        ) { dialog, which -> doRemoveLastRecord(time, progress) }

        dialog.setTitle("确定要删除上一段视频吗？")
        showDialog(dialog)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The recorder is released after the superclass has finished destroying the fragment.
        viewModel.release(recorder)
    }

    private fun stopPlayMusic() {
        // Playing null on the music panel stops playback; nothing happens when no music was
        // chosen.
        musicBean?.let {
            (dataBinding.musicStub.getSafeRoot() as? MusicLayout)?.playMusic(null)
        }
    }

    private fun playMusic() {
        // Passes recordLayout's current record time so the music resumes at the matching position
        // in the track.
        musicBean?.let {
            (dataBinding.musicStub.getSafeRoot() as? MusicLayout)?.playMusic(
                it,
                dataBinding.recordLayout.getRecordTime()
            )
        }
    }

    private fun resetMusicPanel() {
        // Clears the chosen music and resets the panel only if it was ever inflated.
        musicBean = null
        if (dataBinding.musicStub.isInflated) {
            (dataBinding.musicStub.getSafeRoot() as? MusicLayout)?.resetMusicPanel()
        }
        recorder.isReady()
    }

    private fun changePublishViewState(state: Int) {}

}
