/*
 * Shows one feed post full-screen as a chat with its author. The post's image or video fills the
 * background, and a message list and an input bar sit on top of it. The lifecycle methods feed
 * LiveData from ChatItemViewModel into the shared state (feedBean, messageList and the panel and
 * keyboard flags), and buildFeedContentList merges the stored messages with generated rows for
 * display. Touches on the message list pass through onTouch to GestureUtils, for taps and double
 * taps, and to a VelocityTracker, which detects a downward swipe that navigates up. Delayed UI
 * work goes through AccountHelper under tags (this.hashCode(), FOLLOW_TAG, TAG_INPUT), and
 * onResume, onPause and onDestroyView cancel those tags.
 */
package com.talvetra.wowos.ui.im.chat

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.AndroidBug5497Workaround
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedScaleType
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.bean.network.SiteInfo
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.FeedLikeParam
import com.talvetra.wowos.base.data.UserWrapParam
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WCommonBottomDialog
import com.talvetra.wowos.base.ui.dialog.MAlertDialog
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.databinding.FragChatItemBinding
import com.talvetra.wowos.ext.getAlbum
import com.talvetra.wowos.ext.getSafeRoot
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ext.setKeepScreenOn
import com.talvetra.wowos.ext.showRandomBg
import com.talvetra.wowos.ext.getToushSlop
import com.talvetra.wowos.feed.FeedOptionListener
import com.talvetra.wowos.feed.FeedReport
import com.talvetra.wowos.ui.emoji.EmojiPannelClickListener
import com.talvetra.wowos.ui.emoji.EmojiPannelController
import com.talvetra.wowos.ui.emoji.EmojiPannelLayout
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.utils.GestureUtils
import com.talvetra.wowos.utils.SimpleTextWatcher
import com.talvetra.wowos.utils.WPlayerManager
import com.talvetra.wowos.widget.MessageRecyclerView
import com.talvetra.wowos.widget.MutualLikeDialog
import app.player.MediaPlayer2

import de.hdodenhof.circleimageview.CircleImageView

import app.player.CosmosPlayer
import app.toast.BaseToast
import com.talvetra.wowos.base.util.task.AccountHelper

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.ceil

/**
 * The fragment takes the feed and the chat partner's wid (sessionId) as constructor arguments. The
 * from tag is compared with "chat" to decide whether the input bar stays open, and position is
 * passed only to FeedReport. The listener decides whether the follow card may show and whether a
 * deleted feed should close the page. The class is also the touch listener for the message list,
 * the click listener for moreDialog and the receiver of GestureUtils callbacks.
 */
class ChatItemFragment(var feedBean: FeedBean, val sessionId: String, val from: String, val position: Int, val listener: FeedOptionListener) : BaseFragment(), View.OnTouchListener, CommonDialogClickListener, GestureUtils.GestureListener {

    lateinit var binding: FragChatItemBinding

    /**
     * Set by the message observer: it is true once any stored message exists for this session and
     * feed. When it is false, sendMessage first saves the feed contents as virtual messages.
     */
    private var hasFakeMessage = false

    private val viewModel by viewModels<ChatItemViewModel> { getViewModelFactory() }
    private val messageList = mutableListOf<WMessage>()
    /**
     * The id given to the generated location row in buildFeedContentList.
     */
    private val locationMessageId by lazy {
        0L
    }
    /**
     * Created lazily on the first touch, because it needs the host activity.
     */
    private val gestureUtils by lazy {
        GestureUtils(activity!!, this)
    }

    /**
     * Builds the list shown in the recycler. It starts with generated text rows for the feed
     * contents, then adds an optional location row, then the stored messages. Generated rows get
     * negative ids of index - 1000, so index 0 gets -1000 and index 2 gets -998.
     */
    private fun buildFeedContentList(feedBean: FeedBean) {
        val firstPageMessage = mutableListOf<WMessage>()
        // 已存为虚拟消息的动态内容不再重复生成
        val virtualMessages = messageList.filter { it.isVirtual == 1 }

        val size = feedBean.feedContents?.size ?: 0
        // Contents already saved as virtual messages are skipped by count, not by matching. With 3
        // contents and 1 virtual message stored, only indexes 0 and 1 pass the size check and are
        // generated. With 3 stored, nothing is generated.
        if (virtualMessages.size != size) {
            feedBean.feedContents?.forEachIndexed { index, feedContent ->
                if (virtualMessages.size + index < size) {
                    val messageId = index - 1000L

                    firstPageMessage.add(
                        WMessage(
                            messageId,
                            chatWith = feedBean.authorWid,
                            time = 0L,
                            messageType = WowoIm.TYPE_TEXT,
                            status = 4,
                            content = feedContent.content,
                            timeStamp = 0L,
                            isMine = feedBean.authorWid == ObjectBox.tryGetCurrentUserId()
                        )
                    )
                }
            }
        }

        // The site name is resolved in order: the feed's own site, then the siteDB relation's
        // target, then a lookup by targetId in the local SiteInfo box. The first non-empty name
        // wins.
        var siteName: String? = null
        if (!feedBean.site?.name.isNullOrEmpty()) {
            siteName = feedBean.site?.name
        } else if (!feedBean.siteDB.target?.name.isNullOrEmpty()) {
            siteName = feedBean.siteDB.target?.name
        } else if (feedBean.siteDB.targetId > 0) {
            siteName = ObjectBox.userBoxStore.boxFor(SiteInfo::class.java).get(feedBean.siteDB.targetId)?.name
        }

        // A location row is added only when a name was found. It sits after the content rows and
        // before the stored messages added below.
        if (!siteName.isNullOrEmpty()) {
            firstPageMessage.add(
                WMessage(
                    locationMessageId, time = 0L, messageType = WowoIm.TYPE_LOCATION, status = 4, content = siteName, timeStamp = 0L,
                    isMine = feedBean.authorWid == ObjectBox.tryGetCurrentUserId()
                )
            )
        }

        firstPageMessage.addAll(messageList)

        // If the chat partner is the post's author, the author's photo is used, falling back to
        // the cached user info when the author has no photo. Otherwise the partner's cached user
        // info is used.
        var myHeadPhoto =
            if (feedBean.authorWid == sessionId) {
                if (feedBean.authorInfo?.headPhoto.isNullOrEmpty())
                    ObjectBox.getUserInfo(sessionId)?.headPhoto
                else
                    feedBean.authorInfo?.headPhoto
            } else {
                ObjectBox.getUserInfo(sessionId)?.headPhoto
            }

        // Marks the first incoming message of each run to show an avatar. A row qualifies when it
        // is not the user's own and the row before it is the user's own or there is none. For mine
        // flags [no, no, yes, no], indexes 0 and 3 get a head. Replacing elements by index does
        // not change the list's size, so the loop stays valid. feedItem is carried over onto the
        // copy by hand.
        firstPageMessage.forEachIndexed { index, message ->
            val lastMessage = firstPageMessage.getOrNull(index - 1)
            if ((!message.isMine && lastMessage?.isMine != false)) {
                message.copy(isShowHead = true, headPhoto = myHeadPhoto).apply { feedItem = message.feedItem }.let { mm ->
                    firstPageMessage[index] = mm
                }
            }
        }

        binding.messageList.setData(firstPageMessage)
    }

