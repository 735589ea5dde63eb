package com.talvetra.wowos.ui.friends

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.UserRecommendItemBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.databinding.FragNewFriendReccoandBinding
import com.talvetra.wowos.ext.getSafeRoot
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.MainActivity
import com.talvetra.wowos.ui.friends.binder.NewFriendRecommendBinder
import com.talvetra.wowos.ui.friends.binder.NewFriendRecommendChangeBinder
import com.talvetra.wowos.ui.friends.binder.NewfriendRecommendDiffCallBack
import com.talvetra.wowos.ui.im.ItemCallBack
import com.talvetra.wowos.widget.multi.ClassLinker
import com.talvetra.wowos.widget.multi.ItemViewBinder
import com.talvetra.wowos.widget.multi.MultiTypeAdapter
import com.talvetra.wowos.base.util.task.AccountHelper

class NewFriendRecommendFragment: BaseFragment() {
    private val viewModel: NewFriendRecommendViewModel by viewModels {
        getViewModelFactory()
    }
    private val args: NewFriendRecommendFragmentArgs by navArgs()
    private lateinit var binding: FragNewFriendReccoandBinding
    /**
     * -1 marks the synthetic "change batch" row appended after each result. A real recommendation
     * with id -1 would be drawn and handled as that button.
     */
    val CHANGE_ID = -1L;
    private lateinit var adapter: MultiTypeAdapter<UserRecommendItemBean>;
    private lateinit var listener: ItemCallBack<UserRecommendItemBean>;

    val TAG_SCROLL = "scroll"

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragNewFriendReccoandBinding.inflate(inflater,container,false);
        return binding.root
    }

    override fun initView() {

    }

    private fun clearNewFriendRecommendUnread() {
        var wSession = WowoIm.getNewFriendSession().copy(unreadCount = 0)
        ObjectBox.getUserBoxStore().boxFor(WSession::class.java).put(wSession)
    }

    private fun setEmptyLayout(count:Int) {
        if (count > 0) {
            binding.list.visibility = View.VISIBLE
            binding.stubEmpty.getSafeRoot()?.visibility = View.GONE
        } else {
            binding.list.visibility = View.GONE
            binding.stubEmpty.getSafeRoot()?.visibility = View.VISIBLE
        }
    }

    override fun initEvent() {
        listener = object : ItemCallBack<UserRecommendItemBean> {
            override fun onItemClick(data: UserRecommendItemBean, view: View) {
                // A tap on the change row requests a fresh list. A tap on any other row opens a
                // chat, but only if that row has a wid.
                if (data.id == CHANGE_ID) {
                    viewModel.getList()
                    AbstractGrowingIO.getInstance().track("clickNextNF", GIOBuilder().toJSONObject())
                } else {
                    if (!TextUtils.isEmpty(data.wid)) {
                        var bundle= MainNavGraphDirections.actionGlobalChatMainFragment(data.wid,0,"session");
                        findNavController().navigate(bundle)
                        AbstractGrowingIO.getInstance().track("clickChatNF", GIOBuilder().toJSONObject())
                    }

                }
            }
            override fun onItemLongClick(data: UserRecommendItemBean) {
            }
        }
        adapter = MultiTypeAdapter(NewfriendRecommendDiffCallBack())
        adapter.register(UserRecommendItemBean::class.java)
            .to(
                NewFriendRecommendBinder(listener,R.layout.layout_item_new_friend_recommend),
                NewFriendRecommendChangeBinder(listener, R.layout.layout_item_new_friend_recommend_change)
            )
            .withClassLinker(object : ClassLinker<UserRecommendItemBean> {
                override fun index(
                    position: Int,
                    item: UserRecommendItemBean
                ): Class<out ItemViewBinder<UserRecommendItemBean, *>> {
                    // Must use the same sentinel test as the click handler, so the row that looks
                    // like the change button also behaves like it.
                    if (item.id == CHANGE_ID) {
                        return NewFriendRecommendChangeBinder::class.java
                    } else {
                        return NewFriendRecommendBinder::class.java
                    }
                }

            })


        // Starts with an empty list until the first result arrives.
        var list = ArrayList<UserRecommendItemBean>()
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)
        adapter.submitList(list);
    }

    override fun load() {
        var isUnread = false;
        // The request is flagged unread only when the caller passes unread == 1 and lv is above
        // the last stored level. For example, lv 5 against stored 3 sends "1", while lv 3 against
        // stored 3 sends "0".
        if (args.unread == 1 ) {
            var lv = args.lv;
            var currentLv = MMKVUser()?.getInt("currentNewFriendRecommendLV", 0) ?: 0
            if (lv > currentLv) {
                isUnread = true
            }
        }

        viewModel.getList(if (isUnread) "1" else "0")
        // The unread count is cleared as soon as the page is entered, whether or not the request
        // succeeds.
        clearNewFriendRecommendUnread()
        AbstractGrowingIO.getInstance().track("enterNF", GIOBuilder().toJSONObject())
    }

    override fun observeData() {
        viewModel.list.observe(this, Observer {
            when (it) {
                is WResult.Loading -> {
                    (activity as MainActivity).showDialog("",true)
                }
                is WResult.Success -> {
                    (activity as MainActivity).dismissDialog()
                    // This counts users before the change row is added. With zero users the empty
                    // view shows and the list stays hidden, even though it holds the change row.
                    setEmptyLayout(it.data.users.size)
                    var changeUse = UserRecommendItemBean(
                        CHANGE_ID,
                        remainCount = it.data.remainCount,
                        ramainTip = it.data.ramainTip
                    )
                    // The change row is always last, after every real recommendation.
                    it.data.users.add(changeUse)

                    adapter.submitList(it.data.users)
                    scrollToTop()
                    // Storing the returned lv makes the next entry with the same level count as
                    // read.
                    MMKVUser()?.putInt("currentNewFriendRecommendLV",it.data.lv)
                }
                is WResult.Error -> {
                    (activity as MainActivity).dismissDialog()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        WowoKit.source = "newFriend"
    }

    fun scrollToTop() {
        // Removing any pending scroll before posting means quick successive loads produce a single
        // scroll to the top, 100 ms after the last one.
        AccountHelper.cancel(TAG_SCROLL)
        AccountHelper.post(TAG_SCROLL,Runnable{
            binding.list.scrollToPosition(0)
        },100)
    }

}
