/*
 * Lists WMessage items in a vertical RecyclerView through a MultiTypeAdapter whose binder is
 * chosen per item from its messageType, its isMine flag and the view's Mode. init must run first:
 * it stores the mode and calls bind, which builds the adapter, every binder, the class linker, the
 * spacing decoration and the layout manager. setData then copies a new list into messageList,
 * submits it to the adapter and, when the list grew, calls scrollToBottom, which posts a delayed
 * scroll to the last item.
 */
package com.talvetra.wowos.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.ui.im.ItemDeleteCallBack
import com.talvetra.wowos.ui.im.chat.MessageCallback
import com.talvetra.wowos.ui.im.chat.binder.ChatActButtonFriendBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatActFriendBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatFeedImageBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatFeedImageMineBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatFeedLocationBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatFeedLocationMineBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatFeedTextBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatFeedTextMineBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatFeedTopicBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatFeedTopicMineBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatImageBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatImageMineBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatLikeBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatNoticeBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatTextBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatTextGotoBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatTextLocationBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatTextMineBinder
import com.talvetra.wowos.ui.im.chat.binder.ChatTextTopicBinder
import com.talvetra.wowos.ui.im.chat.diff.MessageDiffCallBack
import com.talvetra.wowos.widget.multi.ClassLinker
import com.talvetra.wowos.widget.multi.ItemViewBinder
import com.talvetra.wowos.widget.multi.MultiTypeAdapter
import com.talvetra.wowos.base.util.task.AccountHelper

/**
 * 消息列表
 */
class MessageRecyclerView : RecyclerView {
    /**
     * Vertical gap in pixels used by ItemDecoration; bind sets it to 12 dp in MODE_MAIN and 8 dp
     * in every other mode.
     */
    private var offset = 0
    /**
     * Built from this view's toString, so each instance gets its own tag; scrollToBottom uses it
     * for both its cancel and its delayed post.
     */
    val TAG_SCROLL: String = "TAG_SCROLL$this"

    /**
     * MODE_MAIN and MODE_PUBLISH show chat-style rows, while MODE_SECOND, MODE_NEAR and MODE_MINE
     * show feed-style rows (see isFeedDisplayType); the mode also sets the spacing and whether
     * delete callbacks are attached.
     */
    enum class Mode(val type: Int) {
        MODE_MAIN(1),

        MODE_SECOND(2),

        /**
         * 附近 的人
         */
        MODE_NEAR(3),

        /**
         * 发布DP
         */
        MODE_PUBLISH(4),

        /**
         * 我的DP消息
         */
        MODE_MINE(5)
    }

