/*
 * The chat screen is keyed by sessionId, the peer's id for sent messages and the key of the
 * message, session and user queries. Three observers feed it: messages fill the list and mark the
 * session read while resumed, the session row supplies dbSessoinId, and the user row sets the
 * title. The follow prompt needs both session and user, so both of those observers try it. The
 * public on* methods carry out message and chat options through the message store, the IM client
 * or the view model.
 */
package com.talvetra.wowos.ui.im.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.toast.BaseToast
import com.galravan.photon.im.PhotonIMClient
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.dialog.MAlertDialog
import com.talvetra.wowos.base.util.task.TaskExecutor
import com.talvetra.wowos.databinding.FragChatMainBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.widget.MessageRecyclerView

/**
 * 单聊页: the conversation with [ChatMainFragmentArgs.sessionId] from the message store, a text
 * input that sends through [WowoIm], and the options on a message (copy, recall, delete) and on the
 * chat (clear, block, report).
 */
class ChatMainFragment : BaseFragment() {

    /**
     * Option labels; SELECT_REPORT also serves as the title of the report web page.
     */
    val SELECT_COPY = "复制"
    val SELECT_RECALL_MESSAGE = "撤回"
    val SELECT_DELETE_MESSAGE = "删除"
    val SELECT_CLEAR = "清空聊天记录"
    val SELECT_REPORT = "投诉"
    val SELECT_ADD_BLACK = "加入黑名单"

    lateinit var binding: FragChatMainBinding
    val viewModel: ChatMainViewModel by viewModels { getViewModelFactory() }
    val args: ChatMainFragmentArgs by navArgs()
    val sessionId: String get() = args.sessionId

    /** The session's row id; 0 until the session is stored (the first message creates it). */
    var dbSessoinId: Long = 0

    private var user: WowoUserBean? = null

