/*
 * Shows one tab of a pageable user list in a swipe-refresh RecyclerView, with the tab chosen by
 * index. initView sets up the layout manager and the adapter's placeholder rows. initEvent sends
 * pull-to-refresh and load-more requests to the view model and turns row clicks into navigation.
 * load starts the first fetch. observeData takes the results: a page with start 0 replaces the
 * list and can report a count through the callback, while later pages are appended. binding is
 * assigned in getBindRoot and must exist before the other hooks touch it.
 */
package com.talvetra.wowos.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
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
import com.talvetra.wowos.databinding.FeedMessageItemDataBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.profile.holder.UserWrapItemModel
import com.talvetra.wowos.profile.holder.UserWrapItemModel.UserWrapItemHolder
import com.talvetra.wowos.profile.model.UserWrapItemViewModel

/**
 * index is sent to the view model as the list type and stamped on every item model. Only index 3
 * gets the header text, and only indexes 3 and 4 report a count. With a null callback, no count is
 * reported and the header is never filled.
 */
class UserWrapItemFragment(
    val index: Int,
    val callback: CallbackTitleNum? = null
) : BaseFragment() {

    fun interface CallbackTitleNum {
        fun fetchTitleNum(index: Int, num: Long)
    }

    private val model: UserWrapItemViewModel by viewModels { getViewModelFactory() }
    val adapter = SimpleCementAdapter(false)
    private lateinit var binding: FeedMessageItemDataBinding

    /**
     * A null or empty input gives an empty mutable list, so the adapter always receives a list.
     * Each item carries this tab's index.
     */
    private fun warpModel(list: List<WowoUserBean>?) =
        if (list.isNullOrEmpty()) {
            mutableListOf()
        } else {
            list.map { UserWrapItemModel(it, index) }
        }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedMessageItemDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            // The non-null assertion on context means initView must run while the fragment is
            // attached.
            binding.swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    this@UserWrapItemFragment.context!!,
                    R.color.wowo_main_black
                )
            )
            adapter = this@UserWrapItemFragment.adapter
        }
        adapter.run {
            setEmptyViewModel(EmptyItemModel())
            setLoadMoreModel(LoadMoreItemModel())
        }
        binding.run {
            // The header only applies to index 3. It is shown again later only when the first page
            // reports a nonzero likeUserCount.
            text.isVisible = index == 3
        }
    }

    override fun initEvent() {
        binding.run {
            // Refresh passes false to fetch the first page again. Load-more passes true to
            // continue from the loaded rows, after marking the footer as loading.
            swipeRefreshLayout.setOnRefreshListener {
                model.getUserListList(index, false)
            }
            recyclerView.setOnLoadMoreListener {
                recyclerView.setLoadMoreStart()
                model.getUserListList(index, true)
            }
        }
        adapter.run {
            addEventHook(object : OnClickEventHook<UserWrapItemHolder>(UserWrapItemHolder::class.java) {
                override fun onClick(
                    view: View,
                    viewHolder: UserWrapItemHolder,
                    position: Int,
                    rawModel: CementModel<*>
                ) {
                    // A click on the row opens chat with that user's wid. A click on the avatar
                    // opens the profile with the source tag "contactList". The casts rely on every
                    // UserWrapItemHolder being bound to a UserWrapItemModel.
                    when (view.id) {
                        R.id.rootView -> {
                            findNavController().navigate(
                                MainNavGraphDirections.actionGlobalChatMainFragment(
                                    (rawModel as UserWrapItemModel).userBean.wid
                                )
                            )
                        }

                        R.id.ivHead -> {
                            findNavController().navigate(
                                MainNavGraphDirections.actionGlobalUserProfile(
                                    (rawModel as UserWrapItemModel).userBean.wid,
                                    "contactList"
                                )
                            )
                        }
                    }

                }

                // Only these two views get the click hook, so the when only ever sees these two
                // ids.
                override fun onBindMany(viewHolder: UserWrapItemHolder): List<View> =
                    listOf(viewHolder.rootView, viewHolder.ivHead)
            })
        }
    }

    override fun load() {
        model.getUserListList(index, false)
    }

    override fun needRemoveParent(): Boolean = true

    override fun observeData() {
        model.userData.observe(this, WResultObserver {
            binding.run {
                when (it) {
                    is WResult.Error -> {
                        BaseToast.show(it.exception.message)
                        recyclerView.setLoadMoreFailed()
                        swipeRefreshLayout.isRefreshing = false
                        // An error resets the list only when it has no rows. Otherwise the loaded
                        // rows stay and only the footer shows the failure.
                        if (adapter.getDataList().isEmpty()) {
                            adapter.updateDataList(mutableListOf())
                        }
                    }
                    is WResult.Success -> {
                        swipeRefreshLayout.isRefreshing = false
                        recyclerView.setLoadMoreComplete()
                        // A page of exactly 10 users keeps load-more enabled. For example, 7 users
                        // stops it. A last page of 10 triggers one more request that returns fewer
                        // users.
                        adapter.setHasMore(it.data.userList.size == 10)
                        // start 0 marks a first page, from the initial load or a refresh, so the
                        // data is replaced rather than appended.
                        if (it.data.start == 0) {
                            callback?.also { callback ->
                                if (index == 3) {
                                    // For example, likeUserCount 5 and likeCount 12 show "共有 5
                                    // 人喜欢了你 12 次". A count of 0 hides the header.
                                    binding.text.isVisible = it.data.likeUserCount != 0L
                                    binding.text.text = String.format(
                                        "共有 %d 人喜欢了你 %d 次",
                                        it.data.likeUserCount,
                                        it.data.likeCount
                                    )
                                    callback.fetchTitleNum(index, it.data.likeCount)
                                } else if (index == 4) {
                                    // Index 3 reports likeCount and index 4 reports userCount.
                                    // Other indexes report nothing.
                                    callback.fetchTitleNum(index, it.data.userCount)
                                }
                            }
                            adapter.run {
                                updateDataList(warpModel(it.data.userList))
                            }
                        } else {
                            adapter.addDataList(warpModel(it.data.userList))
                        }
                    }
                    else -> {}
                }
            }
        })
    }

}
