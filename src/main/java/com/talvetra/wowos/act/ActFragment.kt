/*
 * Shows one activity's page: a collapsing header built from its ActBean over a two-column
 * staggered feed, with paging, like toggling, sharing and navigation to a feed detail. load() asks
 * ActViewModel for the first page, and observeData() receives each result on model.data: a result
 * with start 0 fills the header, replaces list and resets the adapter, while any other start
 * appends. list holds the FeedBeans in the same order as the adapter's feed models, so click
 * positions from the event hook index straight into it. getBindRoot must run before initView,
 * initEvent or the observer, since all of them use the lateinit binding.
 */
package com.talvetra.wowos.act

import android.graphics.Rect
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.toast.BaseToast
import com.talvetra.wowos.base.util.task.TaskExecutor
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.CollapsingTextHelper
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.QueryActFeedBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.FeedLikeParam
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.screenWidth
import com.talvetra.wowos.base.ui.AppBarStateChangeListener
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.ui.recycle.EmptyItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreRecyclerView
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.ColorUtils
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.weixin.WeixinApi
import com.talvetra.wowos.databinding.ActFragmentDataBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.profile.holder.ActFeedItemModel
import com.talvetra.wowos.ui.share.ShareDialog
import com.talvetra.wowos.utils.qq.QQApi
import com.talvetra.wowos.webview.TYPE_ACT_WEB
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import java.lang.reflect.Field

class ActFragment : BaseFragment() {

    /**
     * Assigned in getBindRoot; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActFragmentDataBinding

    /**
     * True only when isOperateAct is exactly "1" and shareURL is non-empty; with actBean still
     * null, both checks see null and the result is false. It gates the share icon, the "more"
     * button and the title truncation.
     */
    private fun canShowOperateIcon(): Boolean {
        return TextUtils.equals("1", actBean?.isOperateAct) && !TextUtils.isEmpty(actBean?.shareURL)
    }

    private val args: ActFragmentArgs by navArgs()

    private val model: ActViewModel by viewModels { getViewModelFactory() }

    private val adapter = SimpleCementAdapter()

    /**
     * Click positions from the adapter are used as indexes here, so appends and replacements must
     * keep it in step with the adapter's feed models.
     */
    private val list: ArrayList<FeedBean> = ArrayList()

    /**
     * Builds the shared-element extras: the tapped view is paired with its fid, then every other
     * bound feed item whose holder has a feedViewX is paired with its own fid. The item whose fid
     * equals imageName is skipped so that name is not registered twice.
     */
    private fun getFragmentNavigator(transitionView: View, imageName: String): FragmentNavigator.Extras {

        val transitionSources =
            mutableListOf<kotlin.Pair<View, String>>(transitionView to imageName).apply {
                adapter.dataList.forEach { select ->
                    if (select is ActFeedItemModel && TextUtils.equals(
                            imageName,
                            select.feedBean.fid
                        ).not() && select.holder?.feedViewX != null
                    ) {
                        add(select.holder?.feedViewX!! to select.feedBean.fid)
                    }
                }
            }

        return FragmentNavigatorExtras(
            *transitionSources.toTypedArray()
        )
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root for the framework to attach.
        binding = ActFragmentDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initHeader(it: ActBean) {
        // Must be stored before the canShowOperateIcon() calls below, which read actBean rather
        // than the parameter.
        actBean = it
        binding.text.text = it.actContent
        binding.share.visibility = if (canShowOperateIcon()) View.VISIBLE else View.INVISIBLE
        val color = ColorUtils.getSafeColor(it.actColor)
        binding.toolbar.setBackgroundColor(ColorUtils.getColor(R.color.wowo_color_transparent))
        binding.collapsingToolbar.setBackgroundColor(color)
        binding.collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER)

        // For an actTitle of "Run" the title becomes "# Run".
        binding.collapsingToolbar.title = String.format("# %s", it.actTitle)

        // With no backPicture the background image view is left as it is.
        if (!TextUtils.isEmpty(it.backPicture)) {
            ImageLoadUtils.loadImage(binding.ivBackGround, WowoKit.getPhotoM(it.backPicture))
        }
        binding.actMore.visibility = if (canShowOperateIcon()) View.VISIBLE else View.INVISIBLE

        // Truncation only matters when the "more" button is visible over the text.
        if (canShowOperateIcon()) {
            setTextStyle()
        }

    }

