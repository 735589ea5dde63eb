/*
 * Shows a list of users from the view model's friend request data and lets the user accept one by
 * tapping it or ignore it from a long-press bottom dialog. initEvent builds the item callback
 * first, because the single binder receives it when it is registered; it then attaches the adapter
 * to the RecyclerView with an empty list. load asks the view model to fetch requests, and
 * observeData pushes each successful result into the adapter and switches between the list and the
 * empty stub. Both actions go through viewModel.agreeRequest and differ only in the first argument
 * of FriendOptionParam.
 */
package com.talvetra.wowos.ui.notify

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.FriendOptionParam
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WCommonBottomDialog
import com.talvetra.wowos.databinding.FragNewFriendsBinding
import com.talvetra.wowos.ext.getSafeRoot
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.ui.notify.binder.NewFriendBinder
import com.talvetra.wowos.ui.notify.diff.NewfriendDiffCallBack
import com.talvetra.wowos.widget.multi.ClassLinker
import com.talvetra.wowos.widget.multi.ItemViewBinder
import com.talvetra.wowos.widget.multi.MultiTypeAdapter

class NewFriendsFragment : BaseFragment() {
    lateinit var binding: FragNewFriendsBinding

    lateinit var adapter: MultiTypeAdapter<WowoUserBean>

    public lateinit var listener:ItemCallBack<WowoUserBean>

    /**
     * The dialog shows this label, and its click callback compares the tapped text against the
     * same value, so changing it changes both the label shown and the label matched.
     */
    val SELECT_IGNORE = "忽略"

    val viewModel: NewFriendsViewModel by viewModels { this.getViewModelFactory() }

    /**
     * size is the user count of the latest result: 0 hides the RecyclerView and shows the stub's
     * root, and 3 does the reverse. When getSafeRoot yields null, only the list's visibility
     * changes.
     */
    private fun setEmptyLayout(size: Int) {
        if (size > 0) {
            binding.list.visibility = View.VISIBLE
            binding.stubEmpty.getSafeRoot()?.visibility = View.GONE
        } else {
            binding.list.visibility = View.GONE
            binding.stubEmpty.getSafeRoot()?.visibility = View.VISIBLE
        }
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragNewFriendsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        listener =
                object : ItemCallBack<WowoUserBean> {
                    override fun onItemClick(data: WowoUserBean, view: View) {
                        // TextUtils.isEmpty is true for null or "", so a row without a wid does
                        // nothing when tapped.
                        if (!TextUtils.isEmpty(data.wid)) {
                            // type 0 accepts the friend request
                            viewModel.agreeRequest(
                                    FriendOptionParam(
                                            0,
                                            data.wid
                                    )
                            )
                        }
                    }

                    override fun onItemLongClick(data: WowoUserBean) {
                        val messageDialog = object : CommonDialogClickListener {
                            override fun onItemClick(text: String, index: Int) {
                                // Only the ignore entry triggers a call, and cancel leaves the
                                // request untouched.
                                if(text == SELECT_IGNORE) {
                                    // type 1 ignores the friend request
                                    viewModel.agreeRequest(
                                            FriendOptionParam(
                                                    1,
                                                    data.wid
                                            )
                                    )
                                }
                            }

                            override fun cancleClick() {
                            }

                        }
                        val dialog = WCommonBottomDialog(context!!, messageDialog,true)
                        dialog.showDialog(listOf(SELECT_IGNORE))
                    }

                }
        adapter = MultiTypeAdapter(NewfriendDiffCallBack())
        adapter.register(WowoUserBean::class.java)
            .to(NewFriendBinder(listener, R.layout.layout_item_new_friend))
            .withClassLinker(object : ClassLinker<WowoUserBean> {
                // Only one binder is registered, so every position maps to NewFriendBinder
                // whatever the data.
                override fun index(position: Int, data: WowoUserBean): Class<out ItemViewBinder<WowoUserBean, *>> {
                    return NewFriendBinder::class.java
                }

            })

        // The adapter starts empty so the RecyclerView has an adapter before the first result
        // arrives; visibility stays as the layout defines until setEmptyLayout runs.
        var data: List<WowoUserBean> = ArrayList()
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager =
            LinearLayoutManager(context)
        adapter.submitList(data)
    }

    override fun initView() {

    }

    override fun load() {
        // This only starts the fetch; the result reaches the screen through the observer in
        // observeData.
        viewModel.loadFriendRequestList()
    }

    override fun observeData() {
        // Error and any other state leave the current list and visibility unchanged.
        viewModel.friendRequestLiveData.observe(this) { result ->
            when (result) {
                is WResult.Success -> {
                    setEmptyLayout(result.data.userList.size)
                    adapter.submitList(result.data.userList)
                }
                is WResult.Error -> {
                }
                else -> {}
            }
        }
    }
}
