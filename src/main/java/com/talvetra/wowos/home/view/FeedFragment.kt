/*
 * Shows one feed post as a full-screen pager page: the image or video, an author footer, a chat
 * list that mixes the post's text lines with real IM messages, a like button, an emoji panel and
 * several guide or follow overlays. getBindRoot inflates the binding, initView fills the views
 * from feedBean and draws the cached messages, initEvent wires the listeners, and observeData
 * re-renders on message, like, delete, permission and follow results from FeedNearModel. onResume
 * starts the video or the image's music, starts the browse timer and schedules tips, while onPause
 * stops playback, hides overlays, cancels the delayed tasks keyed on hashCode() and reports view
 * time. The footer switches between the user-info group and the input row through
 * changeFootOption, and the isKeyboardShow and isPannelShow flags decide how taps, touches and
 * delayed tips behave.
 */
package com.talvetra.wowos.home.view

import android.content.DialogInterface
import com.talvetra.wowos.base.util.AppContext
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.AndroidBug5497Workaround
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedScaleType
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.bean.result.event.WEvent
import com.talvetra.wowos.base.data.FeedLikeParam
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.screenHeight
import com.talvetra.wowos.base.softKeyboardHeight
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WCommonBottomDialog
import com.talvetra.wowos.base.ui.dialog.MAlertDialog
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.notify.PushPermissCheckUtil
import com.talvetra.wowos.databinding.FragmentNearFeedBinding
import com.talvetra.wowos.ext.getAlbum
import com.talvetra.wowos.ext.getSafeRoot
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ext.setKeepScreenOn
import com.talvetra.wowos.ext.showRandomBg
import com.talvetra.wowos.feed.FeedOptionListener
import com.talvetra.wowos.feed.FeedReport
import com.talvetra.wowos.home.listener.PagerScrollListener
import com.talvetra.wowos.home.model.FeedNearModel
import com.talvetra.wowos.home.widget.ClipViewPager
import com.talvetra.wowos.ui.MainViewModel
import com.talvetra.wowos.ui.emoji.EmojiPannelClickListener
import com.talvetra.wowos.ui.emoji.EmojiPannelController
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.ui.im.chat.MessageCallback
import com.talvetra.wowos.utils.GestureUtils
import com.talvetra.wowos.utils.SimpleTextWatcher
import com.talvetra.wowos.utils.WPlayerManager
import com.talvetra.wowos.widget.MessageRecyclerView
import com.talvetra.wowos.widget.MutualLikeDialog
import com.talvetra.wowos.widget.ResizeListenerLinearLayout
import com.tencent.mmkv.MMKV

import jp.wasabeef.blurry.Blurry

import com.talvetra.wowos.base.util.task.AccountHelper
import app.toast.BaseToast
import app.player.CosmosPlayer

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.ceil

import kotlinx.android.synthetic.main.layout_feed_foot.view.*

/**
 * Feed页面
 * @property feedBean FeedBean
 * @property position Int
 * @property isFollow Boolean
 * @property listener FeedOptionListener
 * @property scrollListener PagerScrollListener?
 * @property callback ItemCallBack<WMessage>?
 * @property binding FragmentNearFeedBinding
 * @property viewModel FeedNearModel
 * @property clipViewPager ClipViewPager?
 * @property messageListener MessageCallback?
 * @property pressedCallback OnBackPressedCallback
 * @property showNewUserSplash Boolean
 * @property workaround2 AndroidBug5497Workaround2?
 * @property isKeyboardShow Boolean
 * @property dialog WCommonBottomDialog
 * @property TAG_INPUT String
 * @property isPannelShow Boolean
 * @property gestureUtils GestureUtils
 * @property feedBrowseTime Long
 * @property hasFakeMessage Boolean
 * @property firstPlay AtomicBoolean
 * @property mainViewModel MainViewModel
 * @property locationMessageId Long
 */
