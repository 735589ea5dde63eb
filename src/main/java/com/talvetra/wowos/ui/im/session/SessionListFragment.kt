/*
 * Shows the chat session list, where each row is a WSession whose itemType and subType choose both
 * the row layout and the screen that a tap opens. load builds a MultiTypeAdapter with one binder
 * per row kind and a ClassLinker that picks among them. observeData pushes each list from the view
 * model into that adapter and asks for user info on sessions that lack an owner. initEvent builds
 * the shared click listener that load passes to every binder, and also runs the add-menu toggle
 * tracked by isMenuShow. Long-pressing a chat row leads to a two-step delete: a bottom sheet, then
 * a confirm dialog.
 */
package com.talvetra.wowos.ui.im.session

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.data.UserWrapParam
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WCommonBottomDialog
import com.talvetra.wowos.base.ui.dialog.MAlertDialog
import com.talvetra.wowos.databinding.FragSessionListBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ext.getSafeRoot
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.ui.im.session.binder.SessionBinder
import com.talvetra.wowos.ui.im.session.binder.SessionDriftBinder
import com.talvetra.wowos.ui.im.session.binder.SessionNewFriendRecommandBinder
import com.talvetra.wowos.ui.im.session.binder.SessionNotifyLikeBinder
import com.talvetra.wowos.ui.im.session.binder.SessionNotifyNewFeedBinder
import com.talvetra.wowos.ui.im.session.binder.SessionRequestBinder
import com.talvetra.wowos.ui.im.session.diff.SessionDiffCallBack
import com.talvetra.wowos.widget.multi.ClassLinker
import com.talvetra.wowos.widget.multi.ItemViewBinder
import com.talvetra.wowos.widget.multi.MultiTypeAdapter

class SessionListFragment : BaseFragment() {

    private lateinit var binding: FragSessionListBinding
    private val viewModel: SessionListViewModel by viewModels { getViewModelFactory() }

    /**
     * Set only in load, yet the observer in observeData calls submitList on it, so a list
     * delivered before load has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MultiTypeAdapter<WSession>
    /**
     * Assigned in initEvent and handed to each binder in load, so the binders only get a non-null
     * callback if initEvent has run first.
     */
    var listener: ItemCallBack<WSession>? = null

    /**
     * The bottom sheet reports its choice as text, and the long-click handler compares that text
     * with this value, so both must stay the same string.
     */
    private val SELECT_DELETE_SESSION = "删除对话"
    private val SELECT_CLEAR = "清空聊天记录"


