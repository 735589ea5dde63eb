/*
 * Shows one feed entry of the current user's own, either an image with optional background music
 * or a video, with a footer of counts, date and actions, and a message list built from the feed's
 * text pieces and site name. MineFeedModel does the loading, deleting, appending and saving; the
 * fragment observes its results and re-runs initView when a fresh valid FeedBean arrives, or marks
 * the feed deleted and asks the listener whether to navigate up. Playback follows the lifecycle:
 * onResume starts or resumes media, onPause pauses it, and onDestroyView releases the player and
 * resets firstPlay. Touches on the message list drive tap toggling and a swipe-down-to-close
 * gesture. A global-layout listener keeps the input bar above the soft keyboard.
 */
package com.talvetra.wowos.feed

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedScaleType
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.AddContentParam
import com.talvetra.wowos.base.data.UserWrapParam
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.dialog.WCommonDialog
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.DateUtil
import com.talvetra.wowos.base.util.KeyBoardUtil
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.databinding.MineFeedDataBinding
import com.talvetra.wowos.ext.getAlbum
import com.talvetra.wowos.ext.getSafeRoot
import com.talvetra.wowos.ext.setKeepScreenOn
import com.talvetra.wowos.ext.setShadow
import com.talvetra.wowos.ext.showRandomBg
import com.talvetra.wowos.ext.getToushSlop
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.emoji.EmojiPannelClickListener
import com.talvetra.wowos.ui.emoji.EmojiPannelController
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.utils.GestureUtils
import com.talvetra.wowos.utils.SimpleTextWatcher
import com.talvetra.wowos.utils.WPlayerManager
import com.talvetra.wowos.widget.MessageRecyclerView
import com.talvetra.wowos.widget.ProcessDialog
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.talvetra.wowos.base.util.task.AccountHelper
import app.toast.BaseToast
import app.player.CosmosPlayer
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * feedBean is a var because observers replace it with the loaded bean. listener.deleteFeed returns
 * whether this page should close after a deletion. from and position are only passed to
 * FeedReport.showFeed.
 */
