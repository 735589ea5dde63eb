/*
 * Hosts a user's profile as a three-column RecyclerView grid: a header model for the user, feed
 * cards in pages of ten, an empty footer when no feeds remain, and a load-more row. A host must
 * call initMessage first to supply a ViewModel and a lifecycle owner, then loadUserInfo to pick
 * the user. Loads go through the ViewModel's FetchProfile into fetchResult, whose observer merges
 * each page into feedList and rebuilds the adapter. Click hooks registered in onFinishInflate
 * route taps to navigation actions, to the bottom menu handled by onItemClick, or to follow,
 * unfollow and blacklist calls that run in the ViewModel's scope.
 */
package com.talvetra.wowos.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.toast.BaseToast
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.UserProfileBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.ProfileParam
import com.talvetra.wowos.base.data.UserWrapParam
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.profile.FetchProfile
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.AddThirdBlogBottomDialog
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WCommonBottomDialog
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.ui.dialog.WCommonDialog
import com.talvetra.wowos.base.ui.recycle.LoadMoreItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.NetUtils
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.home.model.HomeWrapViewModel
import com.talvetra.wowos.profile.holder.ProfileEmptyModel
import com.talvetra.wowos.profile.holder.ProfileFeedItemModel
import com.talvetra.wowos.profile.holder.ProfileHeaderModel
import com.talvetra.wowos.profile.holder.ThridPartyAccountModel
import com.talvetra.wowos.profile.holder.UserOtherMessageModel
import com.talvetra.wowos.profile.model.UserProfileViewModel
import com.talvetra.wowos.profile.fetchAddThirdPartyList as fetchAddThirdPartyData
import com.talvetra.wowos.profile.follow as followUser
import com.talvetra.wowos.profile.remFollow as remFollowUser
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.layout_user_profile.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val PAGE_LIMIT = 10

/**
 * Acts as the CommonDialogClickListener of its own bottom dialog, so choices in the more menu come
 * back to onItemClick.
 */
class ProfileLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) : ConstraintLayout(context, attrs, def), CommonDialogClickListener {
    /**
     * Header model; null until the first user arrives, so setUserMessage adds it as a header once
     * and afterwards only updates it.
     */
    internal var model: ProfileHeaderModel? = null
    internal val adapter = SimpleCementAdapter()
    /**
     * Feed pages by slot, slot i holding the page whose start is (i - 1) * 10; starts with 10
     * empty slots, and slot 0 is never written because setUserMessage computes slots from start +
     * 10.
     */
    private var feedList: MutableList<List<FeedBean>?> = MutableList<List<FeedBean>?>(10) { mutableListOf<FeedBean>() }
    /**
     * Flattened feeds from all slots that have a non-empty fid; feed card positions index into it,
     * and it is passed whole to the feed viewer.
     */
    private val list = mutableListOf<FeedBean>()
    internal var userProfile: UserProfileBean? = null
    /**
     * Id of the profile being shown; loadUserInfo sets it, and the success observer drops results
     * whose user has another id.
     */
    private var wid: String = ""
    /**
     * Page counter for the next request; the offset sent is index * 10.
     */
    private var index = 0
    /**
     * Source label sent with the profile_follow tracking event.
     */
    internal var from = "feed"

    /**
     * Receives one key per tapped card in the user-info section; initMessage replaces the default
     * no-op.
     */
    private var profileClickListener: ((String) -> Unit) = { }

    internal var listAddThirdParty: List<AddThirdPartyBean>? = null
    /**
     * When true, every position spans all three columns so the empty footer fills the row.
     */
    var isFeedEmpty = false

    var isSelf = false

    /**
     * Held weakly so this view does not keep the ViewModel alive; every network action launches in
     * its viewModelScope and is skipped once the reference is gone.
     */
    private var viewModel: WeakReference<ViewModel>? = null

    private val currentViewModel: ViewModel?
        get() = viewModel?.get()

    /**
     * Three columns; the spanSizeLookup set in initProfile widens the header and load-more rows to
     * all three.
     */
    private val manager = GridLayoutManager(context, 3)

    init {
        // Inflates into this layout itself, so the synthetic recyclerView reference resolves
        // against these children.
        LayoutInflater.from(context).inflate(R.layout.layout_user_profile, this)
    }

