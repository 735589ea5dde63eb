package com.talvetra.wowos.ui.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.data.UserWrapParam
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.objectbox.im.WNotifyType
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.notify.BaseNotificationService
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.ui.notify.binder.OfficialBinder
import com.talvetra.wowos.ui.notify.binder.notify.LikeUserHeadBinder
import com.talvetra.wowos.ui.notify.binder.notify.NotifyBinder
import com.talvetra.wowos.ui.notify.binder.notify.NotifyNewFeedBinder
import com.talvetra.wowos.ui.notify.diff.NotifyDiffCallBack
import com.talvetra.wowos.utils.MainNotificationService
import com.talvetra.wowos.widget.multi.ItemViewBinder
import com.talvetra.wowos.widget.multi.MultiTypeAdapter
import com.talvetra.wowos.base.util.task.AccountHelper
import com.talvetra.wowos.base.util.task.TaskExecutor

class NotifyFragment : BaseFragment() {

    lateinit var listener: ItemCallBack<WNotify>

    lateinit var adapter: MultiTypeAdapter<WNotify>

    val viewModel: NotifyViewModel by viewModels {
        getViewModelFactory()
    }

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_notify, container, false)
    }

    override fun initView() {
        listener = object : ItemCallBack<WNotify> {
            override fun onItemClick(data: WNotify, view: View) {
                when (data.type) {
                    WNotifyType.TYPE_NEW_OFFICIAL.type -> {
                        // An official notice with no goto of its own opens the visitor list
                        // instead.
                        MainNotificationService.handleGotoByNavController(findNavController(), data.gotoString ?: "{\"m\":{\"a\":\"goto_visitor_list\"}}")
                    }
                    WNotifyType.TYPE_HEAD_LIKE.type -> {
                        data.from?.run {
                            findNavController().navigate(MainNavGraphDirections.actionGlobalUserProfile(this, "notify"))
                        }
                    }
                    WNotifyType.TYPE_NEW_FEED.type -> {
                        val feedBean: FeedBean? = BeanUtils.getFeedBeanByFid(data.fid)
                        if (feedBean != null) {
                            findNavController().navigate(
                                    MainNavGraphDirections.actionGlobalUserWrapFragment(
                                            UserWrapParam(
                                                    feedBean.chatUserCount,
                                                    feedBean.likeCount,
                                                    feedBean.browseCount,
                                                    2,
                                                    feedBean.fid,
                                                    0
                                            )
                                    )
                            )
                        } else {
                            // Feed not cached locally: fetch or create it in the background
                            TaskExecutor.execute(4) {
                                // fid can be null or empty here, so the check must come before the
                                // non-null assertion. This tap does not navigate; a later tap can
                                // find the fetched feed.
                                if (!data.fid.isNullOrEmpty())
                                    WowoIm.getFeedOrCreate(data.fid!!)
                            }
                        }
                    }
                    else -> {
                        // Every other type needs fid, from and authorWid all non-empty, or the
                        // click is ignored, even though only from is used to navigate.
                        if (data.fid.isNullOrEmpty() || data.from.isNullOrEmpty() || data.authorWid.isNullOrEmpty())
                            return
                        findNavController().navigate(MainNavGraphDirections.actionGlobalUserProfile(data.from!!, "notify"))
                    }
                }
            }

            override fun onItemLongClick(data: WNotify) {
            }

        }
        val diffcallback = NotifyDiffCallBack()
        adapter = MultiTypeAdapter(diffcallback).apply {
            register(WNotify::class.java).to(
                    NotifyBinder(listener, R.layout.layout_item_notify_list),
                    OfficialBinder(listener, R.layout.layout_item_notify_official),
                    LikeUserHeadBinder(listener, R.layout.layout_item_notify_list),
                    NotifyNewFeedBinder(listener, R.layout.layout_item_notify_list)
            ).withClassLinker { index, t ->
                var c: Class<out ItemViewBinder<WNotify, *>> = NotifyNewFeedBinder::class.java
                // Any type not matched below, including unknown ones, falls through to
                // NotifyNewFeedBinder.
                when {
                    t.type == WNotifyType.TYPE_LIKE.type -> {
                        c = NotifyBinder::class.java
                    }
                    t.type == WNotifyType.TYPE_NEW_FEED.type -> {
                        // new-feed items keep the default binder
                    }
                    t.type == WNotifyType.TYPE_NEW_OFFICIAL.type -> {
                        c = OfficialBinder::class.java
                    }
                    t.type == WNotifyType.TYPE_HEAD_LIKE.type -> {
                        c = LikeUserHeadBinder::class.java
                    }
                }
                c
            }
        }
        val notifyList: MutableList<WNotify> = ArrayList()
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)
        // An empty list is submitted first so the adapter is attached before the observer delivers
        // data.
        adapter.submitList(notifyList)
    }

    override fun initEvent() {
    }

    override fun load() {

        // Opening the list dismisses every system notification, since the user is now looking at
        // them in the app.
        BaseNotificationService.removeAllNotification()
    }

    override fun observeData() {
        viewModel.notifyList.observe(this) {
            adapter.submitList(it)
            // The 200 ms delay runs the read-state updates after the list has been handed to the
            // adapter. With an empty list, unread is still cleared but the last-read mark stays
            // unchanged.
            AccountHelper.postDelayed(Runnable {
                WowoIm.clearNotifySessionUnread()
                // The first item's timeStamp, not an id, is what gets stored as lastReadNotifyId.
                it.getOrNull(0)?.run {
                    updateLastNotifyId(timeStamp)
                }
                viewModel.updateNotifyList(it)
            }, 200L)
        }
    }

    fun updateLastNotifyId(timeStamp: Long) {
        // The session is read and written back on the background executor, keeping the ObjectBox
        // put off the main thread.
        TaskExecutor.execute(4) {
            WowoIm.getNotifySession().run {
                lastReadNotifyId = timeStamp
                ObjectBox.userBoxStore.boxFor(WSession::class.java).put(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is set on every resume so the source is restored when returning from another
        // screen.
        WowoKit.source = "notifyList"
    }
}
