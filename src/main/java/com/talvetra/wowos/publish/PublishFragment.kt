/*
 * Runs the publish screen for one captured or picked photo or video: the user adds up to three
 * text messages, a location and an activity tag, optionally chooses music, and the screen then
 * saves a DBPublishBean and leaves. load() compares the media's width/height ratio with 9:16 to
 * choose how the media is shown: a wider photo goes to viewModel.blurImage, a wider video plays
 * through iVideoProcessor on the SurfaceView, and anything else uses the cover image or the player
 * view. Screen setup always runs as initViewWrap, initEventWrap, observeDataWrap, loadWrap, either
 * straight from load() or from the mediaResult observer once the view model delivers a new
 * MediaParam. Publishing runs from the publish button, optionally through viewModel.spanFeedText
 * and the spamEvent observer, then makeVideo and buildFeedBean. The handlers share messageList,
 * location, actBean, musicBean and currentShowView, and each of them reads or rewrites those
 * fields.
 */
package com.talvetra.wowos.publish

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera3.ImageProcessor
import app.camera3.VideoPlayer
import app.camera3.player.PlayerOptions
import com.talvetra.wowos.base.util.task.AccountHelper
import app.toast.BaseToast
import camera.settings.Size2
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.FeedScaleType
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.bean.network.Location
import com.talvetra.wowos.base.bean.network.LocationsInfo
import com.talvetra.wowos.base.bean.network.MusicBean
import com.talvetra.wowos.base.bean.network.Video
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.bean.result.event.WEvent
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.ui.dialog.MAlertDialog
import com.talvetra.wowos.base.ui.dialog.WCommonDialog
import com.talvetra.wowos.base.ui.recycle.LoadMoreItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.AnimUtils
import com.talvetra.wowos.base.util.BaseDeviceUtils
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.KeyBoardUtil
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.VideoUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.getImageSize
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.base.util.notify.PushPermissCheckUtil
import com.talvetra.wowos.base.util.storage.FileUtil
import com.talvetra.wowos.base.util.storage.LocalPathUtil
import com.talvetra.wowos.databinding.FragmentPublishBinding
import com.talvetra.wowos.ext.EventObserver
import com.talvetra.wowos.ext.getSafeRoot
import com.talvetra.wowos.ext.setShadow
import com.talvetra.wowos.ext.showRandomBg
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.home.widget.music.MusicLayout
import com.talvetra.wowos.ui.MainViewModel
import com.talvetra.wowos.ui.emoji.EmojiPannelClickListener
import com.talvetra.wowos.ui.emoji.EmojiPannelController
import com.talvetra.wowos.ui.im.ItemDeleteCallBack
import com.talvetra.wowos.utils.MomentExtraInfo
import com.talvetra.wowos.utils.SimpleTextWatcher
import com.talvetra.wowos.widget.MessageRecyclerView
import java.io.File
import kotlin.math.abs
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

/**
 * Base-class hooks drive the lifecycle: getBindRoot inflates the binding, load chooses the media
 * path and observeData listens for view-model results, while the empty initView and initEvent
 * leave all setup to the *Wrap methods.
 */