    /**
     * A feed counts as alive only when it is non-null and BeanUtils.isFeedValid accepts it. The
     * feedResult observer uses this to choose between refreshing the page and closing it.
     */
    private fun checkIsAlive(feedBean: FeedBean?): Boolean {
        return feedBean != null && BeanUtils.isFeedValid(feedBean)
    }

    /**
     * Fills the author card and the counters in the input bar from feedBean. It also sets isSelf,
     * which showUserGroupLayout, onDoubleTap and the user-card click read, so it must run before
     * they do. It is called from initView and again each time a full feed result arrives.
     */
    private fun initSampleView() {
        isSelf = TextUtils.equals(feedBean.authorWid, ObjectBox.tryGetCurrentUserId())

        ImageLoadUtils.loadImage(binding.inputBar.findViewById<CircleImageView>(R.id.avatar), WowoKit.getPhotoS((feedBean.authorInfo?.headPhoto ?: "")))
        binding.inputBar.findViewById<TextView>(R.id.nickname).text = feedBean.authorInfo?.nickName
        binding.inputBar.findViewById<TextView>(R.id.otherMessage).text = feedBean.authorInfo?.onlineInfo
        // The same count formats are written again after a like result and after a first greeting;
        // keep all three places in sync.
        binding.inputBar.findViewById<TextView>(R.id.likeCount).text = String.format("%d喜欢", feedBean.likeCount)
        binding.inputBar.findViewById<TextView>(R.id.chatCount).text = String.format("%d招呼", feedBean.callCount)

        // The hint names the chat partner. It uses the author's nickname when the partner is the
        // author; otherwise it queries the local WowoUserBean box by wid. If neither is found, it
        // falls back to a default pronoun.
        if (TextUtils.equals(feedBean.authorWid, sessionId)) {
            binding.inputBar.findViewById<EditText>(R.id.editText).hint = "和 ${feedBean.authorInfo?.nickName ?: "他"} 聊聊"
        } else {
            binding.inputBar.findViewById<EditText>(R.id.editText).hint =
                "和 ${ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).query().equal(WowoUserBean_.wid, sessionId).build()?.findFirst()?.nickName ?: "他"} 聊聊"
        }
        binding.inputBar.findViewById<TextView>(R.id.openInput).text = feedBean.authorInfo?.chatBtnMsg
        feedBean.authorInfo?.let {
            // Gender 1 selects one label and color; any other value selects the other pair.
            binding.inputBar.findViewById<TextView>(R.id.sexAndAge).text = (if (it.gender == 1) "男" else "女") + "·" + it.age.toString()
            binding.inputBar.findViewById<TextView>(R.id.sexAndAge).setTextColor(
                ContextCompat
                    .getColor(
                        context!!,
                        if (it.gender == 1) R.color.wowo_ff59deff else R.color.wowo_ffff7c7c
                    )
            )
        }

        if (feedBean.actFlag.isNullOrEmpty()) {
            binding.inputBar.findViewById<TextView>(R.id.act).visibility = View.GONE
        } else {
            binding.inputBar.findViewById<TextView>(R.id.act).visibility = View.VISIBLE
            binding.inputBar.findViewById<TextView>(R.id.act).text = feedBean.actFlag
        }


        if (feedBean.isLike == 0)
            binding.inputBar.findViewById<ImageView>(R.id.btnLike).setImageResource(R.drawable.ic_feed_like)
        else
            binding.inputBar.findViewById<ImageView>(R.id.btnLike).setImageResource(R.drawable.ic_feed_liked)

        // On the user's own post, the author card, the like button and the more-options button are
        // hidden. chatCount is re-anchored to the parent's bottom with a 43dp margin, and setting
        // bottomToTop to -1 clears its previous top anchor.
        if (isSelf) {
            binding.inputBar.findViewById<TextView>(R.id.chatCount).let {
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = UIUtils.dipToPx(43f)
                layoutParams.bottomToTop = -1
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                binding.inputBar.findViewById<TextView>(R.id.chatCount).layoutParams = layoutParams
            }
            binding.inputBar.findViewById<CircleImageView>(R.id.avatar).visibility = View.GONE
            binding.inputBar.findViewById<ImageView>(R.id.btnLike).visibility = View.GONE
            binding.inputBar.findViewById<TextView>(R.id.nickname).visibility = View.GONE
            binding.inputBar.findViewById<TextView>(R.id.sexAndAge).visibility = View.GONE
            binding.inputBar.findViewById<TextView>(R.id.otherMessage).visibility = View.GONE
            binding.inputBar.findViewById<View>(R.id.userInfoBg).visibility = View.INVISIBLE
            binding.moreOption.visibility = View.GONE
        }
        binding.inputBar.findViewById<TextView>(R.id.nickname).let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // Caps the nickname's width at the screen width minus 243dp. On a 1080px-wide screen
            // at density 3, this gives 1080 - 729 = 351px.
            layoutParams.matchConstraintMaxWidth = UIUtils.getScreenWidth() - UIUtils.dipToPx(243f)
            binding.inputBar.findViewById<TextView>(R.id.nickname).layoutParams = layoutParams
        }
    }

    /**
     * Decides whether to offer the follow card. Nothing happens when modalSec is 0, when the card
     * was already shown, or when the author is already followed. With modalSec 1, the card shows
     * at once if the listener agrees, and the method returns true. With modalSec 2, a check is
     * posted for 10 s later under FOLLOW_TAG, which onPause and showFollow cancel. In every other
     * case the method returns false.
     */
    private fun checkShowFollow(feedBean: FeedBean): Boolean {
        if (feedBean.modalSec != 0 && !feedBean.showFollow) {
            if (feedBean.authorInfo?.haveFollow() == true)
                return false

            if (feedBean.modalSec == 1) {
                if (listener.checkShowFollow()) showFollow(feedBean.modalMsg)
                return true
            }

            if (feedBean.modalSec == 2) {
                // The state is checked again when the delayed block runs, because a follow or an
                // earlier card may have happened during the wait. If the listener refuses here,
                // showFollow is still set true, so the card is not offered again; the immediate
                // modalSec 1 path does not do this.
                AccountHelper.postDelayed(FOLLOW_TAG, {
                    if (!feedBean.showFollow && feedBean.authorInfo?.haveFollow() != true) {
                        if (listener.checkShowFollow()) {
                            showFollow(feedBean.modalMsg)
                        } else {
                            feedBean.showFollow = true
                        }
                    }
                }, 10_000)
            }
        }

        return false
    }

    /**
     * Asks for confirmation, then passes the same message object back to WowoIm.sendMessage.
     */
    private fun onResendMessage(data: WMessage) {
        val dialog = MAlertDialog.makeConfirm(activity, "是否要重发消息？", "取消", "重发", DialogInterface.OnClickListener { _, _ ->
            WowoIm.sendMessage(data)
        }).apply {
            setTitle("重发消息")
        }
        showDialog(dialog)
    }

    /**
     * Background music for image posts: it loads the feed's music url as an album into the shared
     * player and starts it. It returns at once when the feed has no music.
     */
    private fun playImageMusic() {
        if (feedBean.music == null) return

        WPlayerManager.getInstance().loadAlbum(
            getAlbum(feedBean.music?.url ?: "")
        )

        WPlayerManager.getInstance().playAudio()
    }

    /**
     * The first call after firstPlay was reset starts the video from the first guid's url and
     * registers that url with the preload manager; later calls only resume. firstPlay is set back
     * to true by player state 6 and in onDestroyView.
     */
    private fun prepareOrPlay() {
        FeedReport.feedVideoPlay(feedBean)
        if (firstPlay.getAndSet(false)) {
            val playUrl = feedBean.guids?.getOrNull(0)?.getVideoUrl() ?: ""
            CosmosPlayer.getPreloadManager().addTask(playUrl)
            binding.player.playVideo(playUrl, null, true)
        } else
            binding.player.resume()
        binding.videoPause.visibility = View.GONE
    }

    /**
     * Called on ACTION_UP when the motion was mostly vertical. Velocity is measured in pixels per
     * second and capped at 10000. Navigation up requires: the more dialog closed; a downward
     * offset above the touch slop; either speed above the slop or an offset above a tenth of the
     * root height; and a list that cannot scroll further up. With a 2000px root, a slow 250px pull
     * qualifies, because 250 > 200.
     */
    private fun releaseViewForPointerUp() {
        mVelocityTracker?.computeCurrentVelocity(1000, 10000f)
        val yVelocity = (mVelocityTracker?.yVelocity ?: 0f)
        // 下滑距离或速度足够且列表已到顶部时返回上一页
        if (!moreDialog.isShowing &&
            (slideOffset > getToushSlop() &&
                    (Math.abs(yVelocity) > getToushSlop() ||
                            slideOffset > binding.root.height / 10)) && !binding.messageList.canScrollVertically(-1)
        ) {
            postNavigateUp()
        }

        // The tracker is released here; onTouch obtains a fresh one on the next event.
        mVelocityTracker?.recycle()
        mVelocityTracker = null
    }

    /**
     * The vertical distance from ACTION_DOWN to ACTION_UP, positive when the finger moved down.
     */
    private var slideOffset = 0.0f
    /**
     * Created lazily because it needs the context. Item taps come back to onItemClick through this
     * fragment.
     */
    private val moreDialog: WCommonBottomDialog by lazy {
        WCommonBottomDialog(context!!, this, false)
    }
    /**
     * Created in onViewCreated; its global layout listener is removed in onDestroyView.
     */
    private var workaround2: AndroidBug5497Workaround? = null

    /**
     * binding is assigned here, and initEvent and initView read it afterwards.
     */
    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragChatItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires every click, text and player listener. callback and messageListener must be assigned
     * before messageList.init receives them. The method ends by building the list, so the feed
     * text shows before stored messages arrive.
     */
    override fun initEvent() {
        binding.inputBar.findViewById<ImageView>(R.id.btnEmoji).setOnClickListener {
            togglePannel()
        }
        // This post has no tag, so none of the cancel calls in this class remove it.
        AccountHelper.postDelayed({
            hideKeyBoard()
        }, 100)

        callback = ChatItemCallBack()
        messageListener = object : MessageCallback {
            override fun onMessageResend(data: WMessage) {
                onResendMessage(data)
            }
        }
        binding.messageList.init(
            MessageRecyclerView.Mode.MODE_SECOND, callback, messageItemCallBack = messageListener
        )

        binding.inputBar.findViewById<ImageView>(R.id.btnSendText).setOnClickListener {
            sendMessage()
        }

        EmojiPannelController(binding.inputBar.findViewById<EmojiPannelLayout>(R.id.viewpager),
            object : EmojiPannelClickListener {
                override fun send() {
                    sendMessage()
                }

                // Removes one character before the cursor. When BaseTypeUtils.isEmojiCharacter
                // flags that character, two are removed instead, so with the cursor at 4 the range
                // 2 to 4 goes. With the cursor at 1, the emoji check is skipped and only one
                // character is removed.
                override fun delete() {
                    if (TextUtils.isEmpty(binding.inputBar.findViewById<EditText>(R.id.editText).text)) return
                    //删除逻辑,如果删除的是表情，就全部删除
                    val selectionStart = binding.inputBar.findViewById<EditText>(R.id.editText).selectionStart
                    if (selectionStart <= 0) return
                    val selectedStr = binding.inputBar.findViewById<EditText>(R.id.editText).text
                    //判断是否是表情
                    val isEmoji = if (selectionStart > 1) {
                        val emoji = binding.inputBar.findViewById<EditText>(R.id.editText).text.toString()[selectionStart - 1]
                        //一个emoji占两个文字
                        BaseTypeUtils.isEmojiCharacter(emoji)
                    } else {
                        false
                    }

                    //删除光标前的一个或者两个字符
                    selectedStr.delete(selectionStart - if (isEmoji) 2 else 1, selectionStart)
                }

                // Inserts the emoji text at the cursor, not at the end.
                override fun emojiAdd(str: String) {
                    val start = binding.inputBar.findViewById<EditText>(R.id.editText).selectionStart
                    binding.inputBar.findViewById<EditText>(R.id.editText).text.insert(start, str)
                }
            }, true, binding.inputBar.findViewById(R.id.editText)
        )

        // Opens the author's profile; it does nothing on the user's own post or when authorInfo is
        // null.
        binding.inputBar.findViewById<View>(R.id.userInfoBg).setOnClickListener {
            feedBean.authorInfo?.apply {
                if (isSelf) return@setOnClickListener
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalUserProfile(wid, "feed")
                )
            }
        }
        // Likes are optimistic. isLike is flipped before the request, and the button stays
        // disabled until the like result observer re-enables it. That observer reads the
        // already-flipped isLike to choose the count change and flips it back on error. An unlike
        // sends 2 as the second argument.
        binding.inputBar.findViewById<ImageView>(R.id.btnLike).setOnClickListener {
            if (feedBean.isLike == 0) {
                feedBean.isLike = 1
                binding.inputBar.findViewById<ImageView>(R.id.btnLike).isEnabled = false
                viewModel.feedLike(FeedLikeParam(feedBean.fid))
                FeedReport.feedLike(feedBean, from)
            } else {
                feedBean.isLike = 0
                binding.inputBar.findViewById<ImageView>(R.id.btnLike).isEnabled = false
                viewModel.feedLike(FeedLikeParam(feedBean.fid, 2))
            }
        }
        // Only the author may open the user list; chatCount passes 0 and likeCount passes 1 in the
        // fourth field.
        binding.inputBar.findViewById<TextView>(R.id.chatCount).setOnClickListener {
            if (!TextUtils.equals(feedBean.authorWid, ObjectBox.tryGetCurrentUserId()))
                return@setOnClickListener
            findNavController().navigate(
                MainNavGraphDirections.actionGlobalUserWrapFragment(
                    UserWrapParam(
                        feedBean.chatUserCount, feedBean.likeCount, feedBean.browseCount, 0, feedBean.fid, 0
                    )
                )
            )
        }
        binding.inputBar.findViewById<TextView>(R.id.likeCount).setOnClickListener {
            if (!TextUtils.equals(feedBean.authorWid, ObjectBox.tryGetCurrentUserId()))
                return@setOnClickListener
            findNavController().navigate(
                MainNavGraphDirections.actionGlobalUserWrapFragment(
                    UserWrapParam(
                        feedBean.chatUserCount, feedBean.likeCount, feedBean.browseCount, 1, feedBean.fid, 0
                    )
                )
            )
        }

        // Forwards every state to ChatItemStateListener. State 6 also resets firstPlay, so the
        // next prepareOrPlay calls playVideo again instead of resume.
        binding.player.setOnStateChangedListener(object : MediaPlayer2.StateListener {
            private val loadingListener = ChatItemStateListener(this@ChatItemFragment)
            override fun onStateChanged(state: Int) {
                loadingListener.onStateChanged(state)
                if (state == 6) firstPlay.set(true)
            }
        })

        // The send button is enabled whenever the text is non-empty; sendMessage still rejects
        // text that is only whitespace.
        binding.inputBar.findViewById<EditText>(R.id.editText).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                binding.inputBar.findViewById<ImageView>(R.id.btnSendText).isEnabled = !TextUtils.isEmpty(s.toString())
            }
        })

        // Swaps the author card for the input row and raises the keyboard at once.
        binding.inputBar.findViewById<TextView>(R.id.openInput).setOnClickListener {
            showInputLayout(true)
            showUserGroupLayout(false)
            showKeyBoardPost(binding.inputBar.findViewById<EditText>(R.id.editText), 0L)
        }

        // The report entry is always listed. Five more entries appear only when tryGetIsSuperAdmin
        // returns true. The labels must match the when branches in onItemClick exactly.
        binding.moreOption.setOnClickListener {
            if (moreDialog.isShowing) return@setOnClickListener
            val mdatas = mutableListOf("投诉")
            if (ObjectBox.tryGetIsSuperAdmin() == true) {
                mdatas.add("删除")
                mdatas.add("取消推荐")
                mdatas.add("推荐到附近")
                mdatas.add("仅粉丝可见")
                mdatas.add("仅发布者可见")
            }

            moreDialog.showDialog(mdatas)
        }
        binding.inputBar.findViewById<TextView>(R.id.act).setOnClickListener {
            findNavController().navigate(MainNavGraphDirections.actionGlobalActFreament(feedBean.actId))
        }

        buildFeedContentList(feedBean)
    }

    /**
     * Dispatches on the label text, not on the index. Each permission change sends its own code
     * string for this feed.
     */
    override fun onItemClick(text: String, index: Int) {
        when (text) {
            "删除" -> {
                viewModel.deleteFeed(feedBean.fid)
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

            "推荐到附近" -> {
                viewModel.updatePermission(feedBean.fid, "9")
            }

            "投诉" -> {
                findNavController().navigate(MainNavGraphDirections.actionGlobalWebviewFragment(title = "投诉", url = feedBean.reportUrl))
            }
        }
    }

    override fun cancleClick() {
    }

    /**
     * Obtains the velocity tracker, then stops early when the feed holds only a fid. The feed
     * result observer calls initView again once the full feed arrives. The scale type comes from
     * the first guid's width and height, with 0 used when a value is missing.
     */
    override fun initView() {
        if (mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain()

        if (feedBean.isOnlyFid)
            return

        val isCenterCrop = FeedScaleType.isCenterCrop(
            feedBean.guids?.getOrNull(0)?.width ?: 0,
            feedBean.guids?.getOrNull(0)?.height ?: 0
        )
        showRandomBg(binding.bg, isCenterCrop)
        // Image posts load a large cover with a medium one passed as a second source. Every other
        // type uses the player with a scale type of 25 or 4 and a poster image.
        if (feedBean.type == FeedType.Type_Image.num) {
            binding.player.visibility = View.GONE
            binding.cover.visibility = View.VISIBLE

            ImageLoadUtils.loadImage(
                binding.cover,
                WowoKit.getPhotoL(feedBean.guids?.getOrNull(0)?.guid ?: ""),
                WowoKit.getPhotoM(feedBean.guids?.getOrNull(0)?.guid ?: "")
            )
            binding.cover.scaleType = if (isCenterCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        } else {
            binding.cover.visibility = View.GONE
            binding.player.visibility = View.VISIBLE

            binding.player.setScaleType(if (isCenterCrop) 25 else 4)
            ImageLoadUtils.loadImage(binding.player.getCoverView(), WowoKit.getVideoPoster(feedBean.guids?.getOrNull(0)?.guid ?: ""))
        }

        initSampleView()

        // Covers initView running again after onResume, for example when the full feed arrives
        // while the page is visible; otherwise the video would not start.
        if (isResumed && feedBean.type == FeedType.Type_Video.num && !binding.player.isPlaying) {
            prepareOrPlay()
        }

        binding.messageList.setOnTouchListener(this)

        // Pages opened from chat keep the input row visible and the author card hidden from the
        // start.
        if (TextUtils.equals("chat", from)) {
            showInputLayout(true)
            showUserGroupLayout(false)
        }
    }

    override fun needRemoveParent() = true

    /**
     * Nothing is observed when the feed has no fid, because both the message query and the feed
     * result are keyed by it.
     */
    override fun observeData() {
        if (TextUtils.isEmpty(feedBean.fid)) return

        // Each emission replaces messageList completely and marks the session's unread messages
        // through WowoIm before the list is rebuilt.
        viewModel.getMessageLiveData(sessionId, feedBean.fid).observe(this, {
            hasFakeMessage = !it.isNullOrEmpty()
            WowoIm.updateMessageUnread(sessionId, it)
            messageList.clear()
            messageList.addAll(it)
            buildFeedContentList(this.feedBean)
        })

        // When the feed is alive, feedBean is replaced. The page does a full initView if it held
        // only a fid, and otherwise refreshes only the card. The follow check runs only while
        // resumed. When the feed is not alive, the page shows a toast while resumed, and closes
        // only if the listener agrees to delete the feed.
        viewModel.feedResult.observe(this, {
            if (checkIsAlive(it)) {
                if (feedBean.isOnlyFid) {
                    feedBean = it
                    initView()
                } else {
                    feedBean = it
                    initSampleView()
                }
                if (isResumed)
                    checkShowFollow(it)
                buildFeedContentList(this.feedBean)

                BeanUtils.updateFeedMessage(it)
            } else {
                BeanUtils.updateFeedMessage(it)
                if (isResumed)
                    BaseToast.show("这个随拍已被删除")
                if (listener.deleteFeed(feedBean.fid))
                    postNavigateUp()
            }
        })

        // After a successful delete, the page closes only when the listener reports that it
        // removed the feed.
        viewModel.getFeedDeleteResult().observe(this, WResultObserver {
            if (it is WResult.Error) {
                BaseToast.show(it.exception.message)
            } else if (it is WResult.Success) {
                if (listener.deleteFeed(feedBean.fid)) {
                    postNavigateUp()
                }
            }
        })
        viewModel.getFeedupdatePermissionResult().observe(this, WResultObserver {
        })

        // isLike already holds the requested state. A value of 0 means an unlike succeeded, so the
        // count drops by one; otherwise it rises by one and the like animation plays from frame 0.
        // feedLikeEach 1 shows the mutual-like dialog in preference to the follow check.
        viewModel.getFeedLikeResult().observe(this, WResultObserver {
            if (it is WResult.Success) {
                if (feedBean.isLike == 0) {
                    feedBean.likeCount = feedBean.likeCount - 1
                    binding.inputBar.findViewById<ImageView>(R.id.btnLike).setImageResource(R.drawable.ic_feed_like)
                } else {
                    feedBean.likeCount = feedBean.likeCount + 1

                    binding.doubleLike.setFrame(0)
                    binding.doubleLike.playAnimation()

                    binding.inputBar.findViewById<ImageView>(R.id.btnLike).setImageResource(R.drawable.ic_feed_liked)

                    if (it.data.feedLikeEach == 1) {
                        showMutualLike()
                    } else if (it.data.modalSec == 1) {
                        checkShowFollow(it.data)
                    }
                }
                binding.inputBar.findViewById<ImageView>(R.id.btnLike).isEnabled = true
                binding.inputBar.findViewById<TextView>(R.id.likeCount).text = String.format("%d喜欢", feedBean.likeCount)
            } else if (it is WResult.Error) {
                BaseToast.show(it.exception.message)

                binding.inputBar.findViewById<ImageView>(R.id.btnLike).isEnabled = true
                feedBean.isLike = if (feedBean.isLike == 0) 1 else 0
            }
        })

        // After a successful follow, the author's relationStatus is copied from the response,
        // which changes what the follow button does next time.
        viewModel.getFollowResult().observe(this, WResultObserver {
            if (it is WResult.Error) {
                BaseToast.show(it.exception.message)
            } else if (it is WResult.Success) {
                BaseToast.show("关注成功")
                feedBean.authorInfo?.relationStatus = it.data.user.relationStatus
            }
        })
    }

    /**
     * Requests the full feed by fid; the result arrives through the feedResult observer.
     */
    override fun load() {
        if (!TextUtils.isEmpty(feedBean.fid))
            viewModel.loadFeedInfo(feedBean.fid)
    }

    /**
     * Records when browsing started, for the view-time report in onPause. It cancels posts tagged
     * with this.hashCode(), such as a pending emoji-panel reveal. A paused video starts playing
     * and the shared music stops. Image posts play their music. Everything else only pauses audio.
     */
    override fun onResume() {
        super.onResume()
        feedBrowseTime = System.currentTimeMillis()
        AccountHelper.cancel(this.hashCode())

        FeedReport.showFeed(feedBean, from, position)
        checkShowFollow(feedBean)
        setKeepScreenOn(activity!!, feedBean.type == FeedType.Type_Video.num)

        if (feedBean.type == FeedType.Type_Video.num) {
            if (!binding.player.isPlaying) {
                prepareOrPlay()
                WPlayerManager.getInstance().pauseAudio()
                return
            }
        }
        if (feedBean.type == FeedType.Type_Image.num) {
            playImageMusic()
        } else
            WPlayerManager.getInstance().pauseAudio()
    }

    /**
     * Whether the next prepareOrPlay must start the video from its url rather than resume it.
     */
    private var firstPlay = AtomicBoolean(true)
    /**
     * The time of the last onResume, in milliseconds.
     */
    private var feedBrowseTime = 0L

    /**
     * Cancels the delayed follow check and hides the follow card, clearing its tag so
     * changeFootOption will not restore it. It also pauses video or image music.
     */
    override fun onPause() {
        super.onPause()
        AccountHelper.cancel(FOLLOW_TAG)
        AccountHelper.cancel(binding.player.hashCode())

        if (binding.feedFollow.isInflated) {
            binding.feedFollow.getSafeRoot()?.setTag(false)
            binding.feedFollow.getSafeRoot()?.visibility = View.GONE
        }

        if (feedBean.type == FeedType.Type_Video.num) {
            binding.player.pause()
            binding.videoPause.visibility = View.GONE
        } else
            if (feedBean.type == FeedType.Type_Image.num && feedBean.music != null)
                WPlayerManager.getInstance().pauseAudio()

        val currentTimeMillis = System.currentTimeMillis()
        // Only stays between 300 ms and 300 s are reported. The time is rounded up to whole
        // seconds, so 1,201 ms is reported as 2.
        if (currentTimeMillis - feedBrowseTime < 300 || currentTimeMillis - feedBrowseTime > 300_000)
            return

        val viewTime = ceil((currentTimeMillis - feedBrowseTime) / 1000.toDouble()).toLong()
        FeedReport.feedViewTime(viewTime)
        viewModel.feedViewTime(viewTime, feedBean.fid)
    }

    /**
     * On a video: with the keyboard open, a tap makes sure the video plays and closes the
     * keyboard. With neither the keyboard nor the panel open, a tap plays a paused video, or, when
     * the video is playing, opens the input and pauses the video with the pause icon shown. On an
     * image, a tap either closes the keyboard or opens the input.
     */
    override fun onClickScreen(x: Float, y: Float) {
        if (feedBean.type == FeedType.Type_Video.num) {
            if (isKeyboardShow) {
                if (!binding.player.isPlaying) {
                    prepareOrPlay()
                }
                hideKeyBoard()
                return
            } else if (!isPannelShow) {
                if (!binding.player.isPlaying) {
                    prepareOrPlay()
                } else {
                    showInputLayout(true)
                    showUserGroupLayout(false)
                    showKeyBoardPost(binding.inputBar.findViewById<EditText>(R.id.editText), 0L)
                    if (feedBean.type == FeedType.Type_Video.num) if (binding.player.isPlaying) {
                        binding.player.pause()
                        binding.videoPause.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            if (isKeyboardShow) {
                hideKeyBoard()
            } else if (!isPannelShow) {
                showInputLayout(true)
                showUserGroupLayout(false)
                showKeyBoardPost(binding.inputBar.findViewById<EditText>(R.id.editText), 0L)
            }
        }

    }

    /**
     * Cleans up before super.onDestroyView: it removes the layout listener, cancels the tagged
     * posts, releases the video, resets firstPlay so a new view starts from the url, and recycles
     * the tracker.
     */
    override fun onDestroyView() {
        workaround2?.removeOnGlobalLayoutListener()
        workaround2 = null
        AccountHelper.cancel(hashCode())

        if (feedBean.type == FeedType.Type_Video.num) {
            firstPlay.set(true)
            binding.player.releaseVideo()
        }
        mVelocityTracker?.recycle()
        mVelocityTracker = null
        super.onDestroyView()
    }

    /**
     * Does nothing if the panel is already hidden. Otherwise it hides the emoji panel and, through
     * changeFootOption(true), brings back the author card.
     */
    fun hidePannel() {
        if (!isPannelShow) {
            return
        }
        isPannelShow = false
        showInputLayout(false)
        binding.inputBar.findViewById<EmojiPannelLayout>(R.id.viewpager).visibility = View.GONE
        changeFootOption(true)
    }

    private fun togglePannel() {
        if (isPannelShow) {
            hidePannel()
        } else {
            showPannel()
        }
    }

    /**
     * Sets isPannelShow at once but shows the panel only after 300 ms, under this.hashCode(), a
     * tag that onResume and onDestroyView cancel. A visible follow card is hidden and tagged true,
     * so changeFootOption(true) shows it again later.
     */
    private fun showPannel() {
        if (isPannelShow) return

        hideKeyBoard()
        isPannelShow = true
        AccountHelper.postDelayed(this.hashCode(), {
            binding.inputBar.findViewById<EmojiPannelLayout>(R.id.viewpager).visibility = View.VISIBLE
            changeFootOption(false)
        }, 300)

        if (binding.feedFollow.isInflated && binding.feedFollow.getSafeRoot()?.visibility == View.VISIBLE) {
            binding.feedFollow.getSafeRoot()?.visibility = View.GONE
            binding.feedFollow.getSafeRoot()?.setTag(true)
        }
    }

    /**
     * Rejects text that is empty after trimming. The first message for this feed is preceded by
     * one saved virtual message per feed content, marked as coming from the author and carrying
     * the feed id in extra. The text is then sent to sessionId and the field is cleared.
     */
    private fun sendMessage() {
        if (TextUtils.isEmpty(binding.inputBar.findViewById<EditText>(R.id.editText).text.toString().trim())) {
            BaseToast.show("消息不能为空")
            return
        }

        // 首次发消息前先把动态内容存为虚拟消息
        if (!hasFakeMessage) {
            feedBean.feedContents?.forEachIndexed { index, feedContent ->
                WowoIm.saveMessageOnly(
                    WMessage(
                        chatWith = feedBean.authorWid,
                        from = feedBean.authorWid,
                        to = ObjectBox.tryGetCurrentUserId(),
                        time = System.currentTimeMillis(),
                        messageType = WowoIm.TYPE_TEXT,
                        status = 4,
                        chatType = 1,
                        content = feedContent.content,
                        extra = BeanUtils.map2Json(mapOf(Pair(BeanUtils.FEED_ID, feedBean.fid))),
                        feedId = feedBean.fid,
                        isMine = false,
                        isVirtual = 1
                    )
                )
            }
        }

        WowoIm.sendMessage(
            WMessage(
                chatWith = sessionId,
                from = ObjectBox.tryGetCurrentUserId(),
                to = sessionId,
                messageType = WowoIm.TYPE_TEXT,
                chatType = 1,
                content = binding.inputBar.findViewById<EditText>(R.id.editText).text.trim().toString(),
                extra = BeanUtils.map2Json(mapOf(Pair(BeanUtils.FEED_ID, feedBean.fid))),
                feedId = feedBean.fid
            )
        )
        binding.inputBar.findViewById<EditText>(R.id.editText).setText("")


        FeedReport.feedChat(feedBean, from)
        // Counts the user's own messages in the list as it was last set. Fewer than 3 sends a
        // say-hi report, and exactly 0 raises the greeting count locally by one.
        val size = binding.messageList.messageList?.filter {
            TextUtils.equals(
                it.from,
                ObjectBox.tryGetCurrentUserId()
            )
        }?.size ?: 0
        if (size < 3) {
            FeedReport.feedSayhi(feedBean, from)
        }
        if (size == 0) {
            feedBean.callCount = feedBean.callCount + 1
            binding.inputBar.findViewById<TextView>(R.id.chatCount).text = String.format("%d招呼", feedBean.callCount)
        }
    }

    /**
     * The tag for posts from changeFootOption; each call cancels the previous one.
     */
    private val TAG_INPUT = "TAG_INPUT"

    /**
     * A page opened from chat keeps the input row visible even when show is false.
     */
    private fun showInputLayout(show: Boolean) {
        val visibility = if (show || TextUtils.equals("chat", from)) View.VISIBLE else View.GONE
        binding.inputBar.findViewById<View>(R.id.inputBg).visibility = visibility
        binding.inputBar.findViewById<EditText>(R.id.editText).visibility = visibility
        binding.inputBar.findViewById<ImageView>(R.id.btnEmoji).visibility = visibility
        binding.inputBar.findViewById<ImageView>(R.id.btnSendText).visibility = visibility
    }

    /**
     * Schedules the swap between the input row and the author card under TAG_INPUT, replacing any
     * pending swap. Showing the card waits 50 ms; showing the input is posted with no delay. When
     * show is true, it also restores a follow card that was hidden and tagged true.
     */
    fun changeFootOption(show: Boolean) {

        AccountHelper.cancel(TAG_INPUT)
        AccountHelper.postDelayed(TAG_INPUT, {
            showInputLayout(!show)
            showUserGroupLayout(show)
            binding.inputBar.requestLayout()
        }, if (show) 50 else 0)
        if (show && binding.feedFollow.isInflated && binding.feedFollow.getSafeRoot()?.getTag() == true) {
            binding.feedFollow.getSafeRoot()?.setTag(false)
            binding.feedFollow.getSafeRoot()?.visibility = View.VISIBLE
        }
    }

    /**
     * A page opened from chat never shows the card. The activity label depends only on show and on
     * actFlag being present. The author views are changed only when the post is not the user's
     * own, so the layout initSampleView set for own posts stays.
     */
    private fun showUserGroupLayout(show: Boolean) {
        val visibility = if (show && !TextUtils.equals("chat", from)) View.VISIBLE else View.GONE
        binding.inputBar.findViewById<TextView>(R.id.openInput).visibility = visibility
        binding.inputBar.findViewById<TextView>(R.id.likeCount).visibility = visibility
        binding.inputBar.findViewById<TextView>(R.id.chatCount).visibility = visibility

        if (!feedBean.actFlag.isNullOrEmpty() && show) {
            binding.inputBar.findViewById<TextView>(R.id.act).text = feedBean.actFlag
            binding.inputBar.findViewById<TextView>(R.id.act).visibility = View.VISIBLE
        } else
            binding.inputBar.findViewById<TextView>(R.id.act).visibility = View.GONE
        if (!isSelf) {
            binding.inputBar.findViewById<CircleImageView>(R.id.avatar).visibility = visibility
            binding.inputBar.findViewById<ImageView>(R.id.btnLike).visibility = visibility
            binding.inputBar.findViewById<TextView>(R.id.nickname).visibility = visibility
            binding.inputBar.findViewById<TextView>(R.id.sexAndAge).visibility = visibility
            binding.inputBar.findViewById<View>(R.id.userInfoBg).visibility = visibility
            binding.inputBar.findViewById<TextView>(R.id.otherMessage).visibility = visibility
        }
    }


    /**
     * Read by onClickScreen to choose between closing the keyboard and opening the input.
     */
    var isKeyboardShow: Boolean = false

    /**
     * True from the moment showPannel starts, before the panel is actually visible, until
     * hidePannel.
     */
    private var isPannelShow = false

    /**
     * Set in initSampleView; true when the current user wrote the post.
     */
    private var isSelf = false

    /**
     * The soft-input resize mode is set before the workaround is attached to resizeLayout and the
     * resize listener setup runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSoftInputResizeMode()
        workaround2 = AndroidBug5497Workaround(binding.resizeLayout, null)
        ResizeListenerSetup(this).run()
    }

    /**
     * The position of the last ACTION_DOWN, compared on ACTION_UP; both are reset to 0 after up or
     * cancel.
     */
    private var downX = 0.0f
    private var downY = 0.0f
    private var lastDownTime = 0L
    private var mVelocityTracker: VelocityTracker? = null
    /**
     * While the emoji panel is open, any touch closes it and is consumed, so neither gestures nor
     * the tracker see that event. On ACTION_UP, the swipe-back check runs only when vertical
     * travel exceeds horizontal travel. All other events return false, so the list still scrolls.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
            lastDownTime = System.currentTimeMillis()
        }
        if (isPannelShow) {
            hidePannel()
            return true
        }

        gestureUtils.onTouchEvent(event)

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                slideOffset = event.y - downY
                if (Math.abs(slideOffset) > Math.abs(event.x - downX))
                    releaseViewForPointerUp()
                downX = 0f
                downY = 0f
                lastDownTime = 0L
            }

            MotionEvent.ACTION_CANCEL -> {
                downX = 0f
                downY = 0f
                lastDownTime = 0L
            }
        }

        return false
    }

    override fun onZoom(preEv: MotionEvent?, curEv: MotionEvent) {
    }

    /**
     * A double tap only ever likes, never unlikes, and is ignored on the user's own post. Unlike
     * the button, it does not disable anything while the request runs.
     */
    override fun onDoubleTap(e: MotionEvent) {
        if (isSelf) return

        if (feedBean.isLike == 0) {
            feedBean.isLike = 1
            viewModel.feedLike(FeedLikeParam(feedBean.fid))
        }
    }

    override fun isLightMode() = false

    /**
     * Its chat action opens the main chat page for sessionId, passing on the from tag.
     */
    private fun showMutualLike() {
        MutualLikeDialog(context!!, feedBean.authorInfo!!, object : MutualLikeDialog.MutualLikeEvent {
            override fun chat() {
                findNavController().navigate(MainNavGraphDirections.actionGlobalChatMainFragment(sessionId, from = from))
            }

            override fun close() {
            }
        }).show()
    }

    /**
     * Marks the card as shown and cancels any pending delayed check. The follow request is sent
     * only when relationStatus is 0 or 2. If the emoji panel is visible, the card is hidden and
     * tagged true, so closing the panel brings it back.
     */
    private fun showFollow(text: String?) {
        feedBean.showFollow = true
        AccountHelper.cancel(FOLLOW_TAG)

        binding.feedFollow.getSafeRoot()?.run {
            AnimHelper.playScaleAnim(this.findViewById<ImageView>(R.id.follow), 500, floatArrayOf(1f, 1.1f, 1.0f, 0.9f, 1.05f, 1f))
            this.findViewById<TextView>(R.id.messageText).text = text

            this.findViewById<ImageView>(R.id.close).setOnClickListener {
                binding.feedFollow.getSafeRoot()?.visibility = View.GONE
            }

            this.findViewById<ImageView>(R.id.follow).setOnClickListener {
                binding.feedFollow.getSafeRoot()?.visibility = View.GONE
                val relationStatus = feedBean.authorInfo?.relationStatus
                if (relationStatus == 0 || relationStatus == 2) {
                    viewModel.follow(feedBean.authorWid)

                    FeedReport.feedFollow(from)
                }
            }
        }

        if (binding.inputBar.findViewById<EmojiPannelLayout>(R.id.viewpager).visibility == View.VISIBLE) {
            binding.feedFollow.getSafeRoot()?.visibility = View.GONE
            binding.feedFollow.getSafeRoot()?.setTag(true)
        }
    }

    /**
     * Unique to each instance, so cancelling it in one page leaves other pages' delayed follow
     * checks alone.
     */
    private val FOLLOW_TAG = "1" + this.hashCode().toString()

    /**
     * Assigned in initEvent before messageList.init uses it.
     */
    private lateinit var callback: ItemCallBack<WMessage>
    private var messageListener: MessageCallback? = null
}
