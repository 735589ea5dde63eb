/*
 * Shows a paged list of users in a pull-to-refresh RecyclerView, with the view model doing the
 * loading and this fragment rendering the results. initView hands the timeStamp navigation
 * argument to the model and wires up the adapter. load fetches the first page, and refresh or
 * scroll-to-end ask the model again with a flag that picks append or restart. observeData turns
 * each WResult into row models, replacing the list when the page starts at 0 and appending
 * otherwise. Tapping a row opens a chat, and tapping its avatar opens the user's profile.
 */
package com.talvetra.wowos.ui.newfans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.toast.BaseToast
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.ui.recycle.EmptyItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreItemModel
import com.talvetra.wowos.databinding.FragNewFansListBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.profile.holder.UserWrapItemModel

class NewFansFragment : BaseFragment() {
    lateinit var binding: FragNewFansListBinding
    /**
     * Passed unchanged into every UserWrapItemModel that warpModel builds.
     */
    var index = 0
    private val args by navArgs<NewFansFragmentArgs>()
    val adapter = SimpleCementAdapter()
    private val model by viewModels<NewFansModel> { getViewModelFactory() }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragNewFansListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The false flag asks for a fresh first page, which the observer then uses to replace
            // the list.
            model.loadMessage(false)
        }
        binding.recyclerView.setOnLoadMoreListener {
            // Puts the footer into its loading state before the request, and the observer later
            // marks it complete or failed.
            binding.recyclerView.setLoadMoreStart()
            model.loadMessage(true)
        }
        adapter.addEventHook(
            object :
                OnClickEventHook<UserWrapItemModel.UserWrapItemHolder>(UserWrapItemModel.UserWrapItemHolder::class.java) {
                override fun onClick(
                    view: View,
                    viewHolder: UserWrapItemModel.UserWrapItemHolder,
                    position: Int,
                    rawModel: CementModel<*>
                ) {
                    // Both registered views of a row come here and are told apart by id, and any
                    // other id does nothing.
                    when (view.id) {
                        R.id.rootView -> {
                            val dir = MainNavGraphDirections.actionGlobalChatMainFragment(
                                (rawModel as UserWrapItemModel).userBean.wid
                            )
                            findNavController().navigate(dir)
                        }
                        R.id.ivHead -> {
                            // Opens the profile, passing the user's wid and a fixed label as the
                            // second argument.
                            val dir = MainNavGraphDirections.actionGlobalUserProfile(
                                (rawModel as UserWrapItemModel).userBean.wid,
                                "newFollowList"
                            )
                            findNavController().navigate(dir)
                        }
                    }
                }

                // Only these two views get the click listener, and onClick above switches on their
                // ids.
                override fun onBindMany(viewHolder: UserWrapItemModel.UserWrapItemHolder): MutableList<out View> {
                    return mutableListOf<View>().apply {
                        add(viewHolder.rootView)
                        add(viewHolder.ivHead)
                    }
                }

            })
    }

    override fun observeData() {
        model.userData.observe(this, WResultObserver<UserListBean> {
            when (it) {
                is WResult.Error -> {
                    // A failure stops both the refresh spinner and the load-more footer, because
                    // either one could have started the request.
                    BaseToast.show(it.exception.message)
                    binding.recyclerView.setLoadMoreFailed()
                    binding.swipeRefreshLayout.isRefreshing = false

                    // The list is reset to empty only when nothing is shown yet, so a failed later
                    // page keeps the rows already loaded.
                    if (adapter.dataList.isEmpty()) adapter.updateDataList(mutableListOf())
                }
                is WResult.Success -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.recyclerView.setLoadMoreComplete()
                    // A full page of 10 means more may follow: 10 users keeps load-more on, while
                    // 7 turns it off.
                    adapter.setHasMore(it.data.userList.size == 10)
                    // A start of 0 marks the first page, from the initial load or a
                    // pull-to-refresh, so the list is replaced rather than appended to.
                    if (it.data.start == 0) {
                        adapter.updateDataList(warpModel(it.data.userList))
                    } else {
                        //分页
                        adapter.addDataList(warpModel(it.data.userList))
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Wraps each user bean in a row model, keeping the list order, and an empty input gives a new
     * empty list.
     */
    private fun warpModel(list: MutableList<WowoUserBean>): MutableList<UserWrapItemModel> {
        if (list.isEmpty()) return mutableListOf()
        return list.map { wowoUserBean ->
            UserWrapItemModel(
                wowoUserBean, index
            )
        }.toMutableList()
    }

    override fun initView() {

        // Copies the navigation argument, which is 0 when absent, into the model before any load
        // request.
        model.timeStamp = args.timeStamp

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                context!!,
                R.color.wowo_main_black
            )
        )
        binding.recyclerView.adapter = adapter

        // These are the row models the adapter uses for its empty state and for its load-more
        // footer.
        adapter.setEmptyViewModel(EmptyItemModel())
        adapter.setLoadMoreModel(LoadMoreItemModel())
    }

    override fun load() {
        // The initial load asks for the first page, the same request that pull-to-refresh makes.
        model.loadMessage(false)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the value comes back after returning from the chat or profile
        // screens opened here.
        WowoKit.source = "newFansLis"
    }

    override fun needRemoveParent(): Boolean {
        return true
    }

}