    /**
     * Spacing by position: position 1 gets 24dp left and 7dp right, position 2 gets only a 7dp
     * bottom, position 3 gets 7dp left and 24dp right, and the pattern repeats every three items.
     */
    inner class ItemDecoration : RecyclerView.ItemDecoration() {

        private val offset = UIUtils.dipToPx(7f)

        private val edgeOffset = UIUtils.dipToPx(24f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = recyclerView.getChildAdapterPosition(view)
            when {
                position == 0 -> {
                    outRect.set(0, 0, 0, 0)
                }
                // The trailing load-more row gets no offset, the same as the header at position 0.
                adapter.itemCount - 1 == position && adapter.hasMore() -> {
                    outRect.set(0, 0, 0, 0)
                }
                else -> {
                    when (position % 3) {
                        0 -> {
                            outRect.set(offset, 0, edgeOffset, offset)
                        }
                        1 -> {
                            outRect.set(edgeOffset, 0, offset, offset)
                        }
                        2 -> {
                            outRect.set(0, 0, 0, offset)
                        }
                    }
                }
            }
        }
    }


    /**
     * Only these two ViewModel types provide a FetchProfile; for any other type, or after the weak
     * reference is cleared, loads do nothing.
     */
    private val fetchProfile: FetchProfile?
        get() {
            return when (val vm = currentViewModel) {
                is UserProfileViewModel -> {
                    vm.fetchProfile
                }
                is HomeWrapViewModel -> {
                    vm.fetchProfile
                }
                else -> {
                    null
                }
            }
        }


    /**
     * Receives each page result; initMessage observes it with the fragment's lifecycle.
     */
    private val fetchResult = MutableLiveData<WResult<UserProfileBean>>()


    /**
     * Runs the fetch extension on IO under GlobalScope, so it is not tied to the ViewModel; the
     * extension itself shows the dialog when the fetch succeeds.
     */
    private fun fetchAddThirdPartyList() {
        GlobalScope.launch(Dispatchers.IO) {
            fetchAddThirdPartyData()
        }
    }

    /**
     * Checks connectivity first, then blacklists wid in the ViewModel scope and shows the success
     * toast on Main.
     */
    private fun addBlack() {
        if (!NetUtils.isNetworkAvailable()) {
            BaseToast.show("网络连接异常，请稍后重试")
            return
        }
        currentViewModel?.viewModelScope?.launch(Dispatchers.IO) {
            try {
                WRepository.addBlack(wid)
                withContext(Dispatchers.Main) {
                    BaseToast.show("拉黑成功")
                }
            } catch (e: Exception) {
                BaseToast.show(e.message)
            }
        }

    }

    /**
     * Same connectivity gate as addBlack; the follow extension then updates the relation status
     * and the fan count.
     */
    private fun follow(wowoId: String) {
        if (!NetUtils.isNetworkAvailable()) {
            BaseToast.show("网络连接异常，请稍后重试")
            return
        }
        currentViewModel?.viewModelScope?.launch(Dispatchers.IO) {
            followUser(wowoId)
        }
    }