    /**
     * Assigned only in bind, so calling setData or scrollToBottom before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myAdapter: MultiTypeAdapter<WMessage>
    /**
     * The class linker reads this each time it picks a binder, but every binder keeps the value it
     * was given when bind built it, so changing it needs another init call.
     */
    var mode: Mode = Mode.MODE_MAIN
    /**
     * Mirrors the list last passed to setData; its size is what the next setData compares against
     * to decide whether to scroll.
     */
    val messageList = mutableListOf<WMessage>()
    private var listener: ItemCallBack<WMessage>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle)

    /**
     * The first item gets the gap above and below, and every later item only below, so rows are
     * separated by one gap and the list also has one at the top, for example 12 dp each in
     * MODE_MAIN.
     */
    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // getChildAdapterPosition is the enclosing view's method, reached through the inner
            // class; here that view is also the parent.
            if (getChildAdapterPosition(view) == 0) {
                outRect.set(0, offset, 0, offset)
            } else {
                outRect.set(0, 0, 0, offset)
            }
        }
    }

    /**
     * Each call builds a fresh adapter and a fresh set of binders, so calling init again drops the
     * current adapter and its items.
     */
    private fun bind(
        callBack: ItemCallBack<WMessage>?,
        deleteCallBack: ItemDeleteCallBack<WMessage>?,
        messageItemCallBack: MessageCallback?
    ) {
        myAdapter = MultiTypeAdapter<WMessage>(MessageDiffCallBack())
        offset = if (mode == Mode.MODE_MAIN) {
            UIUtils.dipToPx(12f)
        } else {
            UIUtils.dipToPx(8f)
        }
        //消息列表有些接收和发出的区别，使用binder来区分
        val textBinder =
            ChatTextBinder(callBack, null, R.layout.layout_item_chat_friend, mode)
        // Only the binders for the user's own chat text and image rows, and the feed text and
        // image rows, receive messageItemCallBack; the other-side binders get only callBack.
        val textMineBinder =
            ChatTextMineBinder(callBack, messageItemCallBack, null, R.layout.layout_item_chat_mine, mode)
        val imageMineBinder =
            ChatImageMineBinder(callBack, messageItemCallBack, null, R.layout.layout_item_chat_image_mine, mode)
        val imageBinder =
            ChatImageBinder(callBack, null, R.layout.layout_item_chat_image_friend, mode)
        //添加系统通知Binder
        val noticeBinder =
            ChatNoticeBinder(callBack, null, R.layout.layout_item_chat_notice, mode)
        val gotoBinder =
            ChatTextGotoBinder(callBack, null, R.layout.layout_item_chat_text_goto, mode)
        val likeBinder =
            ChatLikeBinder(callBack, null, R.layout.layout_item_chat_like, mode)
        val actBinder =
            ChatActFriendBinder(callBack, null, R.layout.layout_item_chat_act_friend, mode)
        val actButtonBinder = ChatActButtonFriendBinder(
            callBack,
            null,
            R.layout.layout_item_chat_act_button_friend,
            mode
        )
        //添加DP Topic和Location相关
        val locationBinder =
            ChatTextLocationBinder(
                callBack,
                null,
                R.layout.layout_item_chat_location_friend,
                mode
            )
        val topicBinder =
            ChatTextTopicBinder(
                callBack,
                null,
                R.layout.layout_item_chat_topic_friend,
                mode
            )
        //请注意，Feed的样式和聊天样式 命名上做了区分
        val feedTextFriendBinder: ItemViewBinder<WMessage, out RecyclerView.ViewHolder> =
            ChatFeedTextBinder(callBack, null, R.layout.layout_item_chat_feed_text_friend, mode)
        val feedTextMineBinder: ItemViewBinder<WMessage, out RecyclerView.ViewHolder> =
            ChatFeedTextMineBinder(callBack, messageItemCallBack, null, R.layout.layout_item_chat_feed_text_mine, mode)

        val feedImageMineBinder: ItemViewBinder<WMessage, out RecyclerView.ViewHolder> =
            ChatFeedImageMineBinder(callBack, messageItemCallBack, null, R.layout.layout_item_chat_feed_image_mine, mode)
        val feedImageBinder: ItemViewBinder<WMessage, out RecyclerView.ViewHolder> =
            ChatFeedImageBinder(callBack, null, R.layout.layout_item_chat_feed_image_friend, mode)
        val feedLocationBinder: ItemViewBinder<WMessage, out RecyclerView.ViewHolder> =
            ChatFeedLocationBinder(callBack, null, R.layout.layout_item_chat_feed_location_friend, mode)
        val feedLocationMineBinder: ItemViewBinder<WMessage, out RecyclerView.ViewHolder> =
            ChatFeedLocationMineBinder(callBack, null, R.layout.layout_item_chat_feed_location_mine, mode)
        val feedTopicFriendBinder: ItemViewBinder<WMessage, out RecyclerView.ViewHolder> =
            ChatFeedTopicBinder(callBack, null, R.layout.layout_item_chat_feed_topic_friend, mode)
        val feedTopicMineBinder: ItemViewBinder<WMessage, out RecyclerView.ViewHolder> =
            ChatFeedTopicMineBinder(callBack, null, R.layout.layout_item_chat_feed_topic_mine, mode)
        //只在发布模式下设置消息删除事件
        if (mode == Mode.MODE_PUBLISH && deleteCallBack != null) {
            textMineBinder.setOnItemDelete(deleteCallBack)
            textBinder.setOnItemDelete(deleteCallBack)
            locationBinder.setOnItemDelete(deleteCallBack)
            topicBinder.setOnItemDelete(deleteCallBack)
            imageMineBinder.setOnItemDelete(deleteCallBack)
            imageBinder.setOnItemDelete(deleteCallBack)
        }
        // All nineteen binders are registered for the single WMessage class, and the linker below
        // picks among them by returning a binder class, so every class it returns must match one
        // of these instances.
        myAdapter.register(WMessage::class.java)
            .to(
                textBinder,
                textMineBinder,
                imageMineBinder,
                imageBinder,
                noticeBinder,
                gotoBinder,
                likeBinder,
                actBinder,
                actButtonBinder,
                locationBinder,
                topicBinder,
                feedTextFriendBinder,
                feedTextMineBinder,
                feedImageMineBinder,
                feedImageBinder,
                feedLocationBinder,
                feedLocationMineBinder,
                feedTopicFriendBinder,
                feedTopicMineBinder,
            )
            .withClassLinker(object : ClassLinker<WMessage> {
                override fun index(
                    i: Int,
                    message: WMessage
                ): Class<out ItemViewBinder<WMessage, out RecyclerView.ViewHolder?>?> {
                    // Example: an own TYPE_TEXT message uses ChatFeedTextMineBinder in MODE_NEAR
                    // and ChatTextMineBinder in MODE_MAIN.
                    return when (message.messageType) {
                        WowoIm.TYPE_NOTICE -> {
                            ChatNoticeBinder::class.java
                        }
                        WowoIm.TYPE_LIKE_PROXY -> {
                            ChatLikeBinder::class.java
                        }
                        WowoIm.TYPE_TEXT_GOTO -> {
                            ChatTextGotoBinder::class.java
                        }
                        // In chat-style modes, own and other location messages both go to
                        // ChatTextLocationBinder, because no own-side chat location binder is
                        // registered; topic messages below follow the same pattern.
                        WowoIm.TYPE_LOCATION -> {
                            if (message.isMine) {
                                if (isFeedDisplayType()) ChatFeedLocationMineBinder::class.java else ChatTextLocationBinder::class.java
                            } else {
                                if (isFeedDisplayType()) ChatFeedLocationBinder::class.java else ChatTextLocationBinder::class.java
                            }
                        }
                        WowoIm.TYPE_TOPIC -> {
                            if (message.isMine) {
                                if (isFeedDisplayType()) ChatFeedTopicMineBinder::class.java else ChatTextTopicBinder::class.java
                            } else {
                                if (isFeedDisplayType()) ChatFeedTopicBinder::class.java else ChatTextTopicBinder::class.java
                            }
                        }
                        WowoIm.TYPE_ACT -> {
                            ChatActFriendBinder::class.java
                        }
                        WowoIm.TYPE_ACT_BUTTON -> {
                            ChatActButtonFriendBinder::class.java
                        }
                        WowoIm.TYPE_TEXT -> {
                            if (message.isMine) {
                                if (isFeedDisplayType()) ChatFeedTextMineBinder::class.java else ChatTextMineBinder::class.java
                            } else {
                                if (isFeedDisplayType()) ChatFeedTextBinder::class.java else ChatTextBinder::class.java
                            }
                        }
                        WowoIm.TYPE_IMAGE -> {
                            if (message.isMine) {
                                if (isFeedDisplayType()) ChatFeedImageMineBinder::class.java else ChatImageMineBinder::class.java
                            } else {
                                if (isFeedDisplayType()) ChatFeedImageBinder::class.java else ChatImageBinder::class.java
                            }
                        }
                        else -> {
                            if (message.isMine) {
                                ChatTextMineBinder::class.java
                            } else {
                                ChatTextBinder::class.java
                            }
                        }
                    }
                }
            })
        adapter = myAdapter
        // Without this check, each repeated init would add another decoration, and the gaps would
        // stack.
        if (itemDecorationCount == 0) {
            addItemDecoration(ItemDecoration())
        }
        // A new LinearLayoutManager is set on every bind, giving a vertical list that starts at
        // the top.
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Sets mode before bind because bind reads it to choose the spacing, build the binders and
     * decide on delete wiring.
     */
    fun init(
        mode: Mode,
        callBack: ItemCallBack<WMessage>? = null,
        deleteCallBack: ItemDeleteCallBack<WMessage>? = null,
        messageItemCallBack: MessageCallback? = null
    ) {
        this.mode = mode
        bind(callBack, deleteCallBack, messageItemCallBack)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * scroll To the bottom
     */
    fun scrollToBottom() {
        // The scroll is posted under TAG_SCROLL after cancelling whatever is queued under that
        // tag, and runs 100 ms later.
        AccountHelper.cancel(TAG_SCROLL)
        AccountHelper.postDelayed(TAG_SCROLL, {
            // The item count is read when the delayed task runs, not when scrollToBottom is
            // called.
            val itemCount = myAdapter.itemCount
            scrollToPosition(itemCount - 1)
        }, 100)
    }

    /**
     * Returns true for MODE_SECOND, MODE_NEAR and MODE_MINE, and false for MODE_PUBLISH and
     * MODE_MAIN.
     */
    private fun isFeedDisplayType(): Boolean {
        return when (mode) {
            Mode.MODE_PUBLISH, Mode.MODE_MAIN -> false
            else -> true
        }
    }

    fun setData(list: MutableList<WMessage>) {
        // The sizes are compared before messageList is cleared. For example, going from 10 to 11
        // items scrolls to the bottom, while 11 to 11 or 11 to 9 does not.
        val needScrollToBottom = list.size > messageList.size
        messageList.clear()
        messageList.addAll(list)
        // The caller's own list instance is handed to the adapter, and messageList keeps a
        // separate copy of its items.
        myAdapter.submitList(list)
        if (needScrollToBottom) {
            scrollToBottom()
        }
    }
}