class PublishFragment : BaseFragment() {
    internal lateinit var dataBinding: FragmentPublishBinding
    private val args: PublishFragmentArgs by navArgs()
    /**
     * Filled from the navigation arguments, then replaced whenever mediaResult or blurResult
     * succeeds; the photo/video and local/camera checks throughout the class read it.
     */
    private lateinit var mediaParam: MediaParam
    internal val viewModel: PublishViewModel by viewModels {
        getViewModelFactory()
    }
    private var iBlurVideoProcessor: VideoPlayer? = null
    internal val adapter: SimpleCementAdapter by lazy {
        SimpleCementAdapter()
    }
    /**
     * True when the media's width/height ratio exceeds 9/16; for videos it selects iVideoProcessor
     * over dataBinding.player in onResume, onPause and the blur error handler.
     */
    private var isBlur: Boolean = false
    /**
     * Written by the global layout listener whenever the visible window height changes by more
     * than the status bar and navigation bar heights together; the touch handler reads it to close
     * the keyboard first.
     */
    private var isKeyboardShow: Boolean = false
    /**
     * Set by getMediaInfo; it picks between centre-crop and fit-centre scaling and is stored as
     * the bean's width and height.
     */
    private var size: Size? = null
    private var actBean: ActBean? = null
    /**
     * Time of the last location search that was sent; the search watcher uses it to throttle
     * requests.
     */
    private var mLastRequestTime = 0L
    /**
     * Last search text; load-more pages and the reload after returning from GPS settings reuse it
     * so that they stay on the same query.
     */
    private var mLocationKey: String = ""
    private var musicBean: MusicBean? = null
    /**
     * Rebuilt by getMediaInfo for non-photo media; makeVideo stops early while it is null.
     */
    var video: Video? = null
    /**
     * Disabled before every navigateUp that leaves the screen, so later back presses are no longer
     * routed to this handler.
     */
    private lateinit var pressedCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaParam = args.mediaParam
        // Back press handling in priority order: an open location picker is closed, media picked
        // from the device leaves at once, and camera media asks for confirmation through onBack,
        // which also deletes the file.
        pressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (dataBinding.locationLayout.visibility == View.VISIBLE) {
                weakLocationView()
            } else if (mediaParam.isLocalMedia) {
                pressedCallback.isEnabled = false
                findNavController().navigateUp()
            } else {
                onBack()
            }
        }
        pressedCallback.isEnabled = true
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = FragmentPublishBinding.inflate(inflater, container, false)
            .apply {
                // Hands the view model to the layout's data-binding variable, and lifecycleOwner
                // below lets bound LiveData values refresh the views.
                viewmodel = this@PublishFragment.viewModel
            }
        dataBinding.lifecycleOwner = viewLifecycleOwner
        return dataBinding.root
    }

    public override fun load() {
        mediaParam = args.mediaParam
        // If the media file is gone, the screen pops at once with a toast and nothing is set up.
        if (!FileUtil.fileIsExists(mediaParam.path)) {
            findNavController().navigateUp()
            BaseToast.show("资源不存在")
            return
        }
        if (mediaParam.isPhoto) {
            dataBinding.player.visibility = View.GONE
            dataBinding.surfaceView.visibility = View.GONE
            dataBinding.cover.visibility = View.VISIBLE
            dataBinding.fastImageView.visibility = View.VISIBLE
            var size = getImageSize(mediaParam.path)
            // With no readable size, the fallback 1×1 gives a ratio of 1.0, which is above 9/16,
            // so the photo takes the blur path.
            if (size == null) {
                size = Size(1, 1)
            }
            // Example: 1080×1920 gives 0.5625, which is not above 9f/16 = 0.5625, so the photo is
            // shown directly; 1080×1080 gives 1.0 and is blurred.
            val ratio = size.width / size.height.toFloat()
            if (ratio > 9f / 16) {
                isBlur = true
                // No wrap methods run on this branch; setup is left to the result observers
                // registered in observeData.
                viewModel.blurImage(
                    mediaParam,
                    context!!,
                    dataBinding.fastImageView,
                    imageProcessor
                )
            } else {
                isBlur = false
                initViewWrap()
                initEventWrap()
                observeDataWrap()
                loadWrap()
            }
        } else {
            val video = Video()
            video.path = mediaParam.path
            // Fills the video's width and height from its metadata, and the ratio below is taken
            // from them.
            VideoUtils.getVideoFixMetaInfo(video)
            val size = Size(video.width, video.height)
            video.isChosenFromLocal = mediaParam.isLocalMedia
            val ratio = size.width / size.height.toFloat()
            // Same 9:16 threshold as for photos, e.g. a 1920×1080 landscape clip gives 1.78 and
            // plays through iVideoProcessor on the SurfaceView.
            isBlur = ratio > 9f / 16
            if (isBlur) {
                dataBinding.cover.visibility = View.GONE
                dataBinding.fastImageView.visibility = View.GONE
                dataBinding.player.visibility = View.GONE
                dataBinding.surfaceView.visibility = View.VISIBLE
                initViewWrap()
                initEventWrap()
                observeDataWrap()
                loadWrap()
                // The surface buffer is pinned to 720×1280, the size also handed to
                // iVideoProcessor.setFilterChain, both when the surface is created and whenever it
                // reports other dimensions.
                dataBinding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
                    override fun surfaceChanged(
                        holder: SurfaceHolder,
                        format: Int,
                        width: Int,
                        height: Int
                    ) {
                        WowoLog.e("widht==${width} height==${height}")
                        if (width != 720 || height != 1280) {
                            dataBinding.surfaceView.holder.setFixedSize(720, 1280)
                        }
                    }

                    // Marks the surface as usable and schedules a preview, because preparing the
                    // player needs a live SurfaceHolder.
                    override fun surfaceCreated(holder: SurfaceHolder) {
                        dataBinding.surfaceView.holder.setFixedSize(720, 1280)
                        surfaceCrete = true
                        postPreview()
                    }

                    override fun surfaceDestroyed(holder: SurfaceHolder) {
                        surfaceCrete = false
                    }
                })
                video.isChosenFromLocal = mediaParam.isLocalMedia

                File(LocalPathUtil.generateVideoPath())
                val videoMomentExtraInfo = MomentExtraInfo(video)
                min(videoMomentExtraInfo.videoBitRate, 5 shl 20)
                min(videoMomentExtraInfo.videoFPS, 30)
                val options = PlayerOptions()
                options.path = mediaParam.path
                options.playMode = 1
                // Filter chain size matches the fixed 720×1280 surface buffer set in the callbacks
                // above.
                iVideoProcessor.setFilterChain(Size2(720, 1280))
                iVideoProcessor.setOptions(options)
                // Posted here and again in surfaceCreated; each post cancels the pending one, so
                // only the latest runs and it acts only if the surface exists by then.
                postPreview()
            } else {
                dataBinding.cover.visibility = View.GONE
                dataBinding.fastImageView.visibility = View.GONE
                dataBinding.player.visibility = View.VISIBLE
                dataBinding.surfaceView.visibility = View.GONE
                initViewWrap()
                initEventWrap()
                observeDataWrap()
                loadWrap()
            }
        }
    }

    /**
     * The guide tip shows only when mediaParam requests it, no message has been added and the edit
     * box is empty; the text watcher in initEventWrap applies the same rule on every edit.
     */
    fun loadWrap() {
        if (mediaParam.showPublishGuide && messageList.isEmpty() && dataBinding.edit.text.toString()
                .isEmpty()
        ) {
            dataBinding.stubPublishTextTips.getSafeRoot()?.visibility = View.VISIBLE
        } else {
            dataBinding.stubPublishTextTips.getSafeRoot()?.visibility = View.GONE
        }
    }

    /**
     * True between surfaceCreated and surfaceDestroyed, and gates the delayed preview.
     */
    var surfaceCrete = false
    /**
     * Cancels any pending preview under TAG_PREVIEW and reposts it with a 300 ms delay, so rapid
     * calls collapse into one prepare.
     */
    private fun postPreview() {
        AccountHelper.cancel(TAG_PREVIEW)
        AccountHelper.post(
            TAG_PREVIEW,
            Runnable {
                // Checked when the runnable fires rather than when it is posted, since the surface
                // may be destroyed in the meantime.
                if (surfaceCrete) {
                    iVideoProcessor.setDisplay(dataBinding.surfaceView.holder)
                    iVideoProcessor.setLooping(true)
                    iVideoProcessor.setVolume(1f)
                    iVideoProcessor.prepare()
                }
            },
            300
        )
    }

    fun initViewWrap() {
        setShadow(
            dataBinding.shadow,
            intArrayOf(
                Color.parseColor("#ff3f3f3f"),
                Color.parseColor("#022d2d2d"),
                Color.parseColor("#6f313131"),
                Color.parseColor("#ff373636")
            )
        )

        // Must run before isCenterCrop is computed below because it fills size; it can also pop
        // the screen if the file is gone.
        getMediaInfo()
        // Deleting a chip in the message list resets location to the sid "-1" sentinel, clears the
        // topic, or removes a text message, and then the list is rebuilt.
        dataBinding.recyclerView.init(
            MessageRecyclerView.Mode.MODE_PUBLISH,
            null,
            object : ItemDeleteCallBack<WMessage> {
                override fun onItemDeleteClick(data: WMessage, view: View) {
                    when (data.messageType) {
                        WowoIm.TYPE_LOCATION -> {
                            location = Location(sid = "-1")
                        }
                        WowoIm.TYPE_TOPIC -> {
                            actBean = null
                        }
                        else -> {
                            // Removal is by identity (===), so another message with the same text
                            // stays in the list.
                            messageList.removeAll {
                                it === data
                            }
                        }
                    }
                    buildMessageWithLocationAndTopic()
                }
            }
        )
        // A null size is passed as 0×0.
        val isCenterCrop =
            FeedScaleType.isCenterCrop(size?.width ?: 0, size?.height ?: 0)
        //展示随机背景
        showRandomBg(dataBinding.bg, isCenterCrop)
        // Photos show in the cover ImageView with crop or fit scaling; videos go to the player
        // view only when not blurred, because blurred videos play on the SurfaceView.
        if (mediaParam.isPhoto) {
            ImageLoadUtils.loadImage(dataBinding.cover, mediaParam.path)
            dataBinding.cover.scaleType = if (isCenterCrop) {
                ImageView.ScaleType.CENTER_CROP
            } else {
                ImageView.ScaleType.FIT_CENTER
            }
        } else {
            if (!isBlur) {
                dataBinding.player.playVideo(mediaParam.path)
                dataBinding.player.setScaleType(
                    if (isCenterCrop) {
                        25
                    } else {
                        4
                    }
                )
            }
        }

        dataBinding.locationMessage.layoutManager = LinearLayoutManager(context)
        dataBinding.locationMessage.adapter = adapter
        // The local val shadows the actBean field; onItemClick then copies it into the field and
        // shows its label.
        val actBean = mediaParam.actBean
        if (actBean != null) {
            onItemClick(actBean)
        }
        AbstractGrowingIO.getInstance().track(
            "show_publish", GIOBuilder()
                .withAttributeToString("type", if (mediaParam.isPhoto) "photo" else "video")
                .withAttributeToString("from", if (mediaParam.isLocalMedia) "photo" else "camera")
                .toJSONObject()
        )

        // Music preset in mediaParam is shown as a label, and the player is muted whenever music
        // is set so that only the track is heard.
        this.musicBean = mediaParam.musicBean
        showMusicLable()
        dataBinding.player.setMuteMode(this.musicBean != null)
    }

    /**
     * Shows the music label with the current musicBean's name, or hides it when there is no music.
     */
    private fun showMusicLable() {
        if (this.musicBean == null) {
            dataBinding.musicLayout.visibility = View.GONE
        } else {
            dataBinding.musicLayout.visibility = View.VISIBLE
            dataBinding.musicText.text = musicBean?.name
        }
    }

    /**
     * Re-checks the file, then derives size: explicit mediaParam dimensions first, then the photo
     * header or fresh video metadata, which also rebuilds this.video.
     */
    private fun getMediaInfo() {
        if (!FileUtil.fileIsExists(mediaParam.path)) {
            findNavController().navigateUp()
            BaseToast.show("资源不存在")
            return
        }
        if (mediaParam.width != 0 || mediaParam.height != 0) {
            size = Size(mediaParam.width, mediaParam.height)
        }
        if (mediaParam.isPhoto) {
            size = getImageSize(mediaParam.path)
        } else {
            this.video = Video()
            video?.path = mediaParam.path
            VideoUtils.getVideoFixMetaInfo(this.video)
            // !! throws if the Video's width or height is null after reading metadata.
            size = Size(video?.width!!, video?.height!!)
            video?.isChosenFromLocal = mediaParam.isLocalMedia
        }
    }

    /**
     * Send stays disabled until the edit box holds text; the watcher below toggles it.
     */
    fun initEventWrap() {
        dataBinding.sendText.isEnabled = false
        // Each touch on the message list closes at most one thing, in order: the keyboard, the
        // emoji pager, the music panel, or the location picker (only for a touch outside it).
        dataBinding.recyclerView.setOnTouchListener { v, event ->
            // 键盘在显示的时候需要先隐藏键盘
            if (isKeyboardShow) {
                KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
            } else {
                if (dataBinding.viewpager.visibility == View.VISIBLE) {
                    AnimHelper.weakView(dataBinding.viewpager)
                } else if (dataBinding.musicStub.isInflated && dataBinding.musicStub.getSafeRoot()?.visibility == View.VISIBLE) {
                    AnimUtils.hideToBottom(dataBinding.musicStub.getSafeRoot(), true, 400)
                } else if (dataBinding.locationLayout.visibility == View.VISIBLE) {
                    // The event's coordinates are relative to the list; isViewUnder shifts them by
                    // the root's screen position before testing the picker's bounds.
                    if (!isViewUnder(
                            dataBinding.locationLayout,
                            event.x.toInt(),
                            event.y.toInt()
                        )
                    ) {
                        weakLocationView()
                    }
                }

            }
            // Returning false leaves the touch to the RecyclerView, so scrolling and item clicks
            // still work.
            false
        }
        dataBinding.emoji.setOnClickListener {
            // Tapping emoji while the pager is already open does nothing; otherwise the keyboard
            // is hidden so the pager can take its place.
            if (dataBinding.viewpager.visibility != View.VISIBLE) {
                KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
                showPanel(dataBinding.viewpager)
            }

        }
        dataBinding.edit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Send is enabled for any non-empty text, including whitespace, while the send
                // handler trims before its own check.
                dataBinding.sendText.isEnabled = !TextUtils.isEmpty(s?.toString())

                if (mediaParam.showPublishGuide && messageList.isEmpty() && TextUtils.isEmpty(s?.toString())) {
                    dataBinding.stubPublishTextTips.getSafeRoot()?.visibility = View.VISIBLE
                } else {
                    dataBinding.stubPublishTextTips.getSafeRoot()?.visibility = View.GONE
                }
            }
        })
        dataBinding.edit.setOnClickListener {
            // Makes the edit box focusable again before asking for focus, so showKeyBoardPost has
            // a focused target.
            dataBinding.edit.isFocusable = true
            dataBinding.edit.requestFocus()
            showKeyBoardPost(it, 0)
        }

        dataBinding.back.setOnClickListener {
            findNavController().navigateUp()
        }
        // initMusicPanel runs before showPanel so that the panel gets its listener before it is
        // first shown; the !! throws if the stub yields no root.
        dataBinding.music.setOnClickListener {
            hideKeyBoard()
            initMusicPanel()
            showPanel(dataBinding.musicStub.getSafeRoot()!!)
        }
        dataBinding.deleteLocation.setOnClickListener {
            location = Location(sid = "-1")
            dataBinding.locationInfo.visibility = View.GONE
        }
        dataBinding.deleteMusic.setOnClickListener {
            // With musicBean cleared, buildFeedBean stores musicId 0 and no music fields.
            musicBean = null
            resetMusicPanel()
            dataBinding.musicLayout.visibility = View.GONE
        }
        dataBinding.publish.setOnClickListener {
            // Example: with minLength 1 and no messages, a toast is shown and nothing is
            // published.
            if (minLength > messageList.size) {
                BaseToast.show("最少要发 $minLength 条消息才能发布")
                return@setOnClickListener
            }
            // Without messages there is no text to check, so publishing goes straight to
            // makeVideo; otherwise the spamEvent success handler continues to makeVideo.
            if (messageList.isEmpty()) {
                makeVideo()
            } else {
                // All messages are joined with three spaces for one check, e.g. "hi" and "yo"
                // become "hi   yo   ".
                val buffer = StringBuffer()
                for (message in messageList) {
                    buffer.append(message.content).append("   ")
                }
                viewModel.spanFeedText(buffer.toString())
            }
            AbstractGrowingIO.getInstance().track(
                "clickPublish", GIOBuilder()
                    .withAttributeToString("type", if (mediaParam.isPhoto) "photo" else "video")
                    .withAttributeToString("from", if (mediaParam.isLocalMedia) "photo" else "camera")
                    .toJSONObject()
            )
        }
        dataBinding.sendText.setOnClickListener {
            // Emptiness is tested on the trimmed text, while the stored content is the untrimmed
            // edit text.
            val content = dataBinding.edit.text?.toString()?.trim()

            if (TextUtils.isEmpty(content)) {
                return@setOnClickListener
            }
            // Caps text messages at three; the location chip is not part of messageList and does
            // not count.
            if (messageList.size >= 3) {
                BaseToast.show("最多支持三条文字")
                return@setOnClickListener
            }
            // chatType 4 matches the location message built in buildMessageWithLocationAndTopic,
            // so all chips render in the same mode.
            messageList.add(WMessage(time = System.currentTimeMillis(),
                messageType = WowoIm.TYPE_TEXT,
                chatType = 4,
                content = dataBinding.edit.text.toString()))
            dataBinding.edit.text.clear()
            buildMessageWithLocationAndTopic()
        }
        EmojiPannelController(
            dataBinding.viewpager,
            object : EmojiPannelClickListener {
                override fun delete() {
                    // Does nothing when the box is empty or the cursor is at the start.
                    if (!TextUtils.isEmpty(dataBinding.edit.text) && dataBinding.edit.selectionStart > 0) {
                        val selectionStart = dataBinding.edit.selectionStart
                        // The emoji check runs only when the cursor is past index 1, so a cursor
                        // at 1 always deletes one char.
                        val bHasEmoji: Boolean = if (selectionStart > 1) {
                            BaseTypeUtils.isEmojiCharacter(dataBinding.edit.text.toString()[selectionStart - 1]);
                        } else {
                            false;
                        }
                        // An emoji before the cursor removes two chars, e.g. a cursor at 5 deletes
                        // range 3..5, and otherwise 4..5.
                        dataBinding.edit.text.delete(
                            selectionStart - if (bHasEmoji) {
                             2
                            } else {
                                1
                            },
                            selectionStart
                        )
                    }
                }

                // Inserts at the cursor, not at the end.
                override fun emojiAdd(str: String) {
                    val selectionStart = dataBinding.edit.selectionStart
                    dataBinding.edit.text.insert(selectionStart, str)
                }

                // Reuses the send button's click so the same empty check and three-message limit
                // apply.
                override fun send() {
                    dataBinding.sendText.performClick()
                }
            }, true, dataBinding.edit
        )

        adapter.setLoadMoreModel(LoadMoreItemModel())
        // Requests are throttled, not debounced: edits at 0, 100 and 400 ms send queries at 0 and
        // 400 ms, and the edit at 100 ms is never searched.
        dataBinding.search.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val nowTime = System.currentTimeMillis()
                // mLastRequestTime starts at 0, so the first edit always queries.
                if (nowTime - mLastRequestTime > 350) {
                    mLastRequestTime = nowTime
                    mLocationKey = s.toString()
                    viewModel.loadLocationList(true, mLocationKey)
                }
            }

        })
        // Load-more asks for the next page of the same query.
        dataBinding.locationMessage.setOnLoadMoreListener(object :
            LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                dataBinding.locationMessage.setLoadMoreStart()
                viewModel.loadLocationList(false, mLocationKey)
            }
        })
        // Clears old rows first; with GPS on, the search text is reset and the list loads only
        // once the panel has been shown, and with GPS off the settings dialog is shown.
        dataBinding.location.setOnClickListener {
            adapter.clearData()
            adapter.notifyDataSetChanged()
            if (BaseDeviceUtils.isGPSOPen(context)) {
                dataBinding.search.text = null
                showPanel(dataBinding.locationLayout) {
                    viewModel.loadLocationList(true, mLocationKey)
                }
            } else {
                gpsDialog.show()
            }
        }
        // Tapping the chosen location's label reopens the picker.
        dataBinding.locationInfo.setOnClickListener {
            dataBinding.location.performClick()
        }
        // A location row click goes to onItemClick(Location) and an activity row click to
        // onItemClick(ActBean); the overload is chosen by argument type.
        adapter.addEventHook(object :
            OnClickEventHook<PLocationItemModel.LocationItemHolder>(PLocationItemModel.LocationItemHolder::class.java) {
            override fun onBind(viewHolder: PLocationItemModel.LocationItemHolder): View? {
                return viewHolder.itemView
            }

            override fun onClick(
                view: View,
                viewHolder: PLocationItemModel.LocationItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel is PLocationItemModel) {
                    onItemClick(rawModel.mData)
                }
            }
        })
        adapter.addEventHook(object :
            OnClickEventHook<PActItemModel.ActItemHolder>(PActItemModel.ActItemHolder::class.java) {
            override fun onBind(viewHolder: PActItemModel.ActItemHolder): View? {
                return viewHolder.itemView
            }

            override fun onClick(
                view: View,
                viewHolder: PActItemModel.ActItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel is PActItemModel) {
                    onItemClick(rawModel.data)
                }
            }
        })
        // Cancel also closes the picker; confirm opens the system location settings, and
        // onActivityResult handles the return.
        gpsDialog.setListener(object : WCommonDialog.onClickListener {
            override fun cancle() {
                gpsDialog.dismiss()
                weakLocationView()
            }

            override fun sure() {
                gpsDialog.dismiss()
                //调启系统设置页
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, GPS_REQUEST_CODE)
            }
        })

        dataBinding.act.setOnClickListener(LocationCloseClickListener(this))

        // Clears the activity tag; buildFeedBean then stores an empty actId.
        dataBinding.deleteAct.setOnClickListener {
            actBean = null
            dataBinding.actInfo.visibility = View.GONE
        }
        dataBinding.actInfo.setOnClickListener {
            dataBinding.act.performClick()
        }
    }


    /**
     * Paged location results: start 0 replaces the list (with the "none" row at the top) and later
     * pages append; an error stops load-more.
     */
    fun observeDataWrap() {
        viewModel.fetchResult.observe(this, WResultObserver { result: WResult<LocationsInfo> ->
            when (result) {
                is WResult.Error -> {
                    BaseToast.show(result.exception.message)
                    adapter.setHasMore(false)
                    dataBinding.locationMessage.setLoadMoreComplete()
                }
                is WResult.Success -> {
                    val data = result.data
                    if (data.start == 0) {
                        adapter.updateDataList(wrapLocationModel(data.list, true))
                    } else {
                        adapter.addDataList(wrapLocationModel(data.list, false))
                    }
                    // A page is taken as full at exactly 30 rows, e.g. 30 rows keeps load-more on
                    // and 12 rows turns it off.
                    adapter.setHasMore(data.list.size == 30)
                    dataBinding.locationMessage.setLoadMoreComplete()
                }
                else -> {}
            }
        })
        // The text check gates publishing: success continues to makeVideo, and an error shows its
        // message and logs publish_feed_fail with the reason.
        viewModel.spamEvent.observe(this, WResultObserver { result ->
            when (result) {
                is WResult.Loading -> {
                    showLoading()
                }
                is WResult.Error -> {
                    BaseToast.show(result.exception.message)
                    dismissLoading()
                    AbstractGrowingIO.getInstance().track(
                        "publish_feed_fail", GIOBuilder()
                            .withAttributeToString(
                                "type",
                                if (mediaParam.isPhoto) "photo" else "video"
                            )
                            .withAttributeToString(
                                "from",
                                if (mediaParam.isLocalMedia) "photo" else "camera"
                            )
                            .withAttributeToString("reason", result.exception.message)
                            .toJSONObject()
                    )
                }
                is WResult.Success -> {
                    // Loading is dismissed before makeVideo, which then disables the publish
                    // button and leaves the screen.
                    dismissLoading()
                    makeVideo()
                }
            }
        })
        // Shows the GPS dialog for each openGPS event unless it is already showing.
        viewModel.openGPS.observe(this, EventObserver {
            if (!gpsDialog.isShowing) {
                gpsDialog.show()
            }
        })
    }

    /**
     * Created from providers on first use; onDestroyView releases these together with
     * videoProcessor.
     */
    private val imageProcessor: ImageProcessor by lazy { ImageProcessorProvider() }
    private val iVideoProcessor: VideoPlayer by lazy { IVideoProcessorProvider() }

    /**
     * Runs on blurResult success after mediaParam has been replaced; getMediaInfo reads the new
     * media, and for a photo MediaParam it does not fill video, so the path check below applies.
     */
    private fun publishMakeVideo() {
        getMediaInfo()
        // A missing or empty video path, or a path whose file no longer exists, ends with a toast
        // and no processing.
        val videoPath = if (!TextUtils.isEmpty(video?.path)) {
            File(video?.path)
        } else {
            null
        }
        if (videoPath == null || !videoPath.exists()) {
            BaseToast.show("合成失败")
            return
        }
        // Mix levels, same table as in buildFeedBean: a never-inflated music panel gives 50/50,
        // and otherwise the music and original-sound toggles decide.
        val osPercent: Int
        val psPercent: Int
        if (dataBinding.musicStub.isInflated) {
            val musicLayout = dataBinding.musicStub.getSafeRoot() as? MusicLayout
            // With music preset in mediaParam, only the music toggle counts: on gives psPercent
            // 100, off gives 0 for both.
            if (mediaParam.musicBean != null) {
                if (musicLayout?.isMusicChecked == true) {
                    psPercent = 100
                    osPercent = 0
                } else {
                    psPercent = 0
                    osPercent = 0
                }
            } else {
                // Without preset music: both toggles on gives 50/50, only original sound gives
                // osPercent 100, only music gives psPercent 100, neither gives 0/0.
                if (musicLayout?.isMusicChecked == true && musicLayout.isOsChecked) {
                    psPercent = 50
                    osPercent = 50
                } else if (musicLayout?.isMusicChecked != true && musicLayout?.isOsChecked == true) {
                    psPercent = 0
                    osPercent = 100
                } else if (musicLayout?.isMusicChecked == true) {
                    psPercent = 100
                    osPercent = 0
                } else {
                    psPercent = 0
                    osPercent = 0
                }
            }
        } else {
            psPercent = 50
            osPercent = 50
        }
        // Video output is unmuted and cropped to MomentExtraInfo's target size, with limits on
        // frame rate and bitrate.
        if (!mediaParam.isPhoto) {
            videoProcessor.setMute(false)
            val videoMomentExtraInfo = MomentExtraInfo(video)
            val targetSize = videoMomentExtraInfo.targetSize
            // Caps the bitrate at 5 shl 20 = 5,242,880 and the frame rate at 30, e.g. a 60 fps
            // source is written at 30.
            val videoBitRate = min(videoMomentExtraInfo.videoBitRate, 5 shl 20)
            val videoFPS = min(videoMomentExtraInfo.videoFPS, 30)
            videoProcessor.setCropRect(targetSize[0], targetSize[1], videoFPS, videoBitRate)
        }

        // Without music, the music path is null and the duration 0; otherwise the duration is
        // multiplied by 1000 before it is passed.
        videoProcessor.open(
            video?.path,
            musicBean?.localPath,
            0,
            (musicBean?.duration ?: 0) * 1000,
            osPercent,
            psPercent
        )
        // Output goes to a newly generated path; both listeners receive this fragment, and the
        // second also receives the output file.
        val outPath = LocalPathUtil.generateVideoPath()
        val out = File(outPath)
        // Listeners are attached before setDataSource is called with the output path.
        videoProcessor.setListener(MakeVideoErrorListener(this))
        videoProcessor.setErrorCallback(MakeVideoProcessListener(this, out))
        videoProcessor.setDataSource(out.absolutePath)
    }

    /**
     * Set up only while the stub is not inflated, so the play listener is attached once; later
     * calls skip it.
     */
    private fun initMusicPanel() {
        if (!dataBinding.musicStub.isInflated) {
            val musicLayout = dataBinding.musicStub.getSafeRoot() as? MusicLayout
            musicLayout?.visibility = View.GONE
            musicLayout?.initPanel(
                false,
                musicBean,
                object : MusicLayout.MusicPlayListener {
                    override fun playMusic(musicBean1: MusicBean?) {
                        musicBean = musicBean1
                        showMusicLable()
                    }

                    // The player stays muted if music was preset in mediaParam or original sound
                    // is switched off.
                    override fun uriginalSoundChange(playUriginal: Boolean) {
                        dataBinding.player.setMuteMode(
                            (mediaParam.musicBean != null || !playUriginal)
                        )
                    }
                })
        }
    }

    /**
     * Photos go straight to buildFeedBean; videos need video to be set and pause the music first.
     */
    private fun makeVideo() {
        if (mediaParam.isPhoto) {
            //图片
            buildFeedBean()
        } else {
            //视频
            if (video == null) {
                return
            }
            pauseMusicPlayer()
            buildFeedBean()
        }
    }

    /**
     * Only an inflated panel can be playing, and only when music is chosen.
     */
    private fun pauseMusicPlayer() {
        if (dataBinding.musicStub.isInflated && musicBean != null) {
            (dataBinding.musicStub.getSafeRoot() as? MusicLayout)?.pause()
        }
    }

    /**
     * outpath defaults to the media path, so photos and unprocessed videos store their source
     * file.
     */
    internal fun buildFeedBean(outpath: String? = mediaParam.path) {

        // Disabled before saving so a second tap cannot store a duplicate bean.
        dataBinding.publish.isEnabled = false
        val bean = DBPublishBean()
        bean.type = if (mediaParam.isPhoto) FeedType.Type_Image.num else FeedType.Type_Video.num
        bean.localPath = outpath.orEmpty()

        //内容
        var content = JSONArray()
        // Each message becomes {"type":"1","content":...}, e.g. two messages give a two-element
        // JSON array; the location is stored in sid and siteInfo, not in this array.
        for (i in messageList.indices) {
            val messageJsonObject = JSONObject()
            messageJsonObject.put("type", "1")
            val message = messageList[i]
            messageJsonObject.put("content", message.content)
            content.put(messageJsonObject)
        }

        //地址
        if (!location.sid.equals("-1")) {
            bean.sid = location.sid
            bean.siteInfo = location.toJson()
        }
        // Null when getMediaInfo found no size.
        bean.width = size?.width
        bean.height = size?.height

        //act
        bean.actId = actBean?.actId ?: ""
        bean.musicId = musicBean?.musicId ?: 0

        bean.feedContents = content.toString()

        // An explicit mediaParam.from wins; otherwise the source is "album" for picked media and
        // "camera" for captured media.
        bean.from = if (TextUtils.isEmpty(mediaParam.from))
            if (mediaParam.isLocalMedia) "album" else "camera" else
            mediaParam.from
        bean.isChosenFromLocal = mediaParam.isLocalMedia
        val musicBean = this.musicBean
        if (musicBean != null) {

            bean.url = musicBean.url
            bean.localMusicPath = musicBean.localPath
            bean.startTime = musicBean.startTime
            bean.endTime = musicBean.endTime
            bean.duration = musicBean.duration
            bean.author = musicBean.author
            bean.name = musicBean.name
        }

        // Same mix table as publishMakeVideo, recomputed from the current panel state and stored
        // with the bean.
        var osPercent: Int
        var psPercent: Int
        if (dataBinding.musicStub.isInflated) {
            val musicLayout = dataBinding.musicStub.getSafeRoot() as? MusicLayout
            if (mediaParam.musicBean != null) {
                if (musicLayout?.isMusicChecked == true) {
                    psPercent = 100
                    osPercent = 0
                } else {
                    psPercent = 0
                    osPercent = 0
                }
            } else {
                if (musicLayout?.isMusicChecked == true && musicLayout.isOsChecked) {
                    psPercent = 50
                    osPercent = 50
                } else if (musicLayout?.isMusicChecked != true && musicLayout?.isOsChecked == true) {
                    psPercent = 0
                    osPercent = 100
                } else if (musicLayout?.isMusicChecked == true) {
                    psPercent = 100
                    osPercent = 0
                } else {
                    psPercent = 0
                    osPercent = 0
                }
            }
        } else {
            psPercent = 50
            osPercent = 50
        }

        bean.osPercent = osPercent
        bean.psPercent = psPercent

        // Stores the bean in the user's ObjectBox store; this method does nothing further with it.
        ObjectBox.getUserBoxStore()
            .boxFor(DBPublishBean::class.java).put(bean)

        // !! throws if the fragment is no longer attached to an activity.
        PushPermissCheckUtil.checkPushPermiss(activity!!, PushPermissCheckUtil.Type.MODE_PUBLISH)
        //跳转首页
        if (mediaParam.isFromMainCamera) {
            pressedCallback.isEnabled = false
            ViewModelProviders.of(activity!!).get(MainViewModel::class.java).gotoMainTab.postValue(WEvent(0))
            findNavController().navigateUp()
        } else {
            findNavController().navigate(MainNavGraphDirections.actionGlobalHomeFragment())
        }
    }

    /**
     * isKeyboardShow and setKeyboardShow expose the flag that the layout listener maintains.
     */
    fun isKeyboardShow(): Boolean {
        return isKeyboardShow
    }


    fun setKeyboardShow(keyboardShow: Boolean) {
        isKeyboardShow = keyboardShow
    }


    /**
     * Holds the visible window frame from the previous layout pass; it starts empty, so the first
     * pass only records a frame.
     */
    private var mLastWindowVisibleDisplayFrame = Rect()

    /**
     * Tests a point given relative to the binding root against the view's on-screen bounds, with
     * right and bottom edges exclusive.
     */
    private fun isViewUnder(view: View, x: Int, y: Int): Boolean {
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val dataBindingLocation = IntArray(2)
        dataBinding.root.getLocationOnScreen(dataBindingLocation)
        // Example: root at (0, 80) and touch at (10, 100) gives screen point (10, 180).
        val dx = dataBindingLocation[0] + x
        val dy = dataBindingLocation[1] + y
        return dx >= viewLocation[0] && dx < viewLocation[0] + view.width &&
                dy >= viewLocation[1] && dy < viewLocation[1] + view.height
    }

    /**
     * Detects the keyboard from changes in the visible window height and moves the line view's
     * bottom margin to match.
     */
    private val mOnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val windowHeight = mLastWindowVisibleDisplayFrame.height()
        dataBinding.container.getWindowVisibleDisplayFrame(mLastWindowVisibleDisplayFrame)
        // Positive when the visible area shrank, e.g. 2000 before and 1200 after gives diff 800.
        val diff = windowHeight - mLastWindowVisibleDisplayFrame.height()
        val statusBarHeight = UIUtils.getStatusBarHeight()
        val navigationBarHeight = UIUtils.getNavigationBarHeight()
        // Ignores the first pass (windowHeight 0) and changes no larger than the status bar plus
        // navigation bar heights.
        if (windowHeight > 0 && abs(diff) > statusBarHeight + navigationBarHeight) {
            val params: ConstraintLayout.LayoutParams =
                dataBinding.line.layoutParams as ConstraintLayout.LayoutParams
            // A growing area means the keyboard closed and the margin goes back to 262dp; a
            // shrinking area opens it, hides the emoji pager and sets the margin to 20dp plus
            // diff.
            if (diff < 0) {
                setKeyboardShow(false)
                params.bottomMargin = UIUtils.dipToPx(262f).toInt()
            } else {
                setKeyboardShow(true)
                dataBinding.viewpager.visibility = View.GONE
                params.bottomMargin = UIUtils.dipToPx(20f).toInt() + diff
            }
            dataBinding.line.layoutParams = params
        }
    }

    /**
     * Pan mode keeps the window from resizing for the keyboard; the listener added here measures
     * the visible frame instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSoftInputPanMode()
        dataBinding.container.viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener)

    }

    override fun initView() {
    }

    /**
     * Resumes whichever player the media uses; chosen music is set up again and replayed without
     * opening the panel.
     */
    override fun onResume() {
        super.onResume()
        if (!mediaParam.isPhoto && !isBlur && !dataBinding.player.isPlaying) {
            dataBinding.player.resume()
        }
        if (!mediaParam.isPhoto && isBlur && !iVideoProcessor.isPlaying) {
            iVideoProcessor.resume()
        }
        // Music needs this because onPause releases the music player.
        if (musicBean != null) {
            inflateMusicPanel(false, true)
        }
    }

    /**
     * Does nothing unless the panel should be shown or music is chosen; shown panels slide up from
     * the bottom over 400 ms.
     */
    internal fun inflateMusicPanel(show: Boolean, playMusic: Boolean = false) {
        if (show || musicBean != null) {
            initMusicPanel()
            val musicLayout = dataBinding.musicStub.getSafeRoot() as? MusicLayout
            if (playMusic && musicLayout != null) {
                musicLayout.playMusic(musicBean)
            }
            if (show) {
                AnimUtils.showFromBottom(musicLayout, 400)
            }
        }
    }


    /**
     * Returning false requests the non-light status bar style from the base fragment.
     */
    override fun isLightMode(): Boolean {
        return false
    }

    override fun initEvent() {
    }


    /**
     * Pauses video playback but releases the music player outright; onResume sets it up again.
     */
    override fun onPause() {
        KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
        if (!mediaParam.isPhoto && !isBlur) {
            dataBinding.player.pause()
        }
        if (!mediaParam.isPhoto && isBlur) {
            iVideoProcessor.pause()
        }
        // The music player exists only once the stub has been inflated.
        if (dataBinding.musicStub.isInflated) {
            (dataBinding.musicStub.getSafeRoot() as? MusicLayout)?.releasePlayer()
        }
        super.onPause()
    }

    /**
     * Frees the player view for video, the music player and every processor before the view is
     * torn down.
     */
    override fun onDestroyView() {
        if (!mediaParam.isPhoto) {
            dataBinding.player.releaseVideo()
        }
        releasePlayer()
        videoProcessor.release()
        iVideoProcessor.release()
        iBlurVideoProcessor?.release()
        imageProcessor.release()
        // This removes the listener added in onViewCreated. Otherwise it would outlive the
        // destroyed view. The view is already detached here, so it comes off the window's observer.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
        super.onDestroyView()
    }

    private fun releasePlayer() {
        if (dataBinding.musicStub.isInflated) {
            (dataBinding.musicStub.getSafeRoot() as? MusicLayout)?.releasePlayer()
        }
    }

    private fun resetMusicPanel() {
        if (dataBinding.musicStub.isInflated) {
            (dataBinding.musicStub.getSafeRoot() as? MusicLayout)?.resetMusicPanel()
        }
    }

    /**
     * The panel most recently asked to show; showPanel uses it to swap panels.
     */
    var currentShowView: View? = null

    /**
     * Shows one bottom panel at a time, running action a once it is visible.
     */
    internal fun showPanel(v: View, a: () -> Unit = {}) {
        // The same panel already visible only reruns the action.
        if (currentShowView == v && v.visibility == View.VISIBLE) {
            a.invoke()
            return
        }
        // A different panel is hidden first, and the request is replayed once the hide animation
        // ends.
        if (currentShowView != v && currentShowView?.visibility == View.VISIBLE) {
            //显示下一个
            AnimHelper.weakView(currentShowView) {
                currentShowView = v
                showPanel(v, a)
            }
            // Set right away so that the replayed call, and any call made during the animation,
            // treat v as the current panel.
            currentShowView = v
        } else {
            // The music panel goes through inflateMusicPanel and never runs a; other panels fade
            // in and then run it.
            if (v is MusicLayout) {
                inflateMusicPanel(true)
            } else {
                AnimHelper.strongView(v) { a() }
            }
            currentShowView = v
        }
    }


    /**
     * A mutable copy of the provider's list, made on first access.
     */
    internal val listAct: MutableList<ActBean> by lazy {
        ArrayList(ListActProvider())
    }
    /**
     * The user's text messages only, at most three; the location chip is added only to display
     * copies.
     */
    private val messageList: MutableList<WMessage> = ArrayList()

    /**
     * sid "-1" is the "no location" sentinel; every location check in the class compares against
     * it.
     */
    private var location: Location = Location(" ", "不显示地理位置", sid = "-1", isCheck = true)
    /**
     * Fixed at first use so the location chip keeps the same time across rebuilds.
     */
    private val locationMessageId: Long by lazy { System.currentTimeMillis() }
    /**
     * The minimum number of text messages required to publish, read once from the provider.
     */
    private val minLength: Int by lazy { MinLengthProvider() }

    /**
     * Marks only the row whose sid matches as checked; picking the "none" row stores the sentinel,
     * which removes the location chip.
     */
    private fun onItemClick(location: Location) {
        for (model in adapter.getDataList()) {
            if (model is PLocationItemModel) {
                // Rows are matched by sid, so equal sids match even when the Location objects
                // differ.
                if (model.mData.sid == location.sid) {
                    this.location = location
                    model.mData.isCheck = true
                } else {
                    if (model.mData.isCheck) {
                        model.mData.isCheck = false
                    }
                }
            }
        }
        // Refreshes the checks, rebuilds the chips, then closes the picker.
        adapter.notifyDataSetChanged()
        buildMessageWithLocationAndTopic()
        weakLocationView()
    }

    /**
     * Returns early if the picker is already hidden; after the hide animation, rows and the
     * load-more state are cleared so the next opening starts fresh.
     */
    private fun weakLocationView() {
        if (dataBinding.locationLayout.visibility != View.VISIBLE) {
            return
        }
        AnimHelper.weakView(dataBinding.locationLayout,
            {
                adapter.setHasMore(false)
                adapter.clearData()
            })
    }

    /**
     * Stores the tag and shows its label; weakLocationView closes the picker if it is open.
     */
    private fun onItemClick(act: ActBean) {
        actBean = act
        dataBinding.actText.text = act.actFlag
        dataBinding.actInfo.visibility = View.VISIBLE
        weakLocationView()
    }


    /**
     * Shown only with the guide flag and at least one message; the count is derived from the
     * current time.
     */
    private fun showPublishTip() {
        if (mediaParam.showPublishGuide && messageList.size > 0) {
            val tips = dataBinding.stubPublishButtonTips.getSafeRoot()
            if (tips != null) {
                tips.visibility = View.VISIBLE
                // 从固定的起始时间（秒）起每十分钟加一人，至少 3002 人
                var count =
                    3000 + (System.currentTimeMillis() / 1000 - 1574840929) / 600
                // The shown count never drops below 3002.
                count = Math.max(3002L, count)
                requireView().findViewById<TextView>(R.id.buttonMessageText).text =
                    String.format("现在发出，会被附近%d人看到", count)
            }
        }

    }

    /**
     * Request code that onActivityResult matches for the return from location settings.
     */
    private val GPS_REQUEST_CODE = 10023

    /**
     * Built on first use; context!! throws if the fragment is detached at that point.
     */
    private val gpsDialog: WCommonDialog by lazy {
        WCommonDialog(
            context!!,
            "提示",
            " 对眼app 不能确定你的位置，你可以通过以下方式提高位置精度，在位置设置中打开GPS和无限网络"
        )
    }

    /**
     * Builds the output video in publishMakeVideo, separate from the preview player
     * iVideoProcessor.
     */
    private val videoProcessor: VideoPlayer by lazy { VideoProcessorProvider() }


    /**
     * Works on a copy so the location chip never enters messageList; the topic appears through
     * actInfo instead of a chip.
     */
    private fun buildMessageWithLocationAndTopic() {
        val messageList: MutableList<WMessage> = ArrayList<WMessage>()
        messageList.addAll(this.messageList)
        // A location chip is added only when a real sid is chosen, e.g. two texts plus a place
        // give three chips.
        if (!location.sid.equals("-1")) {
            val locationMessage = WMessage(messageType = WowoIm.TYPE_LOCATION,
                                time = locationMessageId, chatType = 4, content = location.name)
            messageList.add(locationMessage)
        }

        // The guide tip is re-evaluated after each rebuild, since it depends on the message count.
        dataBinding.recyclerView.setData(messageList)
        showPublishTip()
    }

    /**
     * Wraps each ActBean in a row model, keeping the order.
     */
    internal fun wrapActModel(data: MutableList<ActBean>): MutableList<PActItemModel> {
        val models = ArrayList<PActItemModel>(data.size)
        for (i in data.indices) {
            models.add(PActItemModel(data[i]))
        }
        return models
    }


    /**
     * Turns a page of locations into rows, checking the one whose sid matches the current
     * location.
     */
    private fun wrapLocationModel(
        data: List<Location>?,
        first: Boolean
    ): MutableList<PLocationItemModel> {
        val models: ArrayList<PLocationItemModel>
        // A null or empty page yields no rows at all, so the "none" row is missing even on a first
        // page.
        if (data == null || data.isEmpty()) {
            models = ArrayList();
        } else {
            models = ArrayList(data.size)
            for (i in data.indices) {
                data[i].isCheck = TextUtils.equals(location.sid, data[i].sid);
                models.add(PLocationItemModel(data[i]));
            }
            // Only the first page gets the "none" row at index 0, checked when no location is
            // chosen; e.g. 5 results give 6 rows.
            if (first) {
                val model = Location(" ", "不显示地理位置", sid = "-1", isCheck = TextUtils.equals(location.sid, "-1"))
                models.add(0, PLocationItemModel(model));
            }
        }
        return models
    }


    /**
     * After location settings, the list reloads with the last key if GPS is now on; otherwise the
     * picker closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GPS_REQUEST_CODE) {
            if (BaseDeviceUtils.isGPSOPen(context)) {
                viewModel.loadLocationList(true, mLocationKey)
            } else {
                weakLocationView()
            }
        }
    }

    /**
     * Result observers registered once through the base hook, separate from observeDataWrap.
     */
    override fun observeData() {
        viewModel.mediaResult.observe(this, WResultObserver { result: WResult<MediaParam> ->
            when (result) {
                is WResult.Loading -> {
                    showLoading()
                }
                is WResult.Error -> {
                    dismissLoading()
                }
                is WResult.Success -> {
                    dismissLoading()
                    mediaParam = result.data
                    initViewWrap()
                    initEventWrap()
                    observeDataWrap()
                    loadWrap()
                }
            }
        })
        // 处理图片模糊结果事件
        viewModel.blurResult.observe(this, WResultObserver { result: WResult<MediaParam> ->
            when (result) {
                is WResult.Loading -> {
                    // The loading indicator shows the message of each Loading result.
                    showLoadingOrSetText(result.message.toString())
                }
                is WResult.Error -> {
                    dismissLoading()
                    // A failed blur resumes the preview paused elsewhere, but only for a blurred
                    // video.
                    if (!mediaParam.isPhoto && isBlur) {
                        iVideoProcessor.resume()
                    }
                }
                is WResult.Success -> {
                    // Success swaps in the processed media and starts building the output video.
                    mediaParam = result.data
                    publishMakeVideo()
                }
            }
        })
    }

    /**
     * Asks before leaving; confirming deletes the media file, if it still exists, and pops the
     * screen.
     */
    private fun onBack() {
        val builder = MAlertDialog.makeConfirm(
            activity, "你的拍摄和编辑不会被保存", "取消", "退出"
        ) { dialog, which ->
            val f = File(mediaParam.path)
            // The delete result is not checked; the screen pops either way.
            if (f.exists()) {
                f.delete()
            }
            findNavController().navigateUp()
        }
        builder.setTitle("确定要退出编辑吗？")
        showDialog(builder)
    }

    /**
     * Tag shared by cancel and post in postPreview so that only one preview runnable is pending.
     */
    private val TAG_PREVIEW = "publish.preview.name"

}