class FeedFragment(val feedBean: FeedBean,
                   private val position: Int,
                   private val isFollow: Boolean,
                   private val listener: FeedOptionListener,
                   private val scrollListener: PagerScrollListener? = null)
    : BasePageFragment(), View.OnTouchListener, CommonDialogClickListener, GestureUtils.GestureListener {

    private var callback: ItemCallBack<WMessage>? = null
    internal lateinit var binding: FragmentNearFeedBinding
    // Scoped to this fragment and built with the factory from getViewModelFactory, so each feed
    // page has its own FeedNearModel.
    private val viewModel by viewModels<FeedNearModel> {
        this.getViewModelFactory()
    }
    // Looked up from the activity in onViewCreated and stays null when the activity has no such
    // view.
    private var clipViewPager: ClipViewPager? = null
    private var messageListener: MessageCallback? = null
    // Assigned in onCreate. The userInfoBg click in initEvent enables it, so one back press closes
    // the profile instead of leaving the page.
    private lateinit var pressedCallback: OnBackPressedCallback

    // 新手引导是否已展示
    private var showNewUserSplash = false

    // Created in onViewCreated on resizeLayout; onDestroyView removes its global layout listener.
    private var workaround2: AndroidBug5497Workaround? = null
    // Set only by the resize listener in initEvent. onClickScreen and the delayed tip in showTips
    // read it to tell whether the keyboard is open.
    private var isKeyboardShow = false

    // Built on the first tap of moreOption, so context must be non-null by then. Item clicks come
    // back to onItemClick through CommonDialogClickListener.
    private val optionDialog: WCommonBottomDialog by lazy {
        WCommonBottomDialog(context!!, this, false)
    }

    // Key for the delayed footer switch in changeFootOption, so each new request cancels the one
    // still pending.
    private val TAG_INPUT = "TAG_INPUT"

    // True from the moment showPannel starts until hidePannel runs. The 300 ms delayed body in
    // showPannel rechecks it, so a quick second toggle stops the panel from appearing.
    private var isPannelShow = false

    // Receives touch events forwarded from onTouch and calls back onClickScreen, onDoubleTap and
    // onZoom on this fragment.
    private val gestureUtils: GestureUtils by lazy {
        GestureUtils(activity!!, this)
    }

    // Activity-scoped, so it is shared with other fragments. It carries the current feed user and
    // the slide and clear profile events.
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(activity!!).get(MainViewModel::class.java)
    }

    // Stamped in onResume and read in onPause to work out how long the page was viewed.
    private var feedBrowseTime: Long = 0
    // True when displayMessage last received a non-empty message list. sendMessage reads it to
    // decide whether to store the post's text lines as virtual messages first.
    private var hasFakeMessage = false
    // True until prepareOrPlay first loads the URL. onDestroyView resets it after releasing the
    // player, so a recreated view starts from the URL again.
    private val firstPlay = AtomicBoolean(true)

    // 位置消息的id
    private val locationMessageId by lazy {
        // Evaluated on first use and then fixed, so the synthetic location message keeps the same
        // id every time displayMessage rebuilds the list.
        System.currentTimeMillis()
    }

    // Inflates without attaching to the container. Every other method reads binding, so this must
    // run first.
    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 视图绑定
        binding = FragmentNearFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {

        // 背景图
        val centerCrop = FeedScaleType.isCenterCrop(feedBean.guids?.getOrNull(0)?.width ?: 0, feedBean.guids?.getOrNull(0)?.height ?: 0)
        showRandomBg(binding.bg, centerCrop)
        binding.blur.visibility = View.GONE
        // Feed展示
        if (feedBean.type == FeedType.Type_Image.num) {
            binding.player.visibility = View.GONE
            binding.cover.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(binding.cover, WowoKit.getPhotoL(feedBean.guids?.getOrNull(0)?.guid ?: ""), WowoKit.getPhotoM(feedBean.guids?.getOrNull(0)?.guid
                    ?: ""), object : ImageLoadUtils.ImageLoadListener {
                override fun onSuccess(bitmap: Bitmap?): Boolean {
                    // A blurred copy of the loaded bitmap is shown only when cardType is 1 and the
                    // bitmap is non-null. Returning true is the listener's result for the load.
                    if (feedBean.cardType == 1) {
                        bitmap?.let {
                            binding.blur.visibility = View.VISIBLE
                            Blurry.with(AppContext.getContext()).from(it).into(binding.blur)
                        }
                    }
                    return true
                }

                override fun onFailure() {

                }
            })
            binding.cover.scaleType=if (centerCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        } else {
            binding.cover.visibility = View.GONE
            binding.player.visibility = View.VISIBLE
            binding.player.setScaleType(25)
            ImageLoadUtils.loadImage(binding.player.getCoverView(), WowoKit.getVideoPoster(feedBean.guids?.getOrNull(0)?.guid ?: ""))
            binding.player.setScaleType(if (!centerCrop) 4 else 25)
        }

        ImageLoadUtils.loadImage(binding.foot.avatar, WowoKit.getPhotoS(feedBean.authorInfo?.headPhoto ?: ""))
        binding.foot.nickname.text = feedBean.authorInfo?.nickName

        binding.foot.otherMessage.text = feedBean.authorInfo?.onlineInfo

        binding.foot.btnSendText.isEnabled = false
        binding.foot.openInput.text = feedBean.authorInfo?.chatBtnMsg
        binding.foot.editText.hint = "和 ${feedBean.authorInfo?.nickName} 聊聊"
        binding.foot.likeCount.text = String.format("%d喜欢", feedBean.likeCount)
        binding.foot.chatCount.text = String.format("%d招呼", feedBean.callCount)
        feedBean.authorInfo?.let {
            // A gender of 1 picks the first label and colour; any other value, including unset,
            // picks the second.
            binding.foot.sexAndAge.text = (if (it.gender == 1) "男" else "女") + "·" + it.age.toString()
            binding.foot.sexAndAge.setTextColor(ContextCompat.getColor(context!!, if (it.gender == 1) R.color.wowo_ff59deff else R.color.wowo_ffff7c7c))
        }

        // The act tag shows only when actFlag is non-empty. showUserGroupLayout applies the same
        // rule whenever the user group is shown again.
        if (TextUtils.isEmpty(feedBean.actFlag)) {
            binding.foot.act.visibility = View.GONE
        } else {
            binding.foot.act.visibility = View.VISIBLE
            binding.foot.act.text = feedBean.actFlag
        }

        with(binding.foot.userInfoBg.layoutParams as ConstraintLayout.LayoutParams) {
            bottomMargin = UIUtils.dipToPx(86f)
            binding.foot.userInfoBg.layoutParams = this
        }
        with(binding.foot.nickname.layoutParams as ConstraintLayout.LayoutParams) {
            // Caps the nickname width at the screen width minus dipToPx(243f). If that gives 729
            // on a 1080 px wide screen, the cap is 351 px.
            matchConstraintMaxWidth = UIUtils.getScreenWidth() - UIUtils.dipToPx(243f)
            binding.foot.nickname.layoutParams = this
        }

        // An isLike of 0 shows the unliked icon; any other value shows the liked one.
        binding.foot.btnLike.setImageResource(if (feedBean.isLike == 0) R.drawable.ic_feed_like else R.drawable.ic_feed_liked)

        // Near-mode list. A failed message's resend request is routed to onResendMessage.
        binding.messageList.init(MessageRecyclerView.Mode.MODE_NEAR, FeedFragmentItemCallback(), null, object : MessageCallback {
            override fun onMessageResend(data: WMessage) {
                onResendMessage(data)
            }
        })
        // Draws right away from the LiveData's current value, or from an empty list when there is
        // none, so placeholders and the location line still appear. observeData then redraws on
        // every change.
        viewModel.getMessageLiveData(feedBean.authorWid, feedBean.fid).value?.let {
            displayMessage(it)
        } ?: kotlin.run {
            displayMessage(mutableListOf())
        }
    }

    // Resends only after the confirm button in the dialog is pressed. Cancelling leaves the
    // message as it was.
    private fun onResendMessage(data: WMessage) {
        MAlertDialog.makeConfirm(activity, "是否要重发消息？", "取消", "重发", DialogInterface.OnClickListener { _, _ ->
            WowoIm.sendMessage(data)
        }).run {
            setTitle("重发消息")
            showDialog(this)
        }
    }

    // 显示消息列表
    private fun displayMessage(messageList: List<WMessage>) {
        // Marks the author's messages read only when there are any, so an empty list makes no IM
        // call.
        if (!BaseTypeUtils.isListEmpty(messageList)) {
            // 设置未读消息为已读
            WowoIm.updateMessageUnread(feedBean.authorWid, messageList.toMutableList())
        }

        val inputData = mutableListOf<WMessage>()

        hasFakeMessage = !BaseTypeUtils.isListEmpty(messageList)

        // Counts the post's text lines already stored as real virtual messages (isVirtual == 1).
        // Placeholders are added only for the lines not yet stored.
        val hasFakeMsg = messageList.filter {
            it.isVirtual == 1
        }
        // Elvis binds tighter than != and <, so a missing feedContents counts as size 0. Example:
        // with 3 lines and 1 stored, i = 0 and i = 1 pass 0+1<3 and 1+1<3, giving placeholders
        // with ids -1000 and -999, while i = 2 is skipped.
        if (hasFakeMsg.size != feedBean.feedContents?.size ?: 0) {
            // 虚拟消息未加入完成， 先显示虚拟消息
            feedBean.feedContents?.forEachIndexed { i, feedContent ->
                if (i + hasFakeMsg.size < feedBean.feedContents?.size ?: 0) {
                    inputData.add(WMessage(
                            id = i - 1000L,
                            chatWith = feedBean.authorWid,
                            from = feedBean.authorWid,
                            time = 0L,
                            messageType = WowoIm.TYPE_TEXT,
                            status = 4,
                            content = feedContent.content,
                            isMine = false
                    ))
                }
            }
        }

        // The location line is added only when site exists and its name is non-empty. It always
        // reuses locationMessageId.
        feedBean.site?.let {
            if (!TextUtils.isEmpty(it.name)) {
                // 位置消息
                inputData.add(WMessage(
                        id = locationMessageId,
                        time = 0L,
                        messageType = WowoIm.TYPE_LOCATION,
                        status = 4,
                        content = feedBean.site?.name,
                        isMine = false
                ))
            }
        }

        // Real messages come after the placeholders and the location line, so the post's text is
        // always shown first.
        inputData.addAll(messageList)

        // Shows the author's head on each incoming message that starts a run, meaning the one
        // before it is missing or is mine. Example: [author, author, me, author] marks indexes 0
        // and 3. Setting by index during iteration replaces elements without changing the size.
        inputData.forEachIndexed { index, wMessage ->
            val last = inputData.getOrNull(index - 1)
            if (!wMessage.isMine && (last == null || last.isMine)) {
                val newMsg = wMessage.copy(
                        isShowHead = true,
                        headPhoto = feedBean.authorInfo?.headPhoto
                )
                // feedItem is carried over by hand because copy() only copies primary-constructor
                // properties.
                newMsg.feedItem = wMessage.feedItem
                inputData[index] = newMsg
            }

        }
        binding.messageList.setData(inputData)
    }

    // isBottom = true brings back the user-info group and hides the input row, and false does the
    // reverse. The switch is posted under TAG_INPUT, with a 50 ms delay for bottom and none for
    // input, after cancelling any switch still pending.
    private fun changeFootOption(isBottom: Boolean) {
        AccountHelper.cancel(TAG_INPUT)
        AccountHelper.postDelayed(TAG_INPUT, Runnable {
            showInputLayout(!isBottom)
            showUserGroupLayout(isBottom)
            binding.foot.requestLayout()
        }, if (isBottom) 50L else 0L)

        // A tag of true marks a follow overlay that showPannel or showFollow hid while the panel
        // was open. It is shown again only when returning to the bottom state.
        if (isBottom && binding.feedFollow.isInflated && binding.feedFollow.getSafeRoot()?.tag == true) {
            binding.feedFollow.getSafeRoot()?.tag = false
            binding.feedFollow.getSafeRoot()?.visibility = View.VISIBLE
        }
    }


    override fun initEvent() {
        binding.foot.btnEmoji.setOnClickListener {
            togglePannel()
        }

        binding.foot.act.setOnClickListener {
            findNavController().navigate(MainNavGraphDirections.actionGlobalActFreament(feedBean.actId))
        }

        binding.resizeLayout.setOnResizeListener(object : ResizeListenerLinearLayout.OnResizeListener {
            override fun OnResize(w: Int, h: Int, oldw: Int, oldh: Int) {
                // Pages that are not resumed, such as neighbours in the pager, ignore resizes.
                if (!isResumed) return
                // A shrink to at most 80% of the screen counts as the keyboard opening. Example:
                // with screenHeight 2000, going from 1900 to 1200 passes because 1200 ≤ 1600, and
                // it stores a keyboard height of 700. A shrink from 1900 to 1800 is ignored.
                if (h < oldh) {
                    if (h > screenHeight * 0.8) return
                    WowoLog.d("open")
                    hidePannel()
                    isKeyboardShow = true

                    softKeyboardHeight = oldh - h
                    binding.messageList.scrollToBottom()

                    // 收起隐藏别的信息
                    changeFootOption(false)
                    showKeyBoardPost(binding.foot.editText)
                } else {
                    // A growth counts as the keyboard closing only when it goes from at most 80%
                    // of the screen to at least 80%. Example: 1200 to 1900 passes, while 1900 to
                    // 2000 returns at the first check.
                    if (oldh > screenHeight * 0.8) return
                    if (h < screenHeight * 0.8) return
                    WowoLog.d("close")
                    isKeyboardShow = false
                    changeFootOption(true)
                    binding.messageList.scrollToBottom()
                }
            }
        })

        binding.foot.btnSendText.setOnClickListener {
            sendMessage()
        }

        binding.foot.btnLike.setOnClickListener {
            // Flips isLike at once and disables the button until feedLikeResult arrives. The
            // result observer reads the flipped value to choose its branch and flips it back on
            // error. The unlike path passes an extra argument, 2.
            if (feedBean.isLike == 0) {
                feedBean.isLike = 1
                binding.foot.btnLike.isEnabled = false
                viewModel.feedLike(FeedLikeParam(feedBean.fid))
                FeedReport.feedLike(feedBean, if (isFollow) "follow" else "near")
            } else {
                feedBean.isLike = 0
                binding.foot.btnLike.isEnabled = false
                viewModel.feedLike(FeedLikeParam(feedBean.fid, 2))
            }
        }

        // Opens the profile. It stops pager scrolling, arms the back callback so back undoes this,
        // and posts slideProfile true.
        binding.foot.userInfoBg.setOnClickListener {
            hideKeyBoard()
            scrollListener?.noScroll(true)
            pressedCallback.isEnabled = true
            mainViewModel.slideProfile.value = WEvent(true)
        }

        // Switches the footer to the input row at once, without changeFootOption's delay, then
        // asks for the keyboard. The resize listener follows with changeFootOption(false).
        binding.foot.openInput.setOnClickListener {
            showInputLayout(true)
            showUserGroupLayout(false)
            showKeyBoardPost(binding.foot.editText, 0L)
        }

        EmojiPannelController(binding.foot.viewpager, object : EmojiPannelClickListener {
            override fun emojiAdd(emoji: String) {
                // Inserts the emoji at the cursor position, not at the end of the text.
                val index = binding.foot.editText.selectionStart
                binding.foot.editText.text.insert(index, emoji)
            }

            override fun send() {
                this@FeedFragment.sendMessage()
            }

            override fun delete() {
                if (!TextUtils.isEmpty(binding.foot.editText.text)) {
                    val selectionStart = binding.foot.editText.selectionStart
                    // 光标在最前面时没有可删除的字符
                    if (selectionStart > 0) {
                        // Removes two chars when the cursor is past index 1 and the char before it
                        // is an emoji character by BaseTypeUtils, and one char otherwise. Example:
                        // with the cursor at 5 and an emoji char at 4, chars 3 to 5 are deleted.
                        binding.foot.editText.text.delete(selectionStart - if (selectionStart > 1 && BaseTypeUtils.isEmojiCharacter(binding.foot.editText.text.toString()[selectionStart - 1])) 2 else 1, selectionStart)
                    }
                }
            }
        }, true, binding.foot.editText)

        binding.player.setOnStateChangedListener(FeedFragmentInitEventListener(this))

        binding.foot.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The send button is enabled only while the box holds text; initView starts it
                // disabled.
                binding.foot.btnSendText.isEnabled = !TextUtils.isEmpty(s.toString())
            }
        })

        // Touches on the message list go to onTouch, which hides overlays, closes the panel and
        // feeds the gesture detector.
        binding.messageList.setOnTouchListener(this)

        binding.moreOption.setOnClickListener {
            if (!optionDialog.isShowing()) {
                // The report option is always offered. Super admins get five more, and onItemClick
                // matches on these same labels.
                val options = mutableListOf("投诉")
                if (ObjectBox.tryGetIsSuperAdmin() == true) {
                    options.add("删除")
                    options.add("取消推荐")
                    options.add("推荐到附近")
                    options.add("仅粉丝可见")
                    options.add("仅发布者可见")
                }
                optionDialog.showDialog(options)
            }
        }
    }

    override fun load() {
        // Passes this page's feedBean to BeanUtils.updateFeedMessage each time the base class
        // calls load.
        BeanUtils.updateFeedMessage(feedBean)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resize mode is set before the workaround is attached to resizeLayout, whose size
        // changes are what the resize listener treats as keyboard open or close.
        setSoftInputResizeMode()
        clipViewPager = activity?.findViewById(R.id.clipViewpager)
        // Each new view starts with pager scrolling allowed, whatever a profile slide left behind.
        scrollListener?.noScroll(false)
        workaround2 = AndroidBug5497Workaround(binding.resizeLayout, null)
    }

    override fun observeData() {
        viewModel.getMessageLiveData(feedBean.authorWid, feedBean.fid).observe(this, Observer {
            displayMessage(it)
        })

        // 喜欢
        viewModel.feedLikeResult.observe(this, Observer {
            // Each like event is handled only once. Because isLike was flipped before the request,
            // an isLike of 0 here means an unlike just succeeded. Example: a like on count 10
            // shows 11 and plays the double-like animation.
            it.getContentIfNotHandled()?.let { result ->
                if (result is WResult.Success) {
                    if (feedBean.isLike == 0) { // 取消
                        feedBean.likeCount = feedBean.likeCount - 1
                        binding.foot.btnLike.setImageResource(R.drawable.ic_feed_like)
                    } else {
                        feedBean.likeCount = feedBean.likeCount + 1
                        binding.doubleLike.frame = 0
                        binding.doubleLike.playAnimation()
                        binding.foot.btnLike.setImageResource(R.drawable.ic_feed_liked)
                        // A mutual like opens the dialog and nothing else. Otherwise a modalSec of
                        // 1 on the returned bean may raise the follow prompt.
                        if (result.data.feedLikeEach == 1) {
                            showMutualLike()
                        } else if (result.data.modalSec == 1) {
                            checkShowFollow(result.data)
                        }
                    }
                    binding.foot.btnLike.isEnabled = true
                    binding.foot.likeCount.text = String.format("%d喜欢", feedBean.likeCount)
                } else if (result is WResult.Error) {
                    // On error the toast shows, the button is re-enabled and the optimistic flip
                    // of isLike is undone; the count text is left unchanged.
                    BaseToast.show(result.exception.message)
                    binding.foot.btnLike.isEnabled = true
                    feedBean.isLike = if (feedBean.isLike == 0) 1 else 0
                }
            }
        })
        // 删除
        viewModel.feedDeleteResult.observe(this, WResultObserver { result ->
            if (result is WResult.Error) {
                BaseToast.show(result.exception.message)
            } else if (result is WResult.Success && listener.deleteFeed(feedBean.fid)) {
                findNavController().navigateUp()
            }
        })
        // 权限
        viewModel.feedupdatePermissionResult.observe(this, WResultObserver { result ->
            if (result is WResult.Error) {
                BaseToast.show(result.exception.message)
            } else if (result is WResult.Success) {
                BaseToast.show("修改成功")
            }
        })
        // 关注
        viewModel.followResult.observe(this, WResultObserver { result ->
            if (result is WResult.Error) {
                BaseToast.show(result.exception.message)
            } else if (result is WResult.Success) {
                BaseToast.show("关注成功")
                // Publishes the updated user to the shared model and copies relationStatus, so a
                // later follow tap sees the new status.
                mainViewModel.currentFeedUser.value = WEvent(result.data.user)
                feedBean.authorInfo?.relationStatus = result.data.user.relationStatus
            }
        })
    }

    // Does nothing when the panel is closed. Otherwise it hides the input row and the panel at
    // once, and changeFootOption(true) brings back the user group 50 ms later.
    private fun hidePannel() {
        if (!isPannelShow) {
            return
        }
        showInputLayout(false)
        binding.foot.viewpager.visibility = View.GONE

        isPannelShow = false
        changeFootOption(true)
    }

    private fun togglePannel() {
        if (isPannelShow) {
            hidePannel()
        } else {
            showPannel()
        }
    }

    // Sets the flag right away but shows the panel 300 ms after hiding the keyboard. The delayed
    // body checks the flag again, and it uses the hashCode() key, which showFollow and onPause
    // cancel.
    private fun showPannel() {
        if (isPannelShow) {
            return
        }
        hideKeyBoard()
        isPannelShow = true
        AccountHelper.postDelayed(hashCode(), Runnable {
            if (!isPannelShow) return@Runnable
            binding.foot.viewpager.visibility = View.VISIBLE
            changeFootOption(false)
            if (binding.feedFollow.isInflated) {
                binding.feedFollow.getSafeRoot()?.let {
                    // A follow overlay visible at that moment is hidden and tagged true, so
                    // changeFootOption(true) brings it back when the panel closes.
                    if (it.visibility == View.VISIBLE) {
                        it.visibility = View.GONE
                        it.tag = true
                    }
                }
            }
        }, 300L)
    }

    // The parameter shadows the field, so these checks use whatever bean is passed, such as the
    // like result. It returns true only when the prompt was shown now.
    private fun checkShowFollow(feedBean: FeedBean): Boolean {
        if (feedBean.modalSec != 0 && !feedBean.showFollow && feedBean.authorInfo?.haveFollow() != true) {
            // A modalSec of 1 shows the prompt now. A modalSec of 2 checks again after 10 s under
            // a key different from the tips key, and still returns false. Other non-zero values do
            // nothing.
            if (feedBean.modalSec == 1) {
                showFollow(feedBean.modalMsg)
                return true
            } else if (feedBean.modalSec == 2) {
                AccountHelper.postDelayed("follow${hashCode()}", Runnable {
                    if (!feedBean.showFollow && feedBean.authorInfo?.haveFollow() != true) {
                        showFollow(feedBean.modalMsg)
                    }
                }, 10000L)
            }
        }
        return false
    }

    // Marks the prompt as shown and cancels the pending tip and delayed follow check, so it
    // appears only once. It also hides the guide and tip overlays that would overlap it.
    private fun showFollow(msg: String?) {
        feedBean.showFollow = true
        AccountHelper.cancel(hashCode())
        AccountHelper.cancel("follow${hashCode()}")
        if (binding.feedNearSpalsh.isInflated) {
            binding.feedNearSpalsh.getSafeRoot()?.visibility = View.GONE
        }
        if (binding.feedOptionsSpalsh.isInflated) {
            binding.feedOptionsSpalsh.getSafeRoot()?.visibility = View.GONE
        }
        binding.feedFollow.getSafeRoot()?.let {
            AnimHelper.playScaleAnim(it.findViewById<ImageView>(R.id.follow), 500L, floatArrayOf(1.0f, 1.1f, 1.0f, 0.9f, 1.05f, 1.0f))
            it.findViewById<TextView>(R.id.messageText).text = msg
            it.findViewById<ImageView>(R.id.close).setOnClickListener {
                binding.feedFollow.getSafeRoot()?.visibility = View.GONE
            }
            it.findViewById<ImageView>(R.id.follow).setOnClickListener {
                binding.feedFollow.getSafeRoot()?.visibility = View.GONE
                // The follow request is sent only for a relationStatus of 0 or 2; any other status
                // just closes the overlay.
                val status = feedBean.authorInfo?.relationStatus
                if (status == 0 || status == 2) {
                    viewModel.follow(feedBean.authorWid)
                    FeedReport.feedFollow("near")
                }
            }
        }
        // With the emoji panel open, the overlay is hidden at once and tagged true so
        // changeFootOption(true) shows it again later.
        if (binding.foot.viewpager.visibility == View.VISIBLE) {
            binding.feedFollow.getSafeRoot()?.visibility = View.GONE
            binding.feedFollow.getSafeRoot()?.tag = true
        }

        viewModel.followNoticeView(feedBean.fid, feedBean.authorWid)

    }


    private fun showTips() {
        // The new-user guide is for the first three near-feed pages only and is shown at most once
        // per app instance.
        if (isFollow || this.position >= 3 || showNewUserSplash) {
            // 已滑动 || 已跳转 || 已展示
        } else {
            // The stored flag is written only when the page at position 2 shows its guide. A user
            // who leaves before reaching that page sees the guides again on a later run.
            showNewUserSplash = MMKV.defaultMMKV().decodeBool("showNewUserSplash")
            if (!showNewUserSplash) {
                (binding.feedNearSpalsh.getSafeRoot() as? ImageView)?.run {
                    val lp = layoutParams as FrameLayout.LayoutParams
                    // Position 0 shows the swipe guide on the end edge, position 1 the like guide,
                    // and position 2 the chat guide, each with its own margins.
                    when (position) {
                        0 -> {
                            lp.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            setImageResource(R.mipmap.ic_splash_sliding)
                        }
                        1 -> {
                            lp.gravity = Gravity.BOTTOM or Gravity.END
                            lp.marginEnd = UIUtils.dipToPx(22f)
                            lp.bottomMargin = UIUtils.dipToPx(229f)
                            setImageResource(R.mipmap.ic_splash_feed_like)
                        }
                        else -> {
                            lp.gravity = Gravity.BOTTOM or Gravity.END
                            lp.marginEnd = UIUtils.dipToPx(22f)
                            lp.bottomMargin = UIUtils.dipToPx(144f)
                            setImageResource(R.mipmap.ic_splash_chat)
                        }
                    }
                    layoutParams = lp
                    setOnClickListener { it.visibility = View.GONE }
                    if (position == 2) {
                        MMKV.defaultMMKV().encode("showNewUserSplash", true)
                    }
                }
                return
            }
        }
        // While the new-user guide is visible, neither the follow prompt nor the tip is attempted.
        if (binding.feedNearSpalsh.isInflated && binding.feedNearSpalsh.getSafeRoot()?.visibility == View.VISIBLE) {
            return
        }

        // The follow prompt takes precedence over the tip only when it shows now; a modalSec of 2
        // still lets the tip be scheduled.
        if (checkShowFollow(feedBean)) {
            return
        }

        if (!TextUtils.isEmpty(feedBean.tips)) { // tip
            // Shown after 2 s only if the page is still resumed, the tip is non-empty and neither
            // the panel nor the keyboard is open. Clearing tips afterwards means each bean shows
            // its tip at most once.
            AccountHelper.postDelayed(hashCode(), Runnable {
                if (isResumed && !TextUtils.isEmpty(feedBean.tips) && !isPannelShow && !isKeyboardShow) {
                    (binding.feedOptionsSpalsh.getSafeRoot() as? RelativeLayout)?.let { layout ->
                        view!!.findViewById<TextView>(R.id.messageText).text = feedBean.tips
                        val lp = layout.layoutParams as FrameLayout.LayoutParams
                        val arrowLp = view!!.findViewById<ImageView>(R.id.arrow).layoutParams as RelativeLayout.LayoutParams
                        // A tipsType of 2 or 3 anchors the tip bottom-end, 141 dp or 229 dp up.
                        // Any other value anchors it bottom-start, 172 dp up.
                        when (feedBean.tipsType) {
                            2 -> {
                                lp.gravity = Gravity.BOTTOM or Gravity.END
                                lp.marginEnd = UIUtils.dipToPx(22f)
                                lp.bottomMargin = UIUtils.dipToPx(141f)
                                arrowLp.addRule(RelativeLayout.ALIGN_END, 2131231340)
                                arrowLp.marginEnd = UIUtils.dipToPx(31f)
                            }
                            3 -> {
                                lp.gravity = Gravity.BOTTOM or Gravity.END
                                lp.marginEnd = UIUtils.dipToPx(22f)
                                lp.bottomMargin = UIUtils.dipToPx(229f)
                                arrowLp.addRule(RelativeLayout.ALIGN_END, 2131231340)
                                arrowLp.marginEnd = UIUtils.dipToPx(21f)
                            }
                            else -> {
                                lp.gravity = Gravity.BOTTOM or Gravity.START
                                lp.marginStart = UIUtils.dipToPx(22f)
                                lp.bottomMargin = UIUtils.dipToPx(172f)
                                arrowLp.marginStart = UIUtils.dipToPx(31f)
                            }
                        }
                        view!!.findViewById<ImageView>(R.id.arrow).layoutParams = arrowLp
                        layout.layoutParams = lp
                        AnimHelper.showOrHideViewCenter(layout, true)
                        feedBean.tips = ""
                        // On a cancel or outside event the tip hides after 2.5 s. Returning false
                        // leaves the touch unconsumed.
                        layout.setOnTouchListener { _, event ->
                            when (event?.action) {
                                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                                    layout.postDelayed({
                                        layout.visibility = View.GONE
                                    }, 2500)
                                }
                            }
                            false
                        }
                    }
                }
            }, 2000L)
        }
    }

    private fun showInputLayout(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.foot.inputBg.visibility = visibility
        binding.foot.editText.visibility = visibility
        binding.foot.btnEmoji.visibility = visibility
        binding.foot.btnSendText.visibility = visibility
    }

    // The act tag follows the same rule as in initView: it shows only with the group and only when
    // actFlag is non-empty.
    private fun showUserGroupLayout(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        if (!TextUtils.isEmpty(feedBean.actFlag) && show) {
            binding.foot.act.text = feedBean.actFlag
            binding.foot.act.visibility = View.VISIBLE
        } else {
            binding.foot.act.visibility = View.GONE
        }
        binding.foot.avatar.visibility = visibility
        binding.foot.btnLike.visibility = visibility
        binding.foot.nickname.visibility = visibility
        binding.foot.sexAndAge.visibility = visibility
        binding.foot.openInput.visibility = visibility
        binding.foot.likeCount.visibility = visibility
        binding.foot.chatCount.visibility = visibility
        binding.foot.userInfoBg.visibility = visibility
        binding.foot.otherMessage.visibility = visibility
    }

    override fun onPause() {
        super.onPause()
        hideKeyBoard()
        // Tells the shared model to clear the profile, so a profile opened from this page does not
        // outlive it.
        mainViewModel.clearProfile.value = WEvent(Unit)
        if (feedBean.type == FeedType.Type_Video.num) {
            binding.player.pause()
            binding.videoPause.visibility = View.GONE
        } else if (feedBean.type == FeedType.Type_Image.num) {
            if (feedBean.music != null) {
                WPlayerManager.getInstance().pauseAudio()
            }
        }

        if (binding.feedNearSpalsh.isInflated) {
            binding.feedNearSpalsh.getSafeRoot()?.visibility = View.GONE
        }

        if (binding.feedOptionsSpalsh.isInflated) {
            binding.feedOptionsSpalsh.getSafeRoot()?.visibility = View.GONE
        }

        if (binding.feedFollow.isInflated) {
            binding.feedFollow.getSafeRoot()?.tag = false
            binding.feedFollow.getSafeRoot()?.visibility = View.GONE
        }

        // Cancels the tip or panel task, the delayed follow check and the task keyed on the
        // player's hash, so none of them fires on a hidden page.
        AccountHelper.cancel(hashCode())
        AccountHelper.cancel("follow${hashCode()}")
        AccountHelper.cancel(binding.player.hashCode())

        val time = System.currentTimeMillis()
        // View time is reported only for stays from 300 ms to 5 minutes, rounded up to whole
        // seconds. Example: 4200 ms gives ceil(4.2) = 5, and 300 ms gives 1.
        if (time - feedBrowseTime >= 300 && time - feedBrowseTime <= 300000) {
            val validTime = ceil((time - feedBrowseTime).toDouble() / 1000).toLong()
            FeedReport.feedViewTime(validTime)
            viewModel.feedViewTime(validTime, feedBean.fid)
        }
    }

    override fun onResume() {
        super.onResume()
        // Publishes this author as the current feed user each time the page comes to the front.
        feedBean.authorInfo?.let {
            mainViewModel.currentFeedUser.value = WEvent(it)
        }
        feedBrowseTime = System.currentTimeMillis()

        FeedReport.showFeed(feedBean, if (isFollow) "follow" else "near", position)
        // A video already playing is left alone. A video being started stops the shared audio, and
        // image pages start their own music.
        if (feedBean.type == FeedType.Type_Video.num && !binding.player.isPlaying) {
            prepareOrPlay()
            FeedReport.feedVideoPlay(feedBean)
            WPlayerManager.getInstance().pauseAudio()
        } else if (feedBean.type == FeedType.Type_Image.num) {
            playImageMusic()
        } else {
            WPlayerManager.getInstance().pauseAudio()
        }

        // The screen is kept on only for video posts.
        setKeepScreenOn(activity!!, feedBean.type == FeedType.Type_Video.num)

        showTips()
    }

    private fun playImageMusic() {
        if (feedBean.music == null) {
            return
        }
        // Loads the album from the music URL, or from an empty string when the URL is missing,
        // then plays it.
        WPlayerManager.getInstance().loadAlbum(getAlbum(feedBean.music?.url ?: ""))
        WPlayerManager.getInstance().playAudio()
    }

    private fun prepareOrPlay() {
        // Only the first call after creation, or after onDestroyView, loads the URL from the first
        // guid, or an empty string when there is none. Later calls resume.
        if (firstPlay.getAndSet(false)) {
            val url = feedBean.guids?.getOrNull(0)?.getVideoUrl() ?: ""
            // The url about to play leaves the preload queue (the preloader's addTask body cancels it).
            CosmosPlayer.getPreloadManager().addTask(url)
            binding.player.playVideo(url, null, true)
        } else {
            binding.player.resume()
        }
        binding.videoPause.visibility = View.GONE
    }

    // Any touch hides both guide overlays. With the panel open, the touch closes it and is
    // consumed. Otherwise it feeds the gesture detector and returns false so the list still
    // scrolls.
    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
        if (binding.feedOptionsSpalsh.isInflated) {
            binding.feedOptionsSpalsh.getSafeRoot()?.visibility = View.GONE
        }

        if (binding.feedNearSpalsh.isInflated) {
            binding.feedNearSpalsh.getSafeRoot()?.visibility = View.GONE
        }

        return if (isPannelShow) {
            hidePannel()
            true
        } else {
            gestureUtils.onTouchEvent(p1)
            false
        }
    }

    override fun needRemoveParent(): Boolean {
        return true
    }

    override fun isLightMode(): Boolean {
        return false
    }

    override fun getClipView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered disabled and tied to this fragment's lifecycle. Once enabled, one back press
        // turns pager scrolling back on, closes the profile and disables the callback again.
        pressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            scrollListener?.noScroll(false)
            pressedCallback.isEnabled = false
            mainViewModel.slideProfile.value = WEvent(false)
        }
        pressedCallback.isEnabled = false
    }


    // For video, firstPlay is reset together with the release, so the next view loads the URL
    // again rather than resuming a released player.
    override fun onDestroyView() {
        workaround2?.removeOnGlobalLayoutListener()
        if (feedBean.type == FeedType.Type_Video.num) {
            firstPlay.set(true)
            binding.player.releaseVideo()
        }
        super.onDestroyView()
    }

    // For video: with the keyboard open, a tap resumes a paused video and hides the keyboard. With
    // no panel, a tap on a playing video opens the input and pauses with the pause icon, and a tap
    // on a paused video plays it. With the panel open, a tap does nothing.
    override fun onClickScreen(x: Float, y: Float) {
        if (feedBean.type == FeedType.Type_Video.num) {
            if (isKeyboardShow) {
                if (!binding.player.isPlaying) {
                    prepareOrPlay()
                }
                hideKeyBoard()
            } else if (!isPannelShow) {
                if (binding.player.isPlaying) {
                    showInputLayout(true)
                    showUserGroupLayout(false)
                    showKeyBoardPost(binding.foot.editText, 0L)
                    if (feedBean.type == FeedType.Type_Video.num && binding.player.isPlaying) {
                        binding.player.pause()
                        binding.videoPause.visibility = View.VISIBLE
                    }
                } else {
                    prepareOrPlay()
                }
            }
            return
        }

        // For images, a tap hides an open keyboard, or opens the input when neither the keyboard
        // nor the panel is showing.
        if (isKeyboardShow) {
            hideKeyBoard()
        } else if (!isPannelShow) {
            showInputLayout(true)
            showUserGroupLayout(false)
            showKeyBoardPost(binding.foot.editText, 0L)
        }
    }

    // Matches the labels built in the moreOption click; any other label does nothing. The four
    // permission options send their string codes to updatePermission.
    override fun onItemClick(text: String, index: Int) {
        when (text) {
            "投诉" -> {
                findNavController().navigate(MainNavGraphDirections.actionGlobalWebviewFragment("投诉", feedBean.reportUrl))
            }
            "删除" -> {
                viewModel.deleteFeed(feedBean.fid)
            }
            "推荐到附近" -> {
                viewModel.updatePermission(feedBean.fid, "9")
            }
            "仅粉丝可见" -> {
                viewModel.updatePermission(feedBean.fid, "3")
            }
            "仅发布者可见" -> {
                viewModel.updatePermission(feedBean.fid, "1")
            }
            "取消推荐" -> {
                viewModel.updatePermission(feedBean.fid, "10")
            }
        }
    }

    override fun cancleClick() {
    }

    // Double tap only likes and never unlikes. Unlike the button handler, it leaves btnLike
    // enabled.
    override fun onDoubleTap(e: MotionEvent) {
        if (feedBean.isLike == 0) {
            feedBean.isLike = 1
            viewModel.feedLike(FeedLikeParam(feedBean.fid))
            FeedReport.feedLike(feedBean, if (isFollow) "follow" else "near")
        }
    }

    override fun onZoom(preEv: MotionEvent?, curEv: MotionEvent) {
    }


    private fun sendMessage() {
        // Refuses to chat with yourself or to send blank text, checked in that order before
        // anything is stored.
        if (TextUtils.equals(feedBean.authorWid, ObjectBox.tryGetCurrentUserId())) {
            BaseToast.show("不能跟自己聊天")
            return
        }
        if (TextUtils.isEmpty(binding.foot.editText.text.toString().trim())) {
            BaseToast.show("消息不能为空")
            return
        }

        // With no history, each of the post's text lines is stored as an incoming virtual message
        // from the author, so the conversation starts with the post. A push-permission check
        // follows.
        if (!hasFakeMessage) {
            // 没有历史消息
            feedBean.feedContents?.forEachIndexed { index, feedContent ->
                WowoIm.saveMessageOnly(WMessage(
                        chatWith = feedBean.authorWid,
                        from = feedBean.authorWid,
                        to = ObjectBox.tryGetCurrentUserId(),
                        time = System.currentTimeMillis(),
                        messageType = WowoIm.TYPE_TEXT,
                        status = 4,
                        content = feedContent.content,
                        extra = BeanUtils.map2Json(mapOf(BeanUtils.FEED_ID to feedBean.fid)),
                        feedId = feedBean.fid,
                        isMine = false,
                        isVirtual = 1
                ))
            }
            activity?.let {
                PushPermissCheckUtil.checkPushPermiss(it, PushPermissCheckUtil.Type.MODE_NEAR)
            }
        }

        // The sent text is trimmed, and the feed id goes both in the JSON extra and in feedId.
        val wMessage = WMessage(
                content = binding.foot.editText.text.trim().toString(),
                chatWith = feedBean.authorWid,
                from = ObjectBox.tryGetCurrentUserId(),
                to = feedBean.authorWid,
                chatType = 1,
                extra = BeanUtils.map2Json(mapOf(BeanUtils.FEED_ID to feedBean.fid)),
                feedId = feedBean.fid,
                messageType = WowoIm.TYPE_TEXT
        )

        WowoIm.sendMessage(wMessage)

        binding.foot.editText.setText("")

        FeedReport.feedChat(feedBean, "near")

        // The list is counted for messages from the current user. Fewer than 3 reports a say-hi;
        // with none, for example on the first send, callCount also goes up by 1.
        if ((binding.messageList.messageList.filter { TextUtils.equals(it.from, ObjectBox.tryGetCurrentUserId()) }?.size
                        ?: 0) < 3) {
            FeedReport.feedSayhi(feedBean, "near")
        }

        if ((binding.messageList.messageList.filter { TextUtils.equals(it.from, ObjectBox.tryGetCurrentUserId()) }?.size
                        ?: 0) == 0) {
            feedBean.callCount = feedBean.callCount + 1
            binding.foot.chatCount.text = String.format("%d招呼", feedBean.callCount)
        }
    }

    private fun showMutualLike() {
        // Requires authorInfo to be non-null. Choosing chat opens the chat page with the author.
        MutualLikeDialog(context!!, feedBean.authorInfo!!, object : MutualLikeDialog.MutualLikeEvent {
            override fun chat() {
                findNavController().navigate(MainNavGraphDirections.actionGlobalChatMainFragment(feedBean.authorWid, from = "nearby"))
            }

            override fun close() {

            }
        }).show()
    }

    private fun initProfile() {}
}
