/*
 * Shows one profile section with a user's feeds in a three-column grid inside a nested
 * RecyclerView, or an empty-state view when there are none. bindData builds one
 * SimpleCementAdapter per model on first bind, with two click hooks, wraps each FeedBean in a
 * ProfileHorizontalFeedItemModel, and pushes that list to the adapter on every bind. Tapping a
 * feed card navigates with the whole feed list and the tapped position, passing shared-element
 * extras that getFragmentNavigator builds from the thumbnails currently bound. The empty state
 * comes from a ViewStub that is inflated at most once, cached on the holder, and then shown or
 * hidden on each bind.
 */
package com.talvetra.wowos.profile.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.ui.cement.CementAdapter
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.util.BaseTypeUtils

class UserFeedListItemModel(
    val wowoUserBean: WowoUserBean,
    val feedList: List<FeedBean>?,
    val isSelf: Boolean,
    val profile: Boolean,
    val context: Context
) :
    CementModel<UserFeedListItemModel.FeedListItemHolder>() {

    /**
     * Created lazily in bindData and kept for the life of this model, so later binds reuse the
     * same adapter and its click hooks instead of adding duplicate hooks.
     */
    var adapter: SimpleCementAdapter? = null

    /**
     * Gives callers a non-null list. When BaseTypeUtils.isListEmpty reports feedList empty, a
     * fresh empty ArrayList is returned; otherwise feedList itself is returned, and the !! relies
     * on that check having ruled out null.
     */
    fun getCurrentFeedList(): List<FeedBean> {
        return if (BaseTypeUtils.isListEmpty(feedList)) {
            ArrayList()
        } else feedList!!
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_user_feed_list
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<FeedListItemHolder> {
        return CementAdapter.IViewHolderCreator { FeedListItemHolder(it) }
    }

    override fun bindData(holder: FeedListItemHolder) {
        super.bindData(holder)
        if (adapter == null) {
            adapter = SimpleCementAdapter()
            // Feed-card taps: wrapModel adds one model per feed in feed order, so adapter position
            // p is also the index into getCurrentFeedList().
            adapter?.addEventHook(object :
                OnClickEventHook<ProfileHorizontalFeedItemModel.FeedCardHolder>(
                    ProfileHorizontalFeedItemModel.FeedCardHolder::class.java
                ) {
                override fun onBind(viewHolder: ProfileHorizontalFeedItemModel.FeedCardHolder): View? {
                    return viewHolder.feedView
                }

                override fun onClick(
                    view: View,
                    viewHolder: ProfileHorizontalFeedItemModel.FeedCardHolder,
                    p: Int,
                    rawModel: CementModel<*>
                ) {
                    // The title argument is one of three strings: one for the user's own profile,
                    // and otherwise one chosen by gender, where 1 picks the first and any other
                    // value picks the second.
                    val action = MainNavGraphDirections.actionGlobalChatSecondFragment(
                        getCurrentFeedList().toTypedArray(), p, wowoUserBean.wid, true, "profile",
                        wowoUserBean.feedCount, if (isSelf) "我的随拍" else
                            if (wowoUserBean.gender == 1) "他的随拍" else "她的随拍"
                    )
                    val feedBean = getCurrentFeedList().get(p)
                    // navigate with the feed thumbnails as shared elements
                    Navigation.findNavController(view).navigate(
                        action,
                        getFragmentNavigator(adapter!!, viewHolder.feedViewX, feedBean.fid)
                    )
                }
            })
            // Taps on the root of a more-card open the feed-list destination for this user.
            adapter?.addEventHook(object : OnClickEventHook<ProfileFeedMoreModel.ProfileFeedMoreHolder>(
                ProfileFeedMoreModel.ProfileFeedMoreHolder::class.java
            ) {
                override fun onBind(viewHolder: ProfileFeedMoreModel.ProfileFeedMoreHolder): View? {
                    return viewHolder.root
                }

                override fun onClick(
                    view: View,
                    viewHolder: ProfileFeedMoreModel.ProfileFeedMoreHolder,
                    p: Int,
                    rawModel: CementModel<*>
                ) {
                    val action =
                        MainNavGraphDirections.actionGlobalFeedListFragment(
                            wowoUserBean
                        )
                    Navigation.findNavController(view).navigate(action)
                }
            })
        }
        // The grid layout manager and adapter are set only when the RecyclerView is not already
        // showing this adapter, so a rebind of the same model does not replace the layout manager
        // and reset the grid.
        if (holder.recyclerView.adapter !== adapter) {
            holder.recyclerView.layoutManager = GridLayoutManager(context, 3)
            holder.recyclerView.adapter = adapter
        }
        adapter?.updateDataList(wrapModel(feedList))

        // A null list and an empty list both lead to the empty state.
        if (feedList == null || feedList.isEmpty()) {
            // ViewStub.inflate works only once because the stub removes itself from its parent, so
            // the inflated view is cached in holder.emptyView and reused on later binds.
            if (holder.emptyView == null) {
                val view = holder.empty.inflate()
                val title = view.findViewById<TextView>(R.id.tips)
                // On the user's own profile the tips text is hidden and the divider line is shown;
                // for other users it is the reverse.
                title.visibility = if (isSelf) View.GONE else View.VISIBLE
                val line = view.findViewById<View>(R.id.line)
                line.visibility = if (isSelf) View.VISIBLE else View.GONE
                view.findViewById<ImageView>(R.id.profileEmpty)
                    .setImageResource(if (isSelf && profile) R.mipmap.ic_my_profile_empty else R.mipmap.ic_empty_page)
                // The tap handler is attached for every user, but it navigates to the home
                // destination only when isSelf and profile are both true.
                view.findViewById<ImageView>(R.id.profileEmpty).setOnClickListener {
                    if (isSelf && profile)
                        Navigation.findNavController(holder.recyclerView)
                            .navigate(MainNavGraphDirections.actionGlobalHomeFragment())
                }
                holder.emptyView = view
            }
            holder.emptyView?.visibility = View.VISIBLE
        } else {
            holder.emptyView?.visibility = View.GONE
        }
    }

    /**
     * Only feedCount is compared, so two models whose feed lists differ but whose counts match
     * count as having the same content.
     */
    override fun isContentTheSame(item: CementModel<*>): Boolean {
        return if (item is UserFeedListItemModel) {
            wowoUserBean.feedCount == item.wowoUserBean.feedCount
        } else super.isContentTheSame(item)
    }

    /**
     * Returns true for any model passed in, whatever its type.
     */
    override fun isItemTheSame(item: CementModel<*>): Boolean {
        return true
    }

    private fun wrapModel(data: List<FeedBean>?): List<CementModel<out CementViewHolder>> {
        // Null or empty input gives an empty list; otherwise the list is presized to data.size
        // with one model per feed.
        if (data.isNullOrEmpty()) return arrayListOf()
        val models = ArrayList<CementModel<out CementViewHolder>>(data.size)
        for (item in data) {
            models.add(
                ProfileHorizontalFeedItemModel(
                    feedBean = item
                )
            )
        }
        return models
    }

    /**
     * Collects the tapped view and the other bound feed thumbnails as shared elements.
     */
    fun getFragmentNavigator(
        adapter: SimpleCementAdapter,
        view: View,
        fid: String
    ): FragmentNavigator.Extras {
        // The tapped view goes first under its fid. Each other ProfileHorizontalFeedItemModel adds
        // its feedViewX only when its holder and feedViewX are both non-null, so cards that are
        // scrolled away or unbound are skipped, and a card whose fid equals the tapped fid is
        // never added twice.
        val list = arrayListOf<Pair<View, String>>()
        list.add(Pair(view, fid))

        adapter.dataList.forEach {
            val model = it
            if (model is ProfileHorizontalFeedItemModel && !TextUtils.equals(
                    model.feedBean.fid,
                    fid
                )
            ) {
                model.holder?.let { holder ->
                    holder.feedViewX?.let { imageView ->
                        list.add(
                            Pair(
                                imageView,
                                model.feedBean.fid
                            )
                        )
                    }
                }
            }

        }
        return FragmentNavigator.Extras.Builder().let { builder ->
            list.forEach {
                builder.addSharedElement(
                    it.first,
                    it.second
                )
            }
            builder.build()
        }
    }

    /**
     * Owned by the RecyclerView and reused across binds, so emptyView stays null until the first
     * bind that shows the empty state.
     */
    class FeedListItemHolder(view: View) : CementViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.feedListRecycler)
        val empty: ViewStub = view.findViewById(R.id.empty)
        var emptyView: View? = null
    }
}
