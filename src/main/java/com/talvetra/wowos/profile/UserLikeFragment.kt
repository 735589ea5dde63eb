/*
 * Displays a paged list of users from UserMessageModel in a RecyclerView. Pull-to-refresh, the
 * initial load and load-more all call loadMessage with the same fid and index, differing only in
 * the boolean flag. Each result arrives through userData: a success replaces or extends the
 * adapter's rows and sets hasMore, and an error ends the spinners. Tapping a row opens a chat with
 * that user, and tapping the avatar opens their profile. The binding is assigned in getBindRoot,
 * so it has to run before any method that touches binding.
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
import com.talvetra.wowos.databinding.FeedMessageItemDataBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.profile.holder.UserListItemModel
import com.talvetra.wowos.profile.model.UserMessageModel

/**
 * fid and index are passed unchanged into every loadMessage call, and index is also passed into
 * each row model.
 */
class UserLikeFragment(var fid: String, val index: Int) : BaseFragment() {


    private val adapter = SimpleCementAdapter()
    private val model: UserMessageModel by viewModels {
        getViewModelFactory()
    }

    /**
     * Any use of binding before getBindRoot has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FeedMessageItemDataBinding

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bind = FeedMessageItemDataBinding.inflate(inflater, container, false)
        bind.viewModel = model
        binding = bind
        return binding.root
    }

    override fun initEvent() {

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Refresh passes false as the last argument, while load-more passes true.
            model.loadMessage(fid, index, false)
        }
        binding.recyclerView.setOnLoadMoreListener {
            // Load-more is marked as started before the request; the Success branch then calls
            // setLoadMoreComplete and the Error branch calls setLoadMoreFailed.
            binding.recyclerView.setLoadMoreStart()
            model.loadMessage(fid, index, true)
        }

        adapter.addEventHook(object :
            OnClickEventHook<UserListItemModel.FeedCardHolder>(UserListItemModel.FeedCardHolder::class.java) {
            // Both views receive the click hook, and onClick tells them apart by view id.
            override fun onBindMany(viewHolder: UserListItemModel.FeedCardHolder): List<View?> {
                return listOf(
                    viewHolder.rootView, viewHolder.ivHead
                )
            }

            override fun onClick(
                view: View,
                viewHolder: UserListItemModel.FeedCardHolder,
                position: Int,
                rawModel: CementModel<*>,
            ) {
                when (view.id) {
                    R.id.rootView -> {
                        // A row tap navigates to chat with the user's wid, while an avatar tap
                        // navigates to the profile with "likeList" as the second argument.
                        val action =
                            MainNavGraphDirections.actionGlobalChatMainFragment((rawModel as UserListItemModel).userBean.wid)
                        findNavController().navigate(action)
                    }

                    R.id.ivHead -> {
                        val action =
                            MainNavGraphDirections.actionGlobalUserProfile((rawModel as UserListItemModel).userBean.wid, "likeList")
                        findNavController().navigate(action)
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
        adapter.emptyViewModel = EmptyItemModel()
        adapter.loadMoreModel = LoadMoreItemModel()
    }

    override fun load() {
        // The first load makes the same request as a pull-to-refresh.
        model.loadMessage(fid, index, false)
    }

    override fun observeData() {
        model.userData.observe(this, WResultObserver<UserListBean> {
            when (it) {
                is WResult.Error -> {
                    BaseToast.show(it.exception.message)
                    binding.recyclerView.setLoadMoreFailed()
                    binding.swipeRefreshLayout.isRefreshing = false
                    // An empty list is set only when there are no rows yet, so a failed load-more
                    // leaves the rows already loaded in place.
                    if (adapter.dataList.isEmpty()) {
                        adapter.updateDataList(ArrayList())
                    }
                }

                is WResult.Success -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.recyclerView.setLoadMoreComplete()
                    // A full page of 10 users means more may follow
                    adapter.hasMore= it.data.userList.size==10
                    // A start of 0 replaces the rows and any other start appends to them. For
                    // example, a page of 10 users at start 0 replaces the rows and keeps hasMore
                    // true, and a following page of 4 users is appended and sets hasMore to false.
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

    /**
     * Wraps each user bean in a UserListItemModel tagged with index, keeping input order, and an
     * empty input returns a new empty list.
     */
    private fun warpModel(userList:List<WowoUserBean>):List<UserListItemModel>{
        if (userList.isEmpty()) {
            return ArrayList()
        }
        val list = ArrayList<UserListItemModel>(userList.size)
        userList.forEach { userBean ->
            list.add(
                UserListItemModel(
                    userBean, index
                )
            )
        }
        return list
    }

    override fun needRemoveParent(): Boolean {
        return true
    }

}