    // Shortens the text when its last line would run under the "more" button.
    private fun setTextStyle() {
        // Posted so it runs after the TextView has laid out; before that layout can be null.
        binding.text.post {
            val layout: Layout? = binding.text.layout
            if (layout != null) {
                val textString: String = binding.text.text.toString()
                var lastStart = textString.length
                val numLines = layout.lineCount

                if (numLines > 0) {
                    // If the last line is wider than the screen width less 93dp, the last four
                    // characters are dropped and "..." is added, so "abcdefgh" becomes "abcd...".
                    // It runs once per header fill, so the shortened line is not measured again.
                    if (layout.getLineWidth(numLines - 1) > screenWidth - UIUtils.dipToPx(93F)) {
                        val content = textString.substring(0, lastStart - 4)
                        binding.text.text = "$content..."
                    }
                }
            }
        }
    }

    /**
     * Every share target reads actBean, so nothing is sent before the first page has loaded. QQ
     * shares report cancel, success or failure through a toast; the WeChat calls have no callback
     * here.
     */
    private fun showShareDialog() {
        val shareDialog = ShareDialog(activity)
        shareDialog.setShareListener(object : ShareDialog.ShareEventListener {
            override fun shareEvent(it: ShareDialog.ShareType) {
                when (it) {
                    ShareDialog.ShareType.qq -> {
                        actBean?.let { bean ->
                            QQApi.instance.shareToQQWithUrl(
                                title = bean.shareTitle,
                                imgUrl = bean.sharePicture,
                                content = bean.shareContent,
                                linkUrl = bean.shareURL,
                                activity = activity!!,
                                object : IUiListener {
                                    override fun onCancel() {
                                        BaseToast.show("分享取消")
                                    }

                                    override fun onComplete(p0: Any?) {
                                        BaseToast.show("分享成功")
                                    }

                                    override fun onError(p0: UiError) {
                                        BaseToast.show("分享失败")
                                    }

                                })
                        }
                    }
                    ShareDialog.ShareType.WFriend -> {
                        actBean?.let { bean ->
                            WeixinApi.get().shareWebpageToFriendSessionWithUrl(
                                bean.shareURL,
                                bean.sharePicture,
                                bean.shareTitle,
                                bean.shareContent
                            )
                        }
                    }
                    ShareDialog.ShareType.WTimeLine -> {
                        actBean?.let { bean ->
                            WeixinApi.get().shareWebpageToTimeLineWithUrl(
                                bean.shareURL,
                                bean.sharePicture,
                                bean.shareTitle,
                                bean.shareContent
                            )
                        }
                    }
                    ShareDialog.ShareType.qqZone -> {
                        actBean?.let { bean ->
                            TaskExecutor.execute {
                                QQApi.instance.shareToQQZoneWithUrlImg(
                                    title = bean.shareTitle,
                                    imgUrl = bean.sharePicture,
                                    content = bean.shareContent,
                                    linkUrl = bean.shareURL,
                                    activity = activity!!,
                                    object : IUiListener {
                                        override fun onCancel() {
                                            BaseToast.show("分享取消")
                                        }

                                        override fun onComplete(p0: Any?) {
                                            BaseToast.show("分享成功")
                                        }

                                        override fun onError(p0: UiError) {
                                            BaseToast.show("分享失败")
                                        }

                                    })
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        })
        // Shown through the base fragment's showDialog.
        showDialog(shareDialog)
    }

    /**
     * Turns a page of feeds into item models and sets the load-more flag as a side effect. Exactly
     * 10 feeds counts as a full page and leaves paging on; 7 feeds or null turns it off. Null or
     * empty input yields an empty list.
     */
    private fun wrapModel(data: List<FeedBean>?): List<CementModel<out CementViewHolder>> {
        adapter.setHasMore(data != null && data.size == 10)
        return if (data.isNullOrEmpty()) {
            ArrayList()
        } else {
            data.mapIndexed { _, bean ->
                ActFeedItemModel(bean, showbrowse = false)
            }
        }
    }


    /**
     * Null until the first successful page; the share, record and "more" handlers do nothing while
     * it is null.
     */
    var actBean: ActBean? = null

    /**
     * Whether the record button is currently shown; it starts true to match the button's first
     * state.
     */
    var toShow: Boolean = true

    override fun initEvent() {
        binding.share.setOnClickListener {
            showShareDialog()
        }
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.actMore.setOnClickListener {
            // The web page is opened only when there is a share URL; missing titles or ids become
            // empty strings.
            if (!TextUtils.isEmpty(actBean?.shareURL)) {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalWebviewFragment(
                        actBean?.shareTitle ?: "",
                        actBean?.shareURL ?: "",
                        TYPE_ACT_WEB,
                        actBean?.actId.orEmpty()
                    )
                )
            }
        }
        binding.recycler.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                binding.recycler.setLoadMoreStart()
                // true marks a follow-up page, while load() passes false for the first page; the
                // observer tells the two apart by start.
                model.queryActFeed(true, args.actId)
            }

        })
        binding.record.setOnClickListener {
            // Does nothing until the activity info has arrived.
            actBean?.let {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalRecordFragment(
                        isAct = true,
                        actBean = it
                    )
                )
            }
        }

        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only a change of direction gets past this. Scrolling down with dy 12 while
                // toShow is true sets toShow false and fades the button once; further downward dy
                // values return here until an upward scroll arrives.
                if (dy == 0 || (toShow == dy < 0)) {
                    return
                }
                toShow = dy < 0
                if (toShow) {
                    AnimHelper.strongView(binding.record)
                } else {
                    AnimHelper.weakView(binding.record)
                }
            }
        })

        adapter.addEventHook(object :
            OnClickEventHook<ActFeedItemModel.FeedCardHolder>(ActFeedItemModel.FeedCardHolder::class.java) {
            // All three views share the one onClick below and are told apart by view id.
            override fun onBindMany(viewHolder: ActFeedItemModel.FeedCardHolder): List<View> {
                return listOf(
                    viewHolder.feedView,
                    viewHolder.likeLayout,
                    viewHolder.feedViewX,
                )
            }

            override fun onClick(
                view: View,
                viewHolder: ActFeedItemModel.FeedCardHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel is ActFeedItemModel) {
                    when (view.id) {
                        R.id.feedView,R.id.feedViewX -> {
                            val array = list.toTypedArray()
                            // The whole loaded list and the tapped position go to the detail
                            // screen, with the total feed count from the first page, or 0 if no
                            // first page has been stored.
                            val directions = MainNavGraphDirections.actionGlobalChatSecondFragment(array,position,args.actId,true,FROM_ACT,queryActFeedBean?.feedCount?:0)
                            // getOrNull skips navigation when the position is outside list.
                            list.getOrNull(position)?.let {
                                findNavController().navigate(
                                    directions,
                                    getFragmentNavigator(
                                        viewHolder.feedViewX,
                                        it.fid
                                    )
                                )
                            }
                        }
                        // Updates the count and the like flag on the screen right after sending
                        // the request, without waiting for its result.
                        R.id.likeLayout -> {
                            val bean = list.getOrNull(position)
                            if (bean != null) {
                                // A liked feed sends type 2 and loses one like, so likeCount 5
                                // with isLike 1 becomes 4 with isLike 0. Otherwise type 1 is sent
                                // and one like is added.
                                val feedBean = if (bean.isLike == 1) {
                                    model.feedLike(FeedLikeParam(bean.fid, 2))
                                    bean.copy(likeCount = bean.likeCount.minus(1), isLike = 0).also {
                                        // copy() carries only primary-constructor properties, so
                                        // these three are set again by hand to keep them on the
                                        // new bean.
                                        it.guids = bean.guids
                                        it.feedContents = bean.feedContents
                                        it.authorInfo = bean.authorInfo
                                    }
                                } else {
                                    model.feedLike(FeedLikeParam(bean.fid, 1))
                                    bean.copy(likeCount = bean.likeCount.plus(1), isLike = 1).also {
                                        it.guids = bean.guids
                                        it.feedContents = bean.feedContents
                                        it.authorInfo = bean.authorInfo
                                    }
                                }
                                list[position] = feedBean
                                // Rebuilds every model from list rather than changing the one
                                // item; wrapModel is not used, so the load-more flag stays as it
                                // was.
                                adapter.updateDataList(list.map { ActFeedItemModel(it, showbrowse = false) })
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        })
        // Stretches the collapsed title bounds to the full toolbar width once layout settles.
        val layoutListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Waits for a layout pass where the bottom no longer moves, then removes itself so
                // the adjustment runs only once.
                if (oldBottom == bottom) {
                    binding.collapsingToolbar.removeOnLayoutChangeListener(this)
                    try {
                        // CollapsingToolbarLayout does not expose the collapsed title bounds, so
                        // its private collapsingTextHelper field is read by reflection. If the
                        // Material library renames that field or collapsedBounds, the exception is
                        // caught and printed and the title keeps its default bounds.
                        val collapsingToolbarClz: Class<*> =
                            binding.collapsingToolbar.javaClass
                        val textHelperField: Field =
                            collapsingToolbarClz.getDeclaredField("collapsingTextHelper")
                        textHelperField.isAccessible = true
                        val textHelperValue = textHelperField.get(binding.collapsingToolbar)
                        val textHelper = textHelperValue as CollapsingTextHelper
                        textHelperField.isAccessible = false
                        val textBoundsField =
                            textHelperField.type.getDeclaredField("collapsedBounds")
                        textBoundsField.isAccessible = true
                        val textBoundsValue =
                            textBoundsField.get(textHelper)
                        val textBounds = textBoundsValue as Rect
                        textBoundsField.isAccessible = false
                        // Left becomes 0 and right the toolbar's own right edge while top and
                        // bottom stay, so centred gravity centres over the full width instead of
                        // the space between the navigation and action icons. recalculate() applies
                        // the new bounds.
                        textHelper.setCollapsedBounds(0, textBounds.top, right, textBounds.bottom)
                        textHelper.recalculate()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        binding.collapsingToolbar.addOnLayoutChangeListener(layoutListener)
        binding.appBarLayout.addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {

                // Falls back to a fixed colour string while actBean is still null.
                var color = ColorUtils.getSafeColor(actBean?.actColor ?: "#fffff9f5")
                when (state) {
                    // The toolbar stays transparent except when fully collapsed, where it takes
                    // the activity colour to continue the header.
                    State.EXPANDED -> {
                        binding.toolbar.setBackgroundColor(ColorUtils.getColor(R.color.wowo_color_transparent))
                    }
                    State.COLLAPSED -> {
                        binding.toolbar.setBackgroundColor(color)
                    }
                    else -> {
                        binding.toolbar.setBackgroundColor(ColorUtils.getColor(R.color.wowo_color_transparent))
                    }
                }
            }
        })
    }

    override fun initView() {
        binding.recycler.run {
            setLayoutManager(manager)
            setAdapter(this@ActFragment.adapter)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 0 is RecyclerView.SCROLL_STATE_IDLE. Because the gap strategy below is
                    // GAP_HANDLING_NONE, spans are reassigned and decorations redrawn by hand once
                    // scrolling stops, so gaps left by the staggered layout get closed.
                    if (newState == 0) {
                        if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
                            manager.invalidateSpanAssignments()
                            recyclerView.invalidateItemDecorations()
                        }
                    }
                }
            })
        }
        manager.setGapStrategy(0)
        adapter.run {
            // The empty view fills the screen height less 280dp, the space left under the header.
            setEmptyViewModel(EmptyItemModel(UIUtils.getScreenHeight() - UIUtils.dipToPx(280F)))
            setLoadMoreModel(LoadMoreItemModel())
        }
    }

    /**
     * Stored from the first page only; its feedCount goes to the detail screen.
     */
    var queryActFeedBean:QueryActFeedBean?=null
    var isEmpty = false
    override fun load() {
        // Requests the first page; the result arrives through observeData().
        model.queryActFeed(false, args.actId)
    }

    override fun observeData() {
        model.data.observe(this, WResultObserver { result ->
            when (result) {
                is WResult.Error -> {
                    // On failure the load-more footer shows its failed state, and the empty view
                    // is shown only when nothing has loaded yet; rows already on screen are kept.
                    BaseToast.show(result.exception.message)
                    binding.recycler.setLoadMoreFailed()
                    if (adapter.dataList.isEmpty()) {
                        isEmpty = true
                        adapter.updateDataList(ArrayList())
                    }
                }
                is WResult.Success -> {
                    binding.recycler.setLoadMoreComplete()
                    // start 0 marks the first page, which also carries the activity info for the
                    // header.
                    if (result.data.start == 0) {
                        initHeader(result.data.actInfo)

                        // Null feeds count as empty because null != false is true.
                        isEmpty = result.data.feeds?.isEmpty() != false

                        list.clear()
                        if (isEmpty.not()) {
                            // Not null here, since isEmpty is false only when feeds is a non-null
                            // list.
                            list.addAll(result.data.feeds!!)
                        }
                        adapter.updateDataList(wrapModel(result.data.feeds))
                        queryActFeedBean = result.data
                    } else {
                        // Later pages append to both the adapter and list in the same order so
                        // positions keep matching.
                        adapter.addDataList(wrapModel(result.data.feeds))
                        result.data.feeds?.let {
                            list.addAll(it)
                        }
                    }
                    // Whichever path ran, an adapter with no data switches to one column so the
                    // empty view spans the full width.
                    if (adapter.dataList.isEmpty()) {
                        manager.setSpanCount(1)
                        isEmpty = true
                        adapter.updateDataList(ArrayList())
                    }
                }
                else -> {

                }
            }
        })
    }

    /**
     * Two spans, orientation 1 being StaggeredGridLayoutManager.VERTICAL. It is created with the
     * fragment, before initView installs it on the recycler.
     */
    val manager: StaggeredGridLayoutManager = StaggeredGridLayoutManager(2, 1)
    override fun onResume() {
        super.onResume()
        // Set again on each resume, so returning to this page restores "actPage" after another
        // screen has changed it.
        WowoKit.source = "actPage"
    }

}


/**
 * Source tag sent with the detail-screen navigation to mark that it was opened from this page.
 */
val FROM_ACT = "act"