    private fun initEvent() {
        // Header taps: each view id routes to a screen, to the more menu or to a follow action,
        // and several only act on the user's own profile.
        adapter.addEventHook(object : OnClickEventHook<ProfileHeaderModel.ProfileHeaderHolder>(ProfileHeaderModel.ProfileHeaderHolder::class.java) {
            override fun onBindMany(holder: ProfileHeaderModel.ProfileHeaderHolder): MutableList<View> {
                return mutableListOf(holder.avatar, holder.userId, holder.fansCount, holder.likeCount, holder.followCount, holder.friendsCount, holder.introduce, holder.profileEdit,
                        holder.profileMore, holder.profileChat, holder.profileBaseInfo, holder.profileLeftButton, holder.profileRightButtonLayout, holder.profileFollow)
            }

            override fun onClick(view: View, viewHolder: ProfileHeaderModel.ProfileHeaderHolder, position: Int, rawModel: CementModel<*>) {
                if (rawModel !is ProfileHeaderModel) {
                    return
                }
                when (view.id) {
                    // On the own profile, an empty signature opens the editor; otherwise the tap
                    // does nothing.
                    R.id.introduce -> {
                        if (isSelf) {
                            val signature = userProfile?.user?.signature
                            if (TextUtils.isEmpty(signature)) {
                                val action = MainNavGraphDirections.actionGlobalEditProfileFragment(wid)
                                findNavController().navigate(action)
                            }
                        }
                    }
                    R.id.fansCount -> {
                        if (isSelf) {
                            val action = MainNavGraphDirections.actionGlobalUserWrapFragment(UserWrapParam(index = 2, type = 1))
                            findNavController().navigate(action)
                        }
                    }
                    R.id.followCount -> {
                        val action = MainNavGraphDirections.actionGlobalUserWrapFragment(UserWrapParam(index = 1, type = 1))
                        findNavController().navigate(action)
                    }
                    R.id.friendCount -> {
                        val action = MainNavGraphDirections.actionGlobalUserWrapFragment(UserWrapParam(type = 1))
                        findNavController().navigate(action)
                    }
                    R.id.likeCount -> {
                        if (isSelf) {
                            val action = MainNavGraphDirections.actionGlobalViewListFragment(isLikeList = true)
                            findNavController().navigate(action)
                        }
                    }
                    R.id.profileChat -> {
                        val source = if (currentViewModel is UserProfileViewModel) "profile" else "nearby"
                        val action = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId = wid, from = source)
                        findNavController().navigate(action)
                    }
                    R.id.profileEdit -> {
                        val action = MainNavGraphDirections.actionGlobalEditProfileFragment(wid)
                        findNavController().navigate(action)

                        // Only when the dot is showing, hides it and stores the tap time under
                        // lastEditProfile.
                        val redDot = viewHolder.redDot
                        if (redDot.visibility == View.VISIBLE) {
                            redDot.visibility = GONE
                            MMKVUser()?.let {
                                it.encode("lastEditProfile", System.currentTimeMillis())
                            }
                        }

                    }
                    R.id.profileRightButtonLayout -> {
                        userProfile?.user?.let {
                            // Statuses 1 and 3 are the ones for which the more menu offers
                            // unfollow, so this tap goes to that confirmation instead of
                            // following.
                            if (it.relationStatus == 1 || it.relationStatus == 3) {
                                onItemClick("取消关注", 0)
                            } else {
                                follow(wid)
                            }
                        }
                    }
                    R.id.avatar -> {
                        userProfile?.let {
                            if (it.user != null) {
                                val action = MainNavGraphDirections.actionGlobalImagePreviewFragment(rawModel.bean.headPhoto, userProfile?.user)
                                findNavController().navigate(action)
                            }
                        }

                    }
                    R.id.userId -> {
                        try {
                            userProfile?.user?.let {
                                // Copies customWid when it is set, else systemWid; clipboard
                                // errors are only logged.
                                val id = if (TextUtils.isEmpty(it.customWid)) it.systemWid else it.customWid
                                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clipData = ClipData.newPlainText("Label", id)
                                clipboardManager.setPrimaryClip(clipData)
                                BaseToast.show("复制成功")
                            }
                        } catch (e: Exception) {
                            WowoLog.e(e)
                        }
                    }
                    R.id.profileMore -> {
                        val titles = mutableListOf<String>()
                        val status = userProfile?.user

                        // onItemClick dispatches on these exact title strings, so the texts here
                        // and there must stay the same.
                        if (status != null && 3 == status.relationStatus) {
                            titles.add("取消关注")
                        } else if (status != null && 1 == status.relationStatus) {
                            titles.add("取消关注")
                        }
                        titles.add("加入黑名单")
                        titles.add("投诉")
                        dialog.showDialog(titles)
                    }
                    R.id.profileFollow -> {
                        follow(wid)
                    }
                    R.id.profileBaseInfo -> {
                        userProfile?.let { bean ->
                            bean.user?.let {
                                val action = MainNavGraphDirections.actionGlobalUserFullBaseInfoFragment(it)
                                findNavController().navigate(action)
                            }
                        }
                    }
                    R.id.profileLeftButton -> {
                        val source = if (currentViewModel is UserProfileViewModel) "profile" else "nearby"
                        val action = MainNavGraphDirections.actionGlobalChatMainFragment(sessionId = wid, from = source)
                        findNavController().navigate(action)
                    }
                }
            }
        })