    private var session: WSession? = null

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragChatMainBinding.inflate(inflater, container, false)
        // The session row's shared element lands on the whole page.
        binding.rootView.transitionName = args.sessionId
        return binding.root
    }

    override fun initView() {
        // Starts from the navigation argument; the session observer replaces it with the stored
        // row's id once that row is seen.
        dbSessoinId = args.sessionDBId
        binding.list.init(MessageRecyclerView.Mode.MODE_MAIN, ChatMainItemCallBack(this), null,
            object : MessageCallback {
                override fun onMessageResend(data: WMessage) {
                    showDialog(MAlertDialog.makeConfirm(activity, "是否要重发消息？", "取消", "重发", ResendDialogClickListener(data)))
                }
            })
    }

    override fun initEvent() {
        binding.toolBar.findViewById<View>(R.id.toolbarNext).setOnClickListener(HideKeyboardClickListener(this))
        binding.inputBar.findViewById<View>(R.id.btnSendText).setOnClickListener { sendText() }
    }

    override fun observeData() {
        // resetUnreadCount runs from here only while resumed; on returning to the screen, onResume
        // does it instead.
        viewModel.getLiveData(sessionId).observe(this) { list ->
            binding.list.setData(list.toMutableList())
            viewModel.updateFeedFromMessage(list)
            viewModel.updateFeedInfoForMessage(list)
            // Messages that arrive while the chat is open are read at once.
            if (isResumed) viewModel.resetUnreadCount(dbSessoinId)
        }
        viewModel.getSessionLiveData(sessionId).observe(this) { sessions ->
            sessions.firstOrNull()?.let {
                dbSessoinId = it.id
                session = it
                // Also called from the user observer, because the prompt needs both the session
                // and the user; whichever arrives last can show it.
                showRemindFollow(it)
            }
        }
        viewModel.getUserLiveData(sessionId).observe(this) { users ->
            user = users.firstOrNull()
            binding.toolBar.findViewById<TextView>(R.id.toolbarTitle).text =
                if (user?.nickName.isNullOrEmpty()) sessionId else user!!.nickName
            session?.let { showRemindFollow(it) }
        }
        viewModel.followResult.observe(this) { ResultToastHandler(it) }
    }

    override fun load() {
        viewModel.getUserInfo(sessionId)
        // Run again in onResume; at this point dbSessoinId may still hold the argument's value.
        viewModel.resetUnreadCount(dbSessoinId)
    }

    override fun onResume() {
        super.onResume()
        viewModel.resetUnreadCount(dbSessoinId)
    }

    private fun sendText() {
        val input = binding.inputBar.findViewById<EditText>(R.id.editText)
        // Trimmed first, so "  hi " sends "hi", while a blank input sends nothing and leaves the
        // field as typed.
        val text = input.text.trim().toString()
        if (text.isEmpty()) return
        WowoIm.sendMessage(
            WMessage(
                chatWith = sessionId,
                from = ObjectBox.tryGetCurrentUserId(),
                to = sessionId,
                chatType = 1,
                messageType = WowoIm.TYPE_TEXT,
                content = text,
                isMine = true
            )
        )
        input.setText("")
    }

    /**
     * A user the current user doesn't follow (relation 0 or 2) is offered a follow once, until
     * closed or followed.
     */
    private fun showRemindFollow(session: WSession) {
        // Without a loaded user, or with a null relation, nothing is shown yet.
        val relation = user?.relationStatus ?: return
        // Official accounts, sessions already reminded (lastRemindAddFriendTime above 0) and
        // relation values other than 0 and 2 get no prompt.
        if (WowoKit.isOfficialAccount(sessionId) || session.lastRemindAddFriendTime > 0 || (relation != 0 && relation != 2)) {
            return
        }
        // After inflation the proxy's viewStub is null, so a second call from either observer
        // returns here instead of building the prompt twice.
        val remindView = binding.remindFollow.viewStub?.inflate() ?: return
        remindView.findViewById<TextView>(R.id.messageText).text = "关注${user?.nickName}，不错过TA的动态"
        remindView.findViewById<View>(R.id.close).setOnClickListener(RelationRemindClickListener(remindView, this, session))
        remindView.findViewById<View>(R.id.follow).setOnClickListener {
            remindView.visibility = View.GONE
            // The prompt hides at once; the outcome comes back through followResult.
            viewModel.follow(sessionId)
        }
    }

    fun onCopyMessage(data: WMessage) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", data.content ?: ""))
        BaseToast.show("已复制")
    }

    fun onRecallMessage(data: WMessage) {
        // Recall takes the sender, receiver and IM message id from the stored message;
        // RecallSendCallback receives the outcome.
        PhotonIMClient.getInstance().recallMessage(1, data.from, data.to, data.messageId, 0L, RecallSendCallback(data))
    }

    fun onDeleteMessage(data: WMessage) {
        // Read on the main thread before the background task, so the task uses the id current at
        // the tap.
        val sessionDBId = dbSessoinId
        TaskExecutor.execute(4) {
            val box = ObjectBox.userBoxStore.boxFor(WMessage::class.java)
            box.remove(data.id)
            // The session shows the message before the deleted one, if it was the last.
            val rest = viewModel.getLiveData(sessionId).value?.filter { it.id != data.id }
            if (rest != null && rest.isNotEmpty() && rest.last().time <= data.time) {
                WowoIm.updateLastMessageForSession(rest.last(), sessionDBId)
            }
        }
    }

    fun onClearMessage(id: Long) {
        // An id of 0 or less means no stored session, so there is nothing to clear and no dialog.
        if (id <= 0) return
        val dialog = MAlertDialog.makeConfirm(activity, "清空聊天记录以后将无法恢复", "取消", "清空", ClearSessionDialogListener(id))
        dialog.setTitle("确定要清空聊天记录吗")
        showDialog(dialog)
    }

    fun onReport() {
        // Opens with an empty url until the user info has loaded.
        findNavController().navigate(MainNavGraphDirections.actionGlobalWebviewFragment(SELECT_REPORT, user?.reportUrl ?: ""))
    }

    fun onAddBlack() {
        val dialog = MAlertDialog.makeConfirm(activity, "加入黑名单后，你们将不能互相发消息", "取消", "确定",
            DialogInterface.OnClickListener { _, _ -> viewModel.addBlack(sessionId) })
        showDialog(dialog)
    }
}
