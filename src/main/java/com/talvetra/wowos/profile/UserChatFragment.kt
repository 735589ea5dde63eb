/*
 * Shows one page-by-page list of users for a given fid and tab index, backed by
 * UserMessageModel.loadMessage(fid, index, loadMore). Pull-to-refresh and the initial load ask for
 * the first page, while scrolling to the end asks for the next one. Results come back through the
 * userData LiveData, which either replaces the adapter's list (start 0) or appends to it. Taps on
 * an item's avatar open that user's profile, and taps elsewhere on the row open a chat with them.
 * getBindRoot must run before the other hooks, because they all read the lateinit binding.
 */
package com.talvetra.wowos.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.toast.BaseToast
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.ui.recycle.EmptyItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView
import com.talvetra.wowos.databinding.FeedMessageItemDataBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.profile.holder.UserListItemModel
import com.talvetra.wowos.profile.model.UserMessageModel

/**
 * fid is a var and index is fixed, and both are passed unchanged to every loadMessage call and
 * index also to each UserListItemModel.
 */
class UserChatFragment(var fid: String, val index: Int) : BaseFragment() {
    override fun needRemoveParent() = true

    private lateinit var binding: FeedMessageItemDataBinding
    private val model: UserMessageModel by viewModels { getViewModelFactory() }
    private val adapter = SimpleCementAdapter()

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedMessageItemDataBinding.inflate(inflater, container, false)
        binding.viewModel = model
        return binding.root
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // context!! throws if this runs while the fragment is not attached to a context.
        val basicBecomeLive = ContextCompat.getColor(context!!, R.color.wowo_main_black)
        binding.swipeRefreshLayout.setColorSchemeColors(basicBecomeLive)
        binding.recyclerView.adapter = adapter
        adapter.emptyViewModel = EmptyItemModel()
        adapter.loadMoreModel = LoadMoreItemModel()
    }

    override fun initEvent() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Passing false requests the first page, so the Success branch sees start 0 and
            // replaces the list rather than appending.
            model.loadMessage(fid, index, false)
        }
        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                // Marks loading as started before the request; observeData later ends it with
                // setLoadMoreComplete or setLoadMoreFailed.
                binding.recyclerView.setLoadMoreStart()
                model.loadMessage(fid, index, true)
            }
        })

        adapter.addEventHook(object : OnClickEventHook<UserListItemModel.FeedCardHolder>(UserListItemModel.FeedCardHolder::class.java) {
            override fun onBindMany(viewHolder: UserListItemModel.FeedCardHolder): MutableList<View> {
                return mutableListOf(viewHolder.rootView, viewHolder.ivHead)
            }

            override fun onClick(
                    view: View,
                    viewHolder: UserListItemModel.FeedCardHolder,
                    position: Int,
                    rawModel: CementModel<*>
            ) {
                when (view.id) {
                    R.id.iv_head -> {
                        // The cast holds only if every model bound to a FeedCardHolder is a
                        // UserListItemModel; "chatList" is passed to the profile destination
                        // alongside the user's wid.
                        val nav = MainNavGraphDirections.actionGlobalUserProfile((rawModel as UserListItemModel).userBean.wid, "chatList")
                        findNavController().navigate(nav)
                    }
                    R.id.rootView -> {
                        val nav = MainNavGraphDirections.actionGlobalChatMainFragment((rawModel as UserListItemModel).userBean.wid)
                        findNavController().navigate(nav)
                    }
                }
            }
        })
    }

    override fun observeData() {
        model.userData.observe(this, WResultObserver {
            when (it) {
                is WResult.Error -> {
                    BaseToast.show(it.exception.message)
                    // Both the load-more footer and the refresh spinner are stopped, whichever of
                    // the two triggered the failed request.
                    binding.recyclerView.setLoadMoreFailed()
                    binding.swipeRefreshLayout.isRefreshing = false
                    // When nothing has loaded yet, an empty list is still handed to the adapter so
                    // that its configured empty model can take effect; existing rows are kept
                    // otherwise.
                    if (adapter.dataList.isEmpty()) {
                        adapter.updateDataList(arrayListOf())
                    }
                }
                is WResult.Success -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.recyclerView.setLoadMoreComplete()
                    // A full page of exactly 10 users keeps paging on; for example, 10 results
                    // allow another loadMore, while 7 or 0 stop it.
                    adapter.hasMore = it.data.userList.size == 10
                    if (it.data.start == 0) {
                        adapter.updateDataList(warpModel(it.data.userList))
                    } else {
                        adapter.addDataList(warpModel(it.data.userList))
                    }
                }
                else -> {}
            }
        })
    }

    override fun load() {
        model.loadMessage(fid, index, false)
    }

    /**
     * Wraps each bean in a UserListItemModel tagged with this fragment's index; an empty input
     * gives an empty list.
     */
    private fun warpModel(list: MutableList<WowoUserBean>): List<UserListItemModel> {
        if (list.isEmpty()) {
            return arrayListOf()
        }
        return list.map {
            UserListItemModel(it, index)
        }.toMutableList()
    }
}