        // Third-party section: the add button opens the options dialog, and the right text opens
        // account management.
        adapter.addEventHook(object : OnClickEventHook<ThridPartyAccountModel.ThridPartyAccountHolder>(ThridPartyAccountModel.ThridPartyAccountHolder::class.java) {
            override fun onBindMany(holder: ThridPartyAccountModel.ThridPartyAccountHolder): MutableList<View> {
                return mutableListOf(holder.addLike, holder.rightText)
            }

            override fun onClick(view: View, viewHolder: ThridPartyAccountModel.ThridPartyAccountHolder, position: Int, rawModel: CementModel<*>) {
                if (rawModel !is ThridPartyAccountModel) {
                    return
                }
                when (view.id) {
                    R.id.addLike -> {
                        val redDot = viewHolder.redDot
                        if (redDot.visibility == View.VISIBLE) {
                            redDot.visibility = GONE
                            MMKVUser()?.let {
                                it.encode("lastClickThridAccount", System.currentTimeMillis())
                            }
                        }
                        // The first tap fetches the options and shows the dialog once they arrive;
                        // later taps reuse the cached listAddThirdParty.
                        if (listAddThirdParty == null) {
                            fetchAddThirdPartyList()
                        } else {
                            showAddThirdPartyDialog()
                        }

                    }
                    R.id.rightText -> {
                        val fill = isSelf
                        val others = userProfile?.user?.likeOtherAccount

                        // Opens management only when the user has linked accounts; fill passes
                        // whether this is the own profile.
                        if (!others.isNullOrEmpty()) {
                            val wid = userProfile?.user?.wid ?: ""
                            val action = MainNavGraphDirections.actionGlobalManageThirdPartyFragment(fill, wid)
                            findNavController().navigate(action)
                        }
                    }
                }

            }
        })