class MineFeedFragment(var feedBean: FeedBean, val listener: FeedOptionListener, val from:String,val position:Int) : BaseFragment(),
    View.OnTouchListener, GestureUtils.GestureListener {
    /**
     * Scoped to this fragment and built by the shared factory; the layout binding also reads it.
     */
    internal val model: MineFeedModel by viewModels { getViewModelFactory() }
    private lateinit var binding: MineFeedDataBinding
    /**
     * Set only by mOnGlobalLayoutListener; while true, the next touch on the list just hides the
     * keyboard.
     */
    private var isKeyboardShow = false
    /**
     * Set when the emoji button hides the keyboard, so the layout listener keeps the input bar
     * visible; cleared when the keyboard comes back.
     */
    private var isEmojiShow = false


    /**
     * Created on first use and needs an attached context; model.process drives its progress and
     * dismissal.
     */
    internal val downloadDialog by lazy { ProcessDialog(context!!) }
    /**
     * Created on the first touch that reaches gesture handling; it reports taps back through
     * onClickScreen.
     */
    private val gestureUtils by lazy { GestureUtils(activity!!, this) }

    /**
     * downX and downY are reset to 0f after each ACTION_UP, and 0f is treated as "no down
     * recorded".
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Positive when the finger moved down between ACTION_DOWN and ACTION_UP.
     */
    private var slideOffset = 0f //从屏幕上方向下滑动时的偏移量

    private val topicMessageId by lazy { System.currentTimeMillis() }
    /**
     * Fixed at first access, so the site message keeps the same id across initView calls; text
     * messages use small negative ids and cannot clash with it.
     */
    private val locationMessageId by lazy { System.currentTimeMillis() }
    private var mVelocityTracker: VelocityTracker? = null //回弹速度监测
    /**
     * Starts as an empty Rect of height 0, so the first layout pass only records the frame and
     * changes nothing.
     */
    private var mLastWindowVisibleDisplayFrame: Rect = Rect()
    /**
     * True means the next prepareOrPlay must load the URL with playVideo; after that it only
     * resumes.
     */
    private var firstPlay = AtomicBoolean(true)

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
        binding = MineFeedDataBinding.inflate(inflater, container, false)
        binding.viewModel = model
        return binding.root
    }

    override fun initEvent() {
        // Deletion asks for confirmation first; only sure() calls deleteFeed, and the outcome
        // arrives through feedDeleteResult.
        binding.foot.findViewById<TextView>(R.id.delete).setOnClickListener {
            val dialog = WCommonDialog(context!!, "确定要删除吗", "")
            dialog.setButtonText("取消","删除")
            dialog.setListener(object : WCommonDialog.onClickListener{
                override fun cancle() {
                    dialog?.dismiss()
                }

                override fun sure() {
                    dialog?.dismiss()
                    model.deleteFeed(feedBean.fid)
                }
            })
            dialog?.show()
        }
        binding.foot.findViewById<TextView>(R.id.act).setOnClickListener {
            // The act button is only visible when actFlag is non-empty, as set in initView.
            findNavController().navigate(MainNavGraphDirections.actionGlobalActFreament(feedBean.actId))
        }

        binding.foot.findViewById<TextView>(R.id.addMessage).setOnClickListener {
        }
        binding.foot.findViewById<TextView>(R.id.saveLocal).setOnClickListener {
            // Saving needs storage read and write permissions; on denial a settings hint dialog is
            // shown instead.
            val request = AndPermission.with(this).runtime().permission("android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE")
            request.onGranted(
                Action<List<String>> {
                    // The dialog stays up until model.process reports -1 or 100.
                    downloadDialog.show()
                    if (feedBean.type ==FeedType.Type_Image.num){
                        // With no guids the guid is empty and the URL is built from that empty
                        // value.
                        val guid = feedBean.guids?.getOrNull(0)?.guid?:""
                        model.saveImageToGallery(WowoKit.getPhotoL(guid))
                    }else{
                        val guid = feedBean.guids?.getOrNull(0)?.guid?:""
                        model.saveVideo(WowoKit.getVideoUrl(guid,false))
                    }
                })
            request.onDenied(
                Action<List<String>> {
                    showPermissionDiaog("请在“对眼app”应用设置中打开 存储权限")
                })
            request.start()
        }
        binding.foot.findViewById<TextView>(R.id.likeCount).setOnClickListener {
            UserWrapParam(feedBean.chatCount,feedBean.likeCount,feedBean.browseCount,1,feedBean.fid,0)
            // The fourth UserWrapParam argument picks the list to open: 1 here for likes, 2 for
            // browses, 0 for chats.
            val direction = MainNavGraphDirections.actionGlobalUserWrapFragment(UserWrapParam(feedBean.chatUserCount,feedBean.likeCount,feedBean.browseCount,1,feedBean.fid,0))
            findNavController().navigate(direction)
        }
        binding.foot.findViewById<TextView>(R.id.browserCount).setOnClickListener {
            val direction = MainNavGraphDirections.actionGlobalUserWrapFragment(UserWrapParam(feedBean.chatUserCount,feedBean.likeCount,feedBean.browseCount,2,feedBean.fid,0))
            findNavController().navigate(direction)
        }
        binding.foot.findViewById<TextView>(R.id.chatCount).setOnClickListener {
            val direction = MainNavGraphDirections.actionGlobalUserWrapFragment(UserWrapParam(feedBean.chatUserCount,feedBean.likeCount,feedBean.browseCount,0,feedBean.fid,0))
            findNavController().navigate(direction)
        }
        // The loading spinner for state 3 is delayed 100 ms under a key derived from the player's
        // hashCode, so a state 4 or 5 arriving within that time cancels it before it shows.
        binding.player.setOnStateChangedListener { it ->
            when (it) {
                3 -> {
                    AccountHelper.postDelayed(binding.player.hashCode(), Runnable {
                        binding.loading.visibility = View.VISIBLE
                    }, 100L)
                }
                4, 5 -> {
                    binding.loading.visibility = View.GONE
                    AccountHelper.cancel(binding.player.hashCode())
                    // Playback can reach states 4 or 5 after onPause has run, so the player is
                    // paused again if the fragment is not resumed.
                    if (!isResumed && binding.player.isPlaying) {
                        binding.player.pause()
                    }
                }
                else -> Unit
            }
        }

        binding.foot.findViewById<TextView>(R.id.addMessage).setOnClickListener {
            // getSafeRoot inflates the stub when needed; nothing happens if it yields no root.
            val vs = binding.inputStub
            val root = vs.getSafeRoot()
            if (root != null) {
                root.visibility = View.VISIBLE
                KeyBoardUtil.showSoftKeyboardForce(activity, root.findViewById<EditText>(R.id.editText))
                root.findViewById<ImageView>(R.id.btnEmoji).setOnClickListener {
                    //防止快猛点两次出现emoji面板
                    if (binding.viewpager.visibility != View.VISIBLE) {
                        // Set before hiding the keyboard, so when the window grows again the
                        // layout listener keeps the input bar visible for the emoji panel.
                        isEmojiShow = true
                        KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
                        AnimHelper.strongView(binding.viewpager)
                    }
                }

                EmojiPannelController(binding.viewpager,
                  object : EmojiPannelClickListener {
                      override fun delete() {
                          val editText = root.findViewById<EditText>(R.id.editText)
                          // For example, with the cursor at 5 and an emoji character at index 4,
                          // the range 3 to 5 is removed; with a plain character only 4 to 5 is
                          // removed. Nothing is deleted at position 0.
                          val selectionStart = editText.selectionStart
                          if (!TextUtils.isEmpty(editText.text) && selectionStart > 0) {
                              //光标前是表情时删除两个字符
                              val emojiCharacter = selectionStart > 1 &&
                                BaseTypeUtils.isEmojiCharacter(editText.text.toString()[selectionStart - 1])
                              editText.text.delete(selectionStart - (if (emojiCharacter) 2 else 1), selectionStart)
                          }
                      }

                      override fun emojiAdd(str: String) {
                          val editText = root.findViewById<EditText>(R.id.editText)
                          // Inserts at the cursor start, so emoji go where the user is typing.
                          editText.text.insert(editText.selectionStart, str)
                      }

                      override fun send() {
                          // Routes the panel's send button through btnSend, so both use
                          // addFeedMessage.
                          root.findViewById<ImageView>(R.id.btnSend).performClick()
                      }
                  },
                  true,
                  root.findViewById<EditText>(R.id.editText)
                )
                root.findViewById<EditText>(R.id.editText).addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(editable: Editable?) {
                        // The send button is enabled only while the field holds text.
                        root.findViewById<ImageView>(R.id.btnSend).isEnabled = !TextUtils.isEmpty(editable?.toString())
                    }

                })
                root.findViewById<ImageView>(R.id.btnSend).setOnClickListener { addFeedMessage() }
            }
        }
    }

    /**
     * Looks up the input field in the fragment view, so it only works once the input stub has been
     * inflated. Empty input shows a toast and sends nothing.
     */
    internal fun addFeedMessage() {
        if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.editText).text)) {
            BaseToast.show("追加的消息不能为空")
            return
        }
        // The content goes out as a JSON array with one object, type "1" plus the typed text,
        // together with the feed fid. The reply comes back through addResult.
        val array = JSONArray()
        val obj = JSONObject()
        obj.put("type", "1")
        obj.put("content", view!!.findViewById<EditText>(R.id.editText).text)
        array.put(obj)
        model.addContent(AddContentParam(feedBean.fid, array.toString()))
        // The field is cleared and the keyboard hidden; the layout listener then hides the input
        // bar unless the emoji panel is showing.
        view!!.findViewById<EditText>(R.id.editText).setText("")
        KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
    }
    /**
     * Only for feeds with music: loads the music URL as an album into the shared WPlayerManager
     * and starts audio.
     */
    private fun playImageMusic(){
        if (feedBean.music ==null)
            return
        WPlayerManager.getInstance().loadAlbum(getAlbum(feedBean.music?.url ?: ""))
        WPlayerManager.getInstance().playAudio()

    }
    private fun prepareOrPlay() {
        // Reported on every call, both the first play and each resume.
        FeedReport.feedVideoPlay(feedBean)

        // getAndSet makes only the first call after view creation register a preload task and load
        // the URL; later calls resume.
        if (firstPlay.getAndSet(false)) {
            val videoUrl = feedBean.guids?.getOrNull(0)?.getVideoUrl() ?: ""
            CosmosPlayer.getPreloadManager().addTask(videoUrl)
            binding.player.playVideo(videoUrl,null,true)
        } else {
            binding.player.resume()
        }
        binding.videoPause.visibility = View.GONE
    }

    /**
     * Runs at view setup and again whenever an observer installs a new bean, so each branch sets
     * visibility explicitly for both cover and player.
     */
    override fun initView() {
        setShadow(binding.shadow)

        // The crop choice comes from the first guid's width and height; a missing guid passes 0
        // for both.
        val centerCrop =FeedScaleType.isCenterCrop(feedBean.guids?.getOrNull(0)?.width?:0,feedBean.guids?.getOrNull(0)?.height ?:0)
        showRandomBg(binding.bg, centerCrop)
        if (feedBean.type == FeedType.Type_Image.num) {
            binding.player.visibility = View.GONE
            binding.cover.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(binding.cover, WowoKit.getPhotoL(feedBean.guids?.getOrNull(0)?.guid ?: "") ,
              WowoKit.getPhotoM(feedBean.guids?.getOrNull(0)?.guid ?: "") )

            binding.cover.scaleType = if (centerCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        } else {
            binding.cover.visibility = View.GONE
            binding.player.visibility = View.VISIBLE
            binding.player.setScaleType(25)
            ImageLoadUtils.loadImage(binding.player.getCoverView(), WowoKit.getVideoPoster(feedBean.guids?.getOrNull(0)?.guid?:""))
            // The final scale type depends on centerCrop and replaces the one set before the
            // poster load.
            binding.player.setScaleType(if (centerCrop) 25 else 4)
        }
        if (TextUtils.isEmpty(feedBean.actFlag)){
            binding.foot.findViewById<TextView>(R.id.act).visibility = View.GONE
        }else{
            binding.foot.findViewById<TextView>(R.id.act).visibility = View.VISIBLE
            binding.foot.findViewById<TextView>(R.id.act).text = feedBean.actFlag
        }

        binding.foot.findViewById<TextView>(R.id.likeCount).text =
            String.format("%d喜欢", feedBean.likeCount)
        // This label shows callCount, while the chat click passes chatUserCount.
        binding.foot.findViewById<TextView>(R.id.chatCount).text =
            String.format("%d招呼", feedBean.callCount)
        binding.foot.findViewById<TextView>(R.id.browserCount).text =
            String.format("%d浏览", feedBean.browseCount)
        val text = DateUtil.formatDateWithMonthDay(Date(feedBean.createTime))
        // Drops the last character and breaks the line after the first month marker. For text like
        // 3月12日 this gives 3月, a line break, then 12. The part after the marker is set to 21 dip;
        // if the marker is absent, indexOf returns -1 and the span covers the whole text.
        val replace = text.substring(0, text.length - 1)
            .replace("月", "月\n")
        val str=SpannableString(replace)
        str.setSpan(AbsoluteSizeSpan(21, true), replace.indexOf("月") + 1,
          replace.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.foot.findViewById<TextView>(R.id.date).text =str

        binding.messageList.init(MessageRecyclerView.Mode.MODE_MINE,
          object : ItemCallBack<WMessage> {
              override fun onItemClick(data: WMessage,view:View) {

              }

              override fun onItemLongClick(data: WMessage) {
              }
          })
        //一句话
        val contentList =
            feedBean.feedContents?.filter { it.content.isNullOrEmpty().not() }
        // Ids are index minus 1000, for example -1000, -999, so they stay below the time-based
        // site id. The author's wid is passed as the message owner.
        val feedContentList: List<WMessage> = MutableList(contentList?.size ?: 0,
          init = {
              return@MutableList WMessage(it - 1000L, null, feedBean.authorWid, null, null, 0L, 2, 4, 0,
                contentList?.get(it)?.content, null, 0L, 0.0, null, null, null, false, null, 0, 0, null,
                null, null, false, false, false, null, null, 0L, null, true)
          })

        //地址
        if (!TextUtils.isEmpty(feedBean.site?.name)) {
            // The site name is appended after all text pieces, only when it is non-empty.
            val wMessage = WMessage(locationMessageId, null, null, null, null, 0L, 1003, 4, 0,
              feedBean.site?.name, null, 0L, 0.0, null, null, null, false, null, 0, 0, null,
              null, null, false, false, false, null, null, 0L, null, true)
            (feedContentList as MutableList).add(wMessage)
        }



        // The cast holds because MutableList(...) builds a mutable list.
        binding.messageList.setData(feedContentList as MutableList)
        // onTouch always returns false, so the list still scrolls normally.
        binding.messageList.setOnTouchListener(this)

    }


    override fun onPause() {
        super.onPause()
        // Drops any pending delayed spinner so it cannot appear after the pause.
        AccountHelper.cancel(binding.player.hashCode())
        if (feedBean.type == FeedType.Type_Video.num) {
            binding.player.pause()
            // The pause icon is hidden so the page does not show it when it comes back.
            binding.videoPause.visibility = View.GONE
        }else if (feedBean.type == FeedType.Type_Image.num && feedBean.music !=null) {
            WPlayerManager.getInstance().pauseAudio()
        }

    }

    override fun onResume() {
        super.onResume()
        FeedReport.showFeed(feedBean,from, position)
        // Keeps the screen awake only for video feeds.
        setKeepScreenOn(activity!!, feedBean.type == FeedType.Type_Video.num)
        // A video that is not playing is started or resumed, and the shared audio is paused so the
        // music does not play over it.
        if ((feedBean.type == FeedType.Type_Video.num) && !binding.player.isPlaying) {
            prepareOrPlay()
            WPlayerManager.getInstance().pauseAudio()
            return
        }

        if (feedBean.type == FeedType.Type_Image.num)
            playImageMusic()
        else
            WPlayerManager.getInstance().pauseAudio()

    }

    override fun onClickScreen(x: Float, y: Float) {
        // Taps only matter for video: they toggle between pause, with the pause icon shown, and
        // prepareOrPlay.
        if (feedBean.type != FeedType.Type_Video.num) return
        if (binding.player.isPlaying) {
            binding.player.pause()
            binding.videoPause.visibility = View.VISIBLE
        } else {
            prepareOrPlay()
        }
    }

    override fun onDoubleTap(e: MotionEvent) {
    }

    override fun onZoom(preEv: MotionEvent?,
      curEv: MotionEvent) {
    }

    override fun onDestroyView() {
        // The player is released below, so the next view must load the URL again instead of
        // resuming.
        firstPlay.set(true)
        if (feedBean.type == FeedType.Type_Video.num) {
            binding.player.releaseVideo()
        }
        if (mVelocityTracker != null) { //释放VelocityTracker
            mVelocityTracker!!.recycle()
            mVelocityTracker = null
        }
        // The lazy delegate returns the same instance that onViewCreated added, so the remove call
        // matches it. The view is already detached here, so it comes off the window's observer.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(
          mOnGlobalLayoutListener)
        super.onDestroyView()
    }

    override fun isLightMode(): Boolean {
        return false
    }

    override fun needRemoveParent(): Boolean {
        return true
    }

    /**
     * While the keyboard or the emoji panel is open, a touch only closes it and skips gesture and
     * swipe tracking for that event.
     */
    override fun onTouch(v: View?,
      event: MotionEvent?): Boolean {
        if (isKeyboardShow) {
            KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
            return false
        }
        if (binding.viewpager.visibility == View.VISIBLE) {
            AnimHelper.weakView(binding.viewpager)
            if (binding.inputStub.isInflated)
                binding.inputStub.getSafeRoot()?.visibility = View.GONE
            return false
        }
        gestureUtils.onTouchEvent(event)
        if (mVelocityTracker == null)
            // A tracker is obtained lazily and recycled on each qualifying release or view
            // destruction.
            mVelocityTracker = VelocityTracker.obtain() //获得速度追踪器 ，需要追踪手指滑动速度
        mVelocityTracker?.addMovement(event)
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                slideOffset = event.y - downY
                // A swipe is judged only when a down position was recorded and vertical travel
                // exceeds horizontal travel.
                if (downX != 0f && downY != 0f &&
                  Math.abs(slideOffset) > Math.abs(event.x - downX)) { //判断抬手时是否满足回弹条件
                    releaseViewForPointerUp()
                }
                downX = 0f
                downY = 0f
            }
        }
        return false
    }

    /**
     * 手指抬起时判断是否够拖动
     */
    private fun releaseViewForPointerUp() {
        // The first argument gives pixels per second, and the result is capped at 10000.
        mVelocityTracker?.computeCurrentVelocity(1000,
          10000f) //参数为1时代表每毫秒的速度
        val yVelocity = mVelocityTracker?.yVelocity ?: 0f
        // Closes only for a downward move past touch slop that is fast enough or longer than a
        // tenth of the root height, while the list is already at its top. For example, with a 2000
        // px root, 250 px down at low speed still closes.
        if (slideOffset > getToushSlop() &&
          (Math.abs(yVelocity) > getToushSlop() ||
            slideOffset > binding.root.height / 10) //满足手指下滑的距离|速度&&列表已滑到顶部
          && !binding.messageList.canScrollVertically(-1)) {
            postNavigateUp()
        }
        mVelocityTracker?.recycle() //回收mVelocityTracker
        mVelocityTracker = null
    }


    override fun onViewCreated(view: View,
      savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resize mode lets the keyboard shrink the visible frame, which the layout listener then
        // measures.
        setSoftInputResizeMode()
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(
          mOnGlobalLayoutListener)
    }

    override fun load() {
        // The reply is delivered through feedResult.
        model.loadFeedInfo(feedBean.fid)
    }

    override fun observeData() {
        model.addResult.observe(this,WResultObserver<FeedBean>{
           when(it){
               is WResult.Error ->BaseToast.show(it.exception.message)
               is WResult.Loading -> Unit
               is WResult.Success ->{
                   // A valid reply replaces the bean and rebuilds the page, restarting video only
                   // when resumed and not already playing. An invalid reply means the feed is
                   // gone: stored messages are updated, a toast shows if resumed, and the page
                   // closes if the listener agrees.
                   if (BeanUtils.isFeedValid(it.data)){
                       feedBean = it.data
                       initView()
                       if (isResumed && feedBean.type == FeedType.Type_Video.num &&!binding.player.isPlaying) {
                           prepareOrPlay()
                       }
                   }else{
                       //更新列表为删除
                       BeanUtils.updateFeedMessage(it.data)
                       if (isResumed) BaseToast.show("这个随拍已被删除")
                       if (listener.deleteFeed(feedBean.fid))
                           postNavigateUp()
                   }

               }

           }
        })
        // -1 means the save failed or was aborted and 100 means it finished; both close the
        // dialog, and other values are progress.
        model.process.observe(this, Observer {
            when(it){
                -1 -> downloadDialog.dismiss()
                100 -> {
                    downloadDialog.updateProcess(100)
                    downloadDialog.dismiss()
                }
                else -> downloadDialog.updateProcess(it)
            }
        })
        model.feedDeleteResult.observe(this,WResultObserver<Any>{
            when(it){
                is WResult.Error ->BaseToast.show(it.exception.message)
                is WResult.Loading -> Unit
                is WResult.Success ->{
                    BaseToast.show("删除成功")
                    // Status 2 is set locally before the stored messages are updated, so they
                    // record this feed as deleted.
                    feedBean.status = 2
                    BeanUtils.updateFeedMessage(feedBean)
                    if (listener.deleteFeed(feedBean.fid))
                        postNavigateUp()
                }
            }
        })
        model.feedResult.observe(this, Observer {
            if (BeanUtils.isFeedValid(it)){
                // The loaded bean replaces the current one only when the page was opened with just
                // a fid; an already complete bean is kept.
                if (feedBean.isOnlyFid){
                    feedBean = it
                    initView()
                    if (isResumed && feedBean.type == FeedType.Type_Video.num &&!binding.player.isPlaying) {
                        prepareOrPlay()
                    }
                }
            }else{
                //更新列表为删除
                BeanUtils.updateFeedMessage(it)
                if (isResumed) BaseToast.show("这个随拍已被删除")
                if (listener.deleteFeed(feedBean.fid))
                    postNavigateUp()
            }
        })
    }

    private val mOnGlobalLayoutListener by lazy {
        // Compares the visible frame height before and after layout, and ignores changes no larger
        // than status plus navigation bar height. For example, going from 2200 to 1400 gives an
        // offset of 800: the keyboard is up, the input bar is lifted by 800 px and the list
        // attaches above it.
        ViewTreeObserver.OnGlobalLayoutListener { //判断软键盘和表情面板显示情况并做偏移量处理
            val originHeight = mLastWindowVisibleDisplayFrame.height()
            binding.container.getWindowVisibleDisplayFrame(mLastWindowVisibleDisplayFrame)
            val offset = originHeight - mLastWindowVisibleDisplayFrame.height()
            val maxOffet =
                UIUtils.getStatusBarHeight() + UIUtils.getNavigationBarHeight()
            if (originHeight > 0 && Math.abs(offset) > maxOffet) { //当键盘弹起时 调整输入框布局向上移
                var lp = binding.inputStub.getSafeRoot()?.layoutParams as ConstraintLayout.LayoutParams
                val lpMessageList = binding.messageList.layoutParams as ConstraintLayout.LayoutParams
                // A negative offset means the frame grew again; the 242 dp margin leaves room for
                // the emoji panel below the input.
                if (offset < 0) { //虚拟按键回弹和软键盘退出情况
                    isKeyboardShow = false
                    lp?.bottomMargin = UIUtils.dipToPx(242f)
                    if (!isEmojiShow) { //表情面板未显示时隐藏输入框
                        binding.inputStub.getSafeRoot()?.visibility=View.GONE
                        // The list attaches back to the footer only when the input bar is hidden.
                        lpMessageList!!.bottomToTop = R.id.foot
                    }
                    binding.messageList.scrollToBottom()
                }
                else { //键盘弹起情况
                    isEmojiShow = false
                    isKeyboardShow = true
                    lp?.bottomMargin = Math.abs(offset)
                    // Opening the keyboard closes the emoji panel, so the two never show together.
                    binding.viewpager.visibility = View.GONE
                    binding.inputStub.getSafeRoot()?.visibility=View.VISIBLE
                    lpMessageList!!.bottomToTop = R.id.inputStub
                    binding.messageList.scrollToBottom()
                }
                binding.inputStub.getSafeRoot()?.layoutParams = lp
            }
        }
    }
}
