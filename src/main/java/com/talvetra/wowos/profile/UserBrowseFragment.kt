/*
 * Shows a paged list of users for fid and the tab index, with data from UserMessageModel. load()
 * and pull-to-refresh call loadMessage with false, and reaching the list end calls it with true.
 * Results arrive through userData: a start of 0 replaces the adapter's rows, and any other start
 * appends to them. Each user is wrapped in a UserListItemModel tagged with index, and taps on a
 * row or its avatar navigate using the user's wid. binding is lateinit and is set only in
 * getBindRoot, so any use of it before that call throws.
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

import app.toast.BaseToast

class UserBrowseFragment(val fid: String, val index: Int) : BaseFragment() {

    private lateinit var binding: FeedMessageItemDataBinding

    private val adapter = SimpleCementAdapter()

    private val model: UserMessageModel by viewModels { getViewModelFactory() }

    /**
     * Null or empty input gives a fresh empty ArrayList, so the adapter never gets null. Otherwise
     * it makes one item model per user, each carrying this fragment's index.
     */
    private fun warpModel(list: List<WowoUserBean>?): List<UserListItemModel> {
        if (list.isNullOrEmpty()) {
            return ArrayList()
        }
        return list.map {
            UserListItemModel(it, index)
        }
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedMessageItemDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        binding.swipeRefreshLayout.setOnRefreshListener { model.loadMessage(fid, index, false) }
        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                // Puts the footer into its loading state before the request. setLoadMoreComplete
                // or setLoadMoreFailed in observeData later ends that state.
                binding.recyclerView.setLoadMoreStart()
                model.loadMessage(fid, index, true)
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
        // The empty model and the load-more footer model let the adapter show a placeholder when
        // there are no rows and a footer while paging.
        adapter.emptyViewModel = EmptyItemModel()
        adapter.loadMoreModel = LoadMoreItemModel()
    }

    override fun load() {
        model.loadMessage(fid, index, false)
    }

    override fun observeData() {
        model.userData.observe(this, WResultObserver {
            when (it) {
                is WResult.Error -> {
                    // On failure, the message is toasted, and both the footer and the refresh
                    // spinner are stopped, so neither stays stuck in loading.
                    BaseToast.show(it.exception.message)
                    binding.recyclerView.setLoadMoreFailed()
                    binding.swipeRefreshLayout.isRefreshing = false
                    // The list is reset only while it holds no rows, so the empty placeholder can
                    // show. Rows already loaded stay on screen after a failed later page.
                    if (adapter.dataList.isEmpty()) {
                        adapter.updateDataList(ArrayList())
                    }
                }
                is WResult.Success -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    // a full page of 10 users means more may follow
                    adapter.setHasMore(it.data.userList.size == 10)
                    binding.recyclerView.setLoadMoreComplete()
                    // With start 0 the page replaces the list, as on a first load or refresh. A
                    // page with any other start, such as 10, is added after the rows already
                    // shown.
                    if (it.data.start == 0) {
                        adapter.updateDataList(warpModel(it.data.userList))
                    } else {
                        adapter.addDataList(warpModel(it.data.userList))
                    }
                }
                else -> {}
            }
        })

        adapter.addEventHook(object :
            OnClickEventHook<UserListItemModel.FeedCardHolder>(UserListItemModel.FeedCardHolder::class.java) {
            override fun onBindMany(viewHolder: UserListItemModel.FeedCardHolder): List<View> {
                // Both the whole row and its avatar get the click hook, and onClick tells them
                // apart by view id.
                return listOf(viewHolder.rootView, viewHolder.ivHead)
            }

            override fun onClick(
                view: View,
                viewHolder: UserListItemModel.FeedCardHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                when (view.id) {
                    R.id.rootView -> {
                        // Tapping a row opens the chat screen for that user's wid, read after
                        // casting the clicked model to UserListItemModel.
                        val action = MainNavGraphDirections
                            .actionGlobalChatMainFragment((rawModel as UserListItemModel).userBean.wid)
                        findNavController().navigate(action)
                    }
                    R.id.ivHead -> {
                        // Tapping the avatar opens the user's profile by wid and passes
                        // "feedReadList" as the second argument.
                        val action = MainNavGraphDirections
                            .actionGlobalUserProfile(
                                (rawModel as UserListItemModel).userBean.wid,
                                "feedReadList"
                            )
                        findNavController().navigate(action)
                    }
                }
            }
        })
    }

    override fun needRemoveParent(): Boolean {
        return true
    }
}