        adapter.addEventHook(object : OnClickEventHook<UserOtherMessageModel.UserOtherHolder>(UserOtherMessageModel.UserOtherHolder::class.java) {
            override fun onBindMany(holder: UserOtherMessageModel.UserOtherHolder): MutableList<View> {
                // Registers card11 and every view in array as clickable.
                val mutableListOf: MutableList<View> = mutableListOf()
                mutableListOf.add(holder.card11)
                mutableListOf.addAll(holder.array)
                return mutableListOf
            }

            override fun onClick(view: View, viewHolder: UserOtherMessageModel.UserOtherHolder, position: Int, rawModel: CementModel<*>) {
                if (rawModel !is UserOtherMessageModel) return
                // The own profile uses the loaded user; another user's profile needs a
                // WowoUserBean for wid cached in ObjectBox, or the tap stops with an error toast.
                val user = if (isSelf) userProfile?.user else ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).query().equal(WowoUserBean_.wid, wid).build().findFirst()
                if (user == null) {
                    BaseToast.show("获取用户资料失败")
                    return
                }
                // Each card carries a ProfileCardBean tag whose icon resource id selects the key;
                // two icons share locate, and tags without a listed id do nothing.
                val id = (view.tag as? ProfileCardBean)?.id
                when (id) {
                    R.mipmap.ic_city, R.mipmap.ic_small_add_black -> {
                        profileClickListener("locate")
                    }
                    R.mipmap.ic_home -> {
                        profileClickListener("home")
                    }
                    R.mipmap.ic_pet -> {
                        profileClickListener("pet")
                    }
                    R.mipmap.ic_edu -> {
                        profileClickListener("edu")
                    }
                    R.mipmap.ic_love -> {
                        profileClickListener("love")
                    }
                    R.mipmap.ic_want -> {
                        profileClickListener("want")
                    }
                    R.mipmap.ic_sport -> {
                        profileClickListener("sport")
                    }
                    R.mipmap.ic_height -> {
                        profileClickListener("height")
                    }
                }
            }
        })

        adapter.addEventHook(object : OnClickEventHook<ProfileFeedItemModel.FeedCardHolder>(ProfileFeedItemModel.FeedCardHolder::class.java) {
            override fun onBind(viewHolder: ProfileFeedItemModel.FeedCardHolder): View {
                return viewHolder.feedView
            }

            override fun onClick(view: View, viewHolder: ProfileFeedItemModel.FeedCardHolder, i: Int, rawModel: CementModel<*>) {
                // Adapter position i minus one indexes list, skipping the header at position 0;
                // the title depends on isSelf, and on gender 1 versus any other value.
                val action = MainNavGraphDirections.actionGlobalChatSecondFragment(list.toTypedArray(), i - 1, wid, true, "profile", userProfile?.user?.feedCount
                        ?: 0,
                        if (isSelf) "我的随拍" else {
                            val gender = userProfile?.user?.gender
                            if (gender == 1) {
                                "他的随拍"
                            } else {
                                "她的随拍"
                            }
                        })
                // Navigates only when that index exists in list; the action above is built either
                // way.
                if (list.getOrNull(i - 1) != null) {
                    findNavController().navigate(action)
                }
            }
        })

        adapter.addEventHook(object : OnClickEventHook<ProfileEmptyModel.EmptyHolder>(ProfileEmptyModel.EmptyHolder::class.java) {
            override fun onBind(viewHolder: ProfileEmptyModel.EmptyHolder): View {
                return viewHolder.profileEmpty
            }

            override fun onClick(view: View, viewHolder: ProfileEmptyModel.EmptyHolder, i: Int, rawModel: CementModel<*>) {
                // The empty footer opens the recorder only on the own profile.
                if (isSelf) {
                    val action = MainNavGraphDirections.actionGlobalRecordFragment(true)
                    findNavController().navigate(action)
                }
            }
        })

        adapter.addEventHook(object : OnClickEventHook<LoadMoreItemModel.ViewHolder>(LoadMoreItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: LoadMoreItemModel.ViewHolder): View {
                return viewHolder.loadMoreText
            }

            override fun onClick(view: View, viewHolder: LoadMoreItemModel.ViewHolder, i: Int, rawModel: CementModel<*>) {
                // Tapping the load-more text requests the next page.
                loadUserProfile(true)
            }
        })
    }


    private fun initProfile() {
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        // With no item animator, updateDataList changes appear without animation.
        recyclerView.itemAnimator = null

        val decorationCount = recyclerView.itemDecorationCount

        adapter.setLoadMoreModel(LoadMoreItemModel())

        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (isFeedEmpty) {
                    return 3
                }
                // Position 0 and a trailing load-more row take 3 spans and feed cards take 1, so
                // three cards share a row.
                return if (position == 0 || (adapter.itemCount - 1 == position && adapter.hasMore())) {
                    3
                } else {
                    1
                }
            }
        }
        recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                // Marks loading before fetching; the observer later calls setLoadMoreComplete or
                // setLoadMoreFailed.
                recyclerView.setLoadMoreStart()
                loadUserProfile(true)
            }
        })
    }

    /**
     * Fresh loads restart at page 0 and load-more advances index, so the third page sends offset
     * 20 with limit 10. The Error branch in initMessage steps index back, so a retry asks for the
     * same page.
     */
    private fun loadUserProfile(loadMore: Boolean = false) {
        if (loadMore) {
            index++
        } else {
            index = 0
        }
        currentViewModel?.viewModelScope?.launch {
            fetchProfile?.invoke(ProfileParam(wid, index * 10, 10), fetchResult)
        }
    }

    /**
     * Built lazily with this as its listener, so menu selections reach onItemClick.
     */
    private val dialog: WCommonBottomDialog by lazy {
        WCommonBottomDialog(context, this, false)
    }

    /**
     * Same connectivity gate as follow; the unfollow extension updates the status, the fan count
     * and the header.
     */
    private fun remFollow(wowoId: String) {
        if (!NetUtils.isNetworkAvailable()) {
            BaseToast.show("网络连接异常，请稍后重试")
            return
        }
        currentViewModel?.viewModelScope?.launch(Dispatchers.IO) {
            remFollowUser(wowoId)
        }
    }

    /**
     * 存入数据库
     */
    private fun saveUserMessageToDb(bean: WowoUserBean) {
        // Writes the user under wid, then refreshes IM session and notification data, all on IO.
        currentViewModel?.viewModelScope?.launch(Dispatchers.IO) {
            BeanUtils.updateUserMessage(wid, bean)
            WowoIm.refreshSession()
            WowoIm.refreshNotify()
        }
    }

    /**
     * Adds the header model for the first non-null bean and updates it for later ones; a null bean
     * changes nothing. fromNet true also persists the bean, which updateRelationStatus avoids by
     * passing false.
     */
    fun setUserMessage(bean: WowoUserBean?, fromNet: Boolean = true) {
        if (bean != null) {
            val m = model
            if (m == null) {
                val profileHeaderModel = ProfileHeaderModel(bean.copy())
                model = profileHeaderModel
                adapter.addHeader(profileHeaderModel)
            } else {
                m.setData(bean.copy())
                adapter.notifyDataChanged(m)
            }
        }

        if (fromNet && bean != null) {
            saveUserMessageToDb(bean)
        }
    }

    /**
     * Merges one page into feedList, rebuilds list from every slot, refreshes the header, toggles
     * the empty footer and replaces the adapter data.
     */
    private fun setUserMessage(userProfile: UserProfileBean) {
        this.userProfile = userProfile
        // one slot per page of 10 feeds, grown by 10 slots when the page index runs past the end
        val i = (userProfile.start + 10) / 10
        if (feedList.size <= i) {
            val mutableList = MutableList(10) { mutableListOf<FeedBean>() }
            feedList.addAll(mutableList)
        }
        // A repeated request for the same start overwrites its slot, so refetching a page does not
        // duplicate feeds.
        feedList[i] = userProfile.feed
        list.clear()
        feedList.forEach {
            it?.forEach { item ->
                if (!TextUtils.isEmpty(item.fid)) {
                    list.add(item)
                }
            }
        }

        setUserMessage(userProfile.user)
        // Empty means no slot holds a feed with a fid; the footer is added, and isFeedEmpty makes
        // every row full width.
        if (list.isEmpty()) {
            val emptyModel = ProfileEmptyModel(isSelf)
            adapter.addFooter(emptyModel)
            isFeedEmpty = true
        } else {
            adapter.clearFooters()
            isFeedEmpty = false
        }
        // wrapModel sets hasMore from the whole flattened list here; the observer in initMessage
        // then sets it again from the page's own size, and that later value is the one that stays.
        adapter.updateDataList(wrapModel(list))
    }

    /**
     * The hooks and the layout manager need the inflated recyclerView, so setup waits until
     * inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initProfile()
        initEvent()
    }

    /**
     * Does nothing unless a loaded user has a wid; the report entry opens the user's reportUrl,
     * and the blacklist and unfollow entries each ask for confirmation first.
     */
    override fun onItemClick(text: String, index: Int) {
        val userWid = userProfile?.user?.wid
        if (userWid.isNullOrEmpty()) return
        when (text) {
            "投诉" -> {
                val reportUrl = userProfile?.user?.reportUrl ?: ""
                val action = MainNavGraphDirections.actionGlobalWebviewFragment("投诉", reportUrl)
                findNavController().navigate(action)
            }
            "加入黑名单" -> {
                val commonDialog = WCommonDialog(context!!, "拉黑后你将不再收到对方的消息，并且不会在附近互相看到 ", "")
                commonDialog.setListener(object : WCommonDialog.onClickListener {
                    override fun cancle() {
                        commonDialog.dismiss()
                    }

                    override fun sure() {
                        commonDialog.dismiss()
                        addBlack()
                    }
                })
                commonDialog.setButtonText("取消", "确定")
                commonDialog.show()
            }
            "取消关注" -> {
                val user = userProfile?.user

                val commonDialog = WCommonDialog(context!!, "确定不再关注${if (user?.gender == 1) "他" else "她"}吗", "")
                commonDialog.setListener(object : WCommonDialog.onClickListener {
                    override fun cancle() {
                        commonDialog.dismiss()
                    }

                    override fun sure() {
                        commonDialog.dismiss()
                        remFollow(userWid)
                    }
                })
                commonDialog.setButtonText("取消", "确定")
                commonDialog.show()
            }
        }
    }

    /**
     * Shows the option dialog only when listAddThirdParty is set; picking an item opens
     * third-party search for it.
     */
    internal fun showAddThirdPartyDialog() {
        val addDialog = AddThirdBlogBottomDialog(context!!, object : AddThirdBlogBottomDialog.DialogClickListener {
            override fun onItemClick(item: AddThirdPartyBean, index: Int) {
                val action = MainNavGraphDirections.actionGlobalSearchThirdPartyFragment(item)
                findNavController().navigate(action)
            }
        })
        listAddThirdParty?.let {
            addDialog.showDialog(it)
        }
    }


    override fun cancleClick() {
    }

    private fun wrapModel(data: List<FeedBean>?): MutableList<CementModel<out CementViewHolder>> {
        // hasMore is true only for exactly 10 items, so 9 or 11 both give false.
        adapter.setHasMore(data != null && data.size == 10)
        return if (data.isNullOrEmpty()) {
            mutableListOf()
        } else {
            data.map {
                ProfileFeedItemModel(it, true, isSelf)
            }.toMutableList()
        }
    }

    /**
     * Drops the header so the next user gets a new header model, and empties feedList to zero
     * slots; setUserMessage grows it by 10 slots on the next page.
     */
    fun clear() {
        model?.let {
            adapter.removeModel(it)
        }
        model = null
        list.clear()
        feedList.clear()
        adapter.removeAllModels()
        adapter.clearData(false)
        adapter.notifyDataSetChanged()
    }

    fun getRelationStatus() = userProfile?.user?.relationStatus

    /**
     * Must run before loadUserInfo: it supplies the ViewModel that loads run in and subscribes to
     * fetchResult for the fragment's lifecycle.
     */
    fun initMessage(viewModel: ViewModel, fragment: Fragment, profileClickListener: (String) -> Unit) {
        this.viewModel = WeakReference(viewModel)
        this.profileClickListener = profileClickListener
        fetchResult.observe(fragment, WResultObserver {
            when (it) {
                is WResult.Success -> {
                    // Drops results for a previously shown user that arrive after wid has changed.
                    if (!TextUtils.equals(wid, it.data.user.wid)) {
                        return@WResultObserver
                    }

                    setUserMessage(it.data)
                    recyclerView.setLoadMoreComplete()
                    adapter.setHasMore(it.data.feed != null && it.data.feed?.size == 10)
                    // The own profile also updates the stored user and writes to MMKVUser whether
                    // third-party accounts exist and the profile fill progress.
                    if (isSelf) {
                        ObjectBox.updateUserToDB(it.data.user)
                        MMKVUser()?.let { mmkv ->
                            mmkv.encode("ThridAccountisFill", it.data.user.likeOtherAccount.isNotEmpty())
                            mmkv.encode("profileFillProcess", it.data.user.getPrifleFillProcess())
                        }
                    }
                }
                is WResult.Error -> {
                    // A failed load-more steps back so the next try asks for the same page; a
                    // failed first page leaves index at 0.
                    if (index > 0) {
                        index--
                    }
                    recyclerView.setLoadMoreFailed()
                }
                else -> {}
            }
        })

        // The divider line is hidden when the host ViewModel is a UserProfileViewModel.
        findViewById<View>(R.id.line).visibility = if (viewModel is UserProfileViewModel) View.GONE else View.VISIBLE
    }

    /**
     * Skips the reload when the same user is already shown unless needReq is true. Otherwise it
     * sets wid and the source, sets isSelf by comparing wid with the current user id, loads page 0
     * and tracks show_profile.
     */
    fun loadUserInfo(wid: String, from: String, needReq: Boolean = false) {
        val oldWid = userProfile?.user?.wid
        if (TextUtils.equals(wid, oldWid) && !needReq) {
            return
        }
        this.wid = wid
        this.from = from
        this.isSelf = TextUtils.equals(wid, ObjectBox.tryGetCurrentUserId())
        loadUserProfile()

        AbstractGrowingIO.getInstance().track("show_profile", GIOBuilder()
                .withAttributeToString("source", WowoKit.source)
                .toJSONObject())
    }

    /**
     * Stores the new status on the loaded user and refreshes the header without writing to the
     * database.
     */
    fun updateRelationStatus(relationStatus: Int) {
        val userBean = userProfile?.user
        userBean?.relationStatus = relationStatus
        setUserMessage(userBean, false)
    }


    /**
     * Only on the own profile: replaces the loaded user and refreshes every UserOtherMessageModel
     * in the adapter.
     */
    fun updateUserOtherMessage(wowoUserBean: WowoUserBean) {
        if (!isSelf) {
            return
        }
        userProfile?.user = wowoUserBean

        val dataList = adapter.dataList
        for (m in dataList) {
            if (m is UserOtherMessageModel) {
                m.userBean = wowoUserBean
                adapter.notifyModelChanged(m)
            }
        }
    }
}
