/*
 * Shows a paged list of users, either the people who liked the current user or the people who
 * viewed them, chosen by the isLikeList navigation argument. load() copies the arguments into
 * ViewListModel and asks for the first page. observeData() then takes each WResult: a page with
 * start 0 replaces the list and refreshes the header texts, and any later page is appended. A
 * click hook on each row sends the user to chat, to a profile or to a feed screen, depending on
 * which view was tapped. The same isLikeList flag also picks the toolbar title, the item type and
 * the global WowoKit.source tag.
 */
package com.talvetra.wowos.ui.viewlist

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.ui.recycle.EmptyItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreItemModel
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.databinding.FragViewListBinding
import com.talvetra.wowos.ext.getViewModelFactory
import app.toast.BaseToast

class ViewListFragment : BaseFragment() {

    override fun needRemoveParent(): Boolean {
        return true
    }

    private lateinit var binding: FragViewListBinding

    val adapter = SimpleCementAdapter()
    private val model: ViewListModel by viewModels {
        getViewModelFactory()
    }
    private val args: ViewListFragmentArgs by navArgs()
    /**
     * Wraps each user bean in an item model, using type 1 for the like list and 2 otherwise, so
     * every row renders in the mode the navigation arguments chose.
     */
    private fun warpModel(list: List<WowoUserBean>): List<ViewListItemModel> {
        if (list.isEmpty()) {
            return arrayListOf()
        }
        val rs: MutableList<ViewListItemModel> = ArrayList(list.size)
        for (i in list.indices) {
            rs.add(ViewListItemModel(list[i], if (args.isLikeList) 1 else 2))
        }
        return rs
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragViewListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        if (args.isLikeList) {
            binding.toolbarTitle.text = ""
        } else {
            binding.toolbarTitle.text = "谁看过我"
        }
        // Pull-to-refresh asks for the first page again (false); its Success arrives with start 0
        // and replaces the whole list.
        binding.swipeRefreshLayout.setOnRefreshListener {
            model.loadMessage(false)
        }

        // Marks the footer as loading before asking for the next page; a later Success or Error in
        // observeData clears that state.
        binding.recyclerView.setOnLoadMoreListener {
            binding.recyclerView.setLoadMoreStart()
            model.loadMessage(true)
        }

        adapter.addEventHook(object :
            OnClickEventHook<ViewListItemModel.FeedCardHolder>(ViewListItemModel.FeedCardHolder::class.java) {
            // Registers the row root, the avatar and the chat background as click targets; onClick
            // tells them apart by view id.
            override fun onBindMany(viewHolder: ViewListItemModel.FeedCardHolder): MutableList<View> {
                return mutableListOf(viewHolder.rootView, viewHolder.ivHead, viewHolder.bgChat)
            }

            override fun onClick(
                view: View,
                viewHolder: ViewListItemModel.FeedCardHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                when (view.id) {
                    R.id.rootView -> {
                        val action = MainNavGraphDirections
                            .actionGlobalChatMainFragment((rawModel as ViewListItemModel).userBean.wid)
                        findNavController().navigate(action)
                    }
                    R.id.ivHead -> {
                        val action = MainNavGraphDirections
                            .actionGlobalUserProfile((rawModel as ViewListItemModel).userBean.wid, "likeList")
                        findNavController().navigate(action)
                    }
                    R.id.bgChat -> {
                        val mUserBean = (rawModel as ViewListItemModel).userBean
                        // Rows with no feed id or no wid are ignored, because both the feed lookup
                        // and the navigation below need them.
                        if (mUserBean == null || TextUtils.isEmpty(mUserBean.feed?.fid) || TextUtils.isEmpty(
                                mUserBean.wid
                            )
                        ) {
                            return
                        }

                        val feedBean = BeanUtils.getFeedBeanByFid(mUserBean.feed?.fid)

                        // Navigates only when the locally looked-up feed passes the validity
                        // check; otherwise a toast is shown and nothing happens. The destination
                        // gets a one-element array built from the network feed, start index 0, and
                        // the current user id, or an empty string when there is none.
                        if (BeanUtils.isFeedValid(feedBean)) {
                            val list = arrayOf(BeanUtils.feedNetworkBean2DbFeedBean(mUserBean.feed!!))
                            val action = MainNavGraphDirections
                                .actionGlobalChatSecondFragment(
                                    list,
                                    0,
                                    ObjectBox.tryGetCurrentUserId() ?: "",
                                    false,
                                    "viewList"
                                )
                            findNavController().navigate(action)
                        } else {
                            BaseToast.show("这个随拍已被删除")
                            return
                        }
                    }
                }
            }
        })
    }


    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                context!!,
                R.color.wowo_main_black
            )
        )
        binding.recyclerView.adapter = adapter
        adapter.setEmptyViewModel(EmptyItemModel())
        adapter.setLoadMoreModel(LoadMoreItemModel())
    }

    override fun load() {
        // The model fields have to be set before loadMessage runs, since the request uses them.
        model.timeStamp = args.timeStamp

        model.isLikeList = args.isLikeList
        model.loadMessage(false)

        // Right after the first request starts, every stored FeedBean is removed from the user box
        // store.
        ObjectBox.userBoxStore.boxFor(FeedBean::class.java).remove(
            ObjectBox.userBoxStore.boxFor(FeedBean::class.java).all
        )
    }

    override fun observeData() {
        model.userData.observe(this, WResultObserver {
            when (it) {
                is WResult.Error -> {
                    // On failure: shows a toast with the message, marks load-more as failed and
                    // stops the spinner. If the adapter is still empty, an empty update lets the
                    // empty-view model appear.
                    BaseToast.show(it.exception.message)
                    binding.recyclerView.setLoadMoreFailed()
                    binding.swipeRefreshLayout.isRefreshing = false
                    if (adapter.getDataList().isEmpty()) {
                        adapter.updateDataList(ArrayList())
                    }
                }
                is WResult.Success -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.recyclerView.setLoadMoreComplete()
                    // A page of exactly 10 users means more may follow; a page of 7, for example,
                    // turns load-more off.
                    adapter.setHasMore(it.data.userList.size == 10)
                    // start 0 marks a first page: the header texts are refreshed from the response
                    // and the list is replaced, while later pages are appended.
                    if (it.data.start == 0) {
                        if (args.isLikeList) {
                            binding.toolbarTitle.text = "${it.data.likeCount} 喜欢"
                            binding.tvDisplay.text =
                                "${it.data.likeUserCount} 人为你点了 ${it.data.likeCount} 次喜欢"
                        } else {
                            binding.toolbarTitle.text = "谁看过我"
                            binding.tvDisplay.text = it.data.content
                        }

                        adapter.updateDataList(warpModel(it.data.userList))
                    } else {
                        adapter.addDataList(warpModel(it.data.userList))
                    }
                }
                else -> {}
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (args.isLikeList) {
            // Set on every resume, so the global source tag matches this screen each time it comes
            // back to the foreground.
            WowoKit.source = "profileLikeMeList"
        } else {
            WowoKit.source = "newViewList"
        }
    }
}