    override fun initView() {

    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragSessionListBinding.inflate(inflater, container, false)
        // Holds the shared-element enter transition until the list's first pre-draw pass, when its
        // views exist to animate. The listener removes itself so this happens once, and returning
        // true lets that frame draw.
        postponeEnterTransition()
        binding.list.viewTreeObserver
                .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        startPostponedEnterTransition()
                        binding.list.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                })
        return binding.root
    }

    override fun initEvent() {
        binding.back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }

        })

        listener = object :ItemCallBack<WSession>{
            override fun onItemClick(data: WSession, view: View) {

                // itemType -1 and -2 are the notification and request rows; both clear the
                // session's unread count before navigating. Unlike the class linker, the else
                // branch checks subType for every other itemType, not only 0.
                when(data.itemType){
                    //通知消息
                    -1 -> {
                        WowoIm.clearUnreadCountForSession(data.id)
                        val directions = MainNavGraphDirections.actionGlobalNotifyFragment()
                        findNavController().navigate(directions)
                    }
                    //请求消息
                    -2 -> {
                        WowoIm.clearUnreadCountForSession(data.id)
                        val directions = MainNavGraphDirections.actionGlobalNewFriendsFragment()
                        findNavController().navigate(directions)
                    }

                    else -> {
                        when(data.subType){
                            2 -> {
                                val directions = MainNavGraphDirections.actionGlobalDriftFragment()
                                findNavController().navigate(directions)
                            }
                            1 -> {
                                // The recommend screen receives the row's unread count and lv as
                                // navigation arguments.
                                val directions = MainNavGraphDirections.actionGlobalNewFriendRecommendFragment(data.unreadCount,data.lv)
                                findNavController().navigate(directions)
                            }
                            else ->{
                                // A chat row with no chatWith ignores the tap. Otherwise chatWith
                                // becomes both the view's transitionName and the shared-element
                                // key in extras, so the chat screen can match the view by that
                                // name.
                                val chatWith = data.chatWith ?: return
                                view.transitionName = chatWith
                                // 用来做 view 的 transition 效果
                                val extras =
                                    FragmentNavigatorExtras(
                                        view to chatWith,
                                    )
                                val directions = MainNavGraphDirections.actionGlobalChatMainFragment(
                                    chatWith,data.id,"session")

                                findNavController().navigate(directions,extras)
                            }
                        }
                    }


                }

            }

            // Notification and request rows, and any row without chatWith, get no menu. Other rows
            // get a bottom sheet with only the delete entry, and picking it still needs the
            // confirm dialog in clearMessageAndSession.
            override fun onItemLongClick(data: WSession) {
                when(data.itemType){
                    //通知和请求消息不需要进行任何处理
                    -1,-2 -> {}
                    else ->{
                        if(data.chatWith == null) return

                        context!!.let {it ->
                            val client = object :CommonDialogClickListener{
                                override fun onItemClick(text: String, position: Int) {
                                    if(text == SELECT_DELETE_SESSION){
                                        clearMessageAndSession(data)
                                    }
                                }

                                override fun cancleClick() {}
                            }
                            WCommonBottomDialog(it,client,isLight = true)
                                .showDialog(mutableListOf(SELECT_DELETE_SESSION))
                        }

                    }
                }
            }
        }

        // isMenuShow tracks whether the add menu is open: a tap while it is open hides it, and a
        // tap while it is closed shows it. The entry click listeners are set again each time the
        // menu opens, which replaces the earlier ones.
        binding.add.setOnClickListener {
            //展示 menu
            if (isMenuShow) {
                isMenuShow = false
                binding.stubAddFriends.getSafeRoot()?.visibility = View.GONE
            } else {
                isMenuShow = true
                binding.stubAddFriends.getSafeRoot()?.let { root ->
                    root.visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.addFriendLayout).setOnClickListener {
                        //跳转我的二维码
                        root.visibility = View.GONE
                        isMenuShow = false
                        val directions = MainNavGraphDirections.actionGlobalMyQRCodeFragment()
                        findNavController().navigate(directions)
                    }


                    view!!.findViewById<LinearLayout>(R.id.friendListLayout).setOnClickListener {
                        //跳转当前好友列表
                        root.visibility = View.GONE
                        isMenuShow = false
                        val directions = MainNavGraphDirections.actionGlobalUserWrapFragment(
                            UserWrapParam(0, 0, 0, 0, "", 1)
                        )
                        findNavController().navigate(directions)
                    }

                    // Tapping outside the menu entries closes it and resets the flag. The entries
                    // above also hide the root and reset the flag.
                    root.setOnClickListener {
                        root.visibility = View.GONE
                        isMenuShow = false
                    }
                }
            }
        }
    }

    override fun load() {
        adapter = MultiTypeAdapter(SessionDiffCallBack())

        // Every binder is registered under WSession, and the linker below picks one per item. For
        // example, itemType 0 with subType 2 gives SessionDriftBinder, itemType -1 gives
        // SessionNotifyNewFeedBinder, and itemType 5 falls through to SessionBinder.
        adapter.register(WSession::class.java)
            .to(
                SessionBinder(listener,R.layout.layout_item_session),
                SessionRequestBinder(listener,R.layout.layout_item_session_request),
                SessionNotifyNewFeedBinder(listener,R.layout.layout_item_session_notify_new_feed),
                SessionNewFriendRecommandBinder(listener,R.layout.layout_item_session_notify_new_friend_recommend),
                SessionDriftBinder(listener,R.layout.layout_item_session_drift),
                SessionNotifyLikeBinder(listener,R.layout.layout_item_session_notify)
            )
            .withClassLinker(object: ClassLinker<WSession> {
                override fun index(
                    position: Int,
                    data: WSession
                ): Class<out ItemViewBinder<WSession, *>> {
                    return when(data.itemType){
                        -2 -> SessionRequestBinder::class.java
                        -1 -> SessionNotifyNewFeedBinder::class.java
                        0 -> {
                            when(data.subType){
                                2 -> SessionDriftBinder::class.java
                                1 -> SessionNewFriendRecommandBinder::class.java
                                else -> SessionBinder::class.java
                            }
                        }

                        else -> SessionBinder::class.java
                    }
                }

            })

        val data = ArrayList<WSession>()

        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context)

        // Starts the adapter on an empty list; the view model's LiveData supplies the real rows
        // later.
        adapter.submitList(data)

    }

    override fun observeData() {
        // A true value from the IM module's flag makes the view model reload the friend request
        // list; a false value does nothing.
        WowoIm.needRefreshNewFriendRequest.observe(this) { if (it) viewModel.getRequestListOuter() }
        viewModel.getLiveData().observe(this, object :Observer<List<WSession>>{
            override fun onChanged(value: List<WSession>?) {
                // A null value counts as size 0 for the empty view.
                adapter.submitList(value)
                setEmptyLayout(value?.size ?: 0)
                //用户信息缺失的会话需要更新用户信息
                val list = ArrayList<WSession>()
                value!!.forEach {
                    // Only ordinary sessions (itemType 0) whose owner relation has no target, or a
                    // target id of 0, are collected. The list goes to updateUserInfo even when it
                    // is empty.
                    if((it.owner.target == null || it.owner?.targetId == 0L) && it.itemType == 0){
                        list.add(it)
                    }
                }
                viewModel.updateUserInfo(list)
            }

        })
    }

    override fun needRemoveParent(): Boolean {
        return true
    }

    /*
    删除会话并删除聊天消息
     */
    private fun clearMessageAndSession(data:WSession){
        // The delete runs only from the confirm button's callback, so closing or cancelling the
        // dialog keeps both the session and its messages.
        val dialog = MAlertDialog.makeConfirm(activity,"删除此聊天以后将无法恢复", "取消", "删除",
            DialogInterface.OnClickListener { dialog, which -> WowoIm.clearMessageAndSession(data) }
        )
        dialog.setTitle("确定要删除吗")
        showDialog(dialog)
    }

    private fun clearMessage(data:WSession){
        val dialog = MAlertDialog.makeConfirm(activity,"清空聊天记录以后将无法恢复", "取消", "清空",
            DialogInterface.OnClickListener { dialog, which -> WowoIm.clearMessageForSession(data) }
        )
        dialog.setTitle("确定要清空聊天记录吗")
        showDialog(dialog)
    }

    /*
     * 设置空视图
     */
    private fun setEmptyLayout(size:Int) {
        // Any size of 0 or less hides the list and shows the empty stub, and any positive size
        // does the reverse; setting both views each time means neither state can leave both
        // visible.
        if(size>0){
            binding.list.visibility = View.VISIBLE
            binding.stubEmpty.getSafeRoot()?.visibility = View.GONE
        }else{
            binding.list.visibility = View.GONE
            binding.stubEmpty.getSafeRoot()?.visibility = View.VISIBLE
        }
    }

    var isMenuShow = false

    /**
     * Each resume recomputes the total unread count and sets WowoKit.source to "sessionList".
     */
    override fun onResume() {
        super.onResume()
        WowoIm.updateToatalUnreadCount()
        WowoKit.source = "sessionList"
    }
}
