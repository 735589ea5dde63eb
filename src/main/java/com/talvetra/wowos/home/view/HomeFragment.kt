/*
 * Shows a swipeable pager of video feed pages, either the follow feed or the nearby feed, chosen
 * by the "isFollow" argument. load() asks for the first page; for the nearby feed it first checks
 * location permissions, and if they are missing it shows a single permission page instead.
 * loadFeed() asks HomeViewModel for data. The fetchResult observer turns each FeedListBean into
 * HomePageBean pages through wrapHomePageData() and hands them to ClipPageAdapter. It may also
 * show the activity-owned feedTips overlay, which is hidden after 5 seconds, on a drag, or on
 * pause. HomeViewModel.loadingState is shared between both sides: the observer reads it to choose
 * between refresh and load-more handling, then resets it to loadingIdel.
 */
package com.talvetra.wowos.home.view

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager.widget.ViewPager
import com.galravan.mdlog.MDLog
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedListBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.dialog.WCommonDialog
import com.talvetra.wowos.base.ui.isShowKeyboardShow
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.BaseDeviceUtils
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.base.util.permission.PermissionUtil
import com.talvetra.wowos.databinding.HomeDataBinding
import com.talvetra.wowos.ext.EventObserver
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.home.HomePageBean
import com.talvetra.wowos.home.adapter.ClipPageAdapter
import com.talvetra.wowos.home.listener.FeedChangeListener
import com.talvetra.wowos.home.listener.InteractiveListener
import com.talvetra.wowos.home.listener.PagerScrollListener
import com.talvetra.wowos.home.model.HomeViewModel
import com.talvetra.wowos.home.widget.ClipViewPager
import com.talvetra.wowos.base.util.task.AccountHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
* 主页
* */
class HomeFragment : BaseFragment(), FeedChangeListener, InteractiveListener,PagerScrollListener {
    override fun needRemoveParent(): Boolean {
        return true
    }
    private lateinit var viewDataBinding: HomeDataBinding
    /**
     * Scoped to this fragment and built by getViewModelFactory(); getBindRoot also assigns the
     * same instance to the binding so layout expressions read from it.
     */
    private val viewModel: HomeViewModel by viewModels { getViewModelFactory() }

    private lateinit var pressedCallback: OnBackPressedCallback
    /**
     * onActivityResult matches this code to know the user is returning from the location settings
     * screen opened by gpsDialog.
     */
    val GPS_REQUEST_CODE = 10023

    /**
     * One-shot flag for the openGPS observer; nothing in this class sets it back to true, so later
     * openGPS events never reopen the dialog.
     */
    val firstShowSplah = AtomicBoolean(true)

    /**
     * Built lazily with context!!, so its first use (setListener in initEvent) must happen while
     * the fragment is attached.
     */
    private val gpsDialog: WCommonDialog by lazy {
        WCommonDialog(
            context!!,
            "提示",
            "对着app 不能确定你的位置，你可以通过以下方式提高位置精度，在位置设置中打开GPS和无限网络"
        )
    }

    /**
     * Lazy spinner that initView colors and installs as the loading view background; loadFeed
     * starts it and both result branches stop it.
     */
    private val process: CircularProgressDrawable by lazy {
        // 2.更改进度条样式
        CircularProgressDrawable(context!!).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
        }
    }

    //视频列表适配器
    private var pagerAdapter: ClipPageAdapter? = null
    /**
     * Belongs to the hosting activity's layout, not this fragment's; if the activity has no such
     * view it stays null and every tip step below is skipped through safe calls.
     */
    private var feedTips: FrameLayout? = null

    /**
     * Assigned from arguments in onViewCreated, false when the argument is absent; it selects
     * follow-feed or nearby-feed behaviour throughout.
     */
    private var isFollow : Boolean = false

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = HomeDataBinding.inflate(inflater, container, false).apply{
            viewModel = this@HomeFragment.viewModel
        }
        // Binding to viewLifecycleOwner lets layout-bound LiveData stop updating once the
        // fragment's view is destroyed.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    /**
     * After permission is granted, the permission page is replaced by a single loading page (init
     * = true, no feeds) before the first request goes out.
     */
    override fun locationPerSuc() {
        wrapHomePageData(null,false,true)
        loadFeed(true)
    }

    override fun initEvent() {
        viewDataBinding.clipViewpager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // A non-zero offset means the user is mid-swipe, so the tip overlay and keyboard
                // are dismissed as soon as dragging starts.
                if (positionOffset != 0f) {
                    feedTips?.visibility = View.GONE
                    if (isShowKeyboardShow) {
                        hideKeyBoard()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

           override fun onPageSelected(position: Int) {

           }
        })

        // 位置权限
        gpsDialog.setListener(object :WCommonDialog.onClickListener{
            override fun cancle() {
                gpsDialog.dismiss()
            }
            override fun sure() {
                gpsDialog.dismiss()
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Started from the fragment so the result comes back to this fragment's
                // onActivityResult with GPS_REQUEST_CODE.
                this@HomeFragment.startActivityForResult(intent, GPS_REQUEST_CODE)
            }
            
        })
    }

    override fun initView() {
        // 初始化适配器
        pagerAdapter = ClipPageAdapter(isFollow ,childFragmentManager, requireView().findViewById<ClipViewPager>(R.id.clipViewpager),this,this,this)
        viewDataBinding.clipViewpager.apply {
            adapter = pagerAdapter
        }

        process.setColorSchemeColors(ContextCompat.getColor(context!!,R.color.wowo_main_black))
        viewDataBinding.loading.background = process
    }

    override fun load() {
        viewModel.fetchUserBaseProfile()
        // The follow feed needs no location. The nearby feed needs both location permissions. The
        // call below passes init and hasRemain as true, giving exactly one loading page until data
        // arrives.
        if (isFollow || checkLocationPermissions()) {
            wrapHomePageData(null,false,true,true)
            /* 触发数据加载 */
            loadFeed(true)
        } else {
            val homePageBean = HomePageBean()
            homePageBean.pageType = HomePageBean.PageType.Type_Permisstion
            pagerAdapter?.updatePageData(mutableListOf(homePageBean),false)
        }
    }

    override fun loadFeed(isStart: Boolean) {
        loadFeed(isStart, false)
    }

    fun loadFeed(isStart: Boolean,needLoading: Boolean) {
        // loadFeed can arrive through adapter callbacks or onActivityResult; before getBindRoot
        // has run, the binding does not exist yet and the call does nothing.
        if (!this::viewDataBinding.isInitialized) {
            return
        }

        if (needLoading) {
            process.start()
            viewDataBinding.loadingLayout.visibility = View.VISIBLE
        }
        // A refresh jumps back to page 0 without animation, so the first page of the new data is
        // the one the user sees.
        if (isStart) {
            if (viewDataBinding.clipViewpager.currentItem != 0)
                viewDataBinding.clipViewpager.setCurrentItem(0, false)
        }
        viewModel.loadFeedBean(isStart,isFollow)
        pauseBackgroundTime = 0L
    }

    override fun observeData() {
        // Only Error and Success are handled; any other WResult is ignored and leaves the spinner
        // and loadingState untouched.
        viewModel.fetchResult.observe(this, WResultObserver<@kotlin.jvm.JvmSuppressWildcards FeedListBean> {
            when (it) {
                is WResult.Error -> {
                    process.stop()
                    viewDataBinding.loadingLayout.visibility = View.GONE
                    // 重置状态
                    viewModel.loadingState = HomeViewModel.LoadingStatus.loadingIdel
                }
                is WResult.Success -> {
                    process.stop()
                    viewDataBinding.loadingLayout.visibility = View.GONE
                    //关注页没有更多时，最后一条标记为 last feed
                    if (isFollow && it.data.hasRemain != 1){
                        it.data.feedList.getOrNull(it.data.feedList.size - 1)?.isLast = true
                    }
                    // The addFirst argument is true only when this response answers a loadingMore
                    // request; hasRemain is turned into a Boolean that decides whether a trailing
                    // loading page is added.
                    wrapHomePageData(it.data.feedList,viewModel.loadingState == HomeViewModel.LoadingStatus.loadingMore,it.data.hasRemain == 1,emptyMsg = it.data.emptyMsg)

                    // Only a header load reports the feed at index 0, which is the page refresh
                    // has just shown.
                    if (viewModel.loadingState == HomeViewModel.LoadingStatus.loadingHeader) {
                        reportFeed(it.data.feedList.getOrNull(0))
                    }
                    if (isFollow) {
                        // The follow tip appears only when the fragment is resumed, WowoIm holds
                        // pending new follow feeds and this was a header load. With 4 pending
                        // items the title becomes "你关注的人发了4条新随拍". Afterwards the activity badge
                        // and WowoIm's unread state are cleared so the same count is not shown
                        // again.
                        if (isResumed && (WowoIm.newFollowFeedLiveData?.value?.size ?: 0) != 0 && viewModel.loadingState == HomeViewModel.LoadingStatus.loadingHeader){
                            val groups = feedTips?.findViewById<Group>(R.id.group)
                            val titleText = feedTips?.findViewById<TextView>(R.id.title)

                            val feedInnerTips = feedTips?.findViewById<View>(R.id.feedInnerTips)
                            val newFeedLayout = feedTips?.findViewById<View>(R.id.newFeedLayout)
                            feedInnerTips?.visibility = View.VISIBLE
                            newFeedLayout?.visibility = View.GONE
                            // 分组
                            groups?.visibility = View.GONE
                            val count = WowoIm.newFollowFeedLiveData?.value?.size ?: 0
                            val s = String.format("你关注的人发了%d条新随拍",count)
                            titleText?.text = s
                            feedTips?.visibility = View.VISIBLE
                            activity?.findViewById<View>(R.id.followFeedUnread)?.visibility=View.GONE
                            WowoIm.hasNewFeed.setValue("")
                            WowoIm.clearFeedUnread()
                        }
                    } else {
                         // The nearby tip uses the server's unReadCount instead and shows the
                         // avatar group. The avatars come from the first three feeds; with fewer
                         // feeds getOrNull passes a null URL for the missing slots.
                         if (isResumed && it.data.unReadCount != 0 && viewModel.loadingState == HomeViewModel.LoadingStatus.loadingHeader ){
                              val groups = feedTips?.findViewById<Group>(R.id.group)
                              val titleText = feedTips?.findViewById<TextView>(R.id.title)

                              val feedInnerTips = feedTips?.findViewById<View>(R.id.feedInnerTips)
                              val newFeedLayout = feedTips?.findViewById<View>(R.id.newFeedLayout)
                              feedInnerTips?.visibility = View.VISIBLE
                              newFeedLayout?.visibility = View.GONE

                              val iv1 = feedTips?.findViewById<ImageView>(R.id.iv1)
                              val iv2 = feedTips?.findViewById<ImageView>(R.id.iv2)
                              val iv3 = feedTips?.findViewById<ImageView>(R.id.iv3)

                              // 分组
                              groups?.visibility = View.VISIBLE
                            ImageLoadUtils.loadImage(iv1,it.data.feedList.getOrNull(0)?.authorInfo?.headPhoto?.let { url -> WowoKit.getPhotoS(url) })
                            ImageLoadUtils.loadImage(iv2,it.data.feedList.getOrNull(1)?.authorInfo?.headPhoto?.let { url -> WowoKit.getPhotoS(url) })
                            ImageLoadUtils.loadImage(iv3,it.data.feedList.getOrNull(2)?.authorInfo?.headPhoto?.let { url -> WowoKit.getPhotoS(url) })

                              val s = String.format("附近%d人发了新随拍",it.data.unReadCount)
                              titleText?.text = s
                              feedTips?.visibility = View.VISIBLE
                            }
                    }
                    // This reset must come after the checks above, because each of them reads the
                    // state of the request being answered.
                    viewModel.loadingState = HomeViewModel.LoadingStatus.loadingIdel
                    delayDismissLayout()
                }
                else -> {}
            }
        })


        viewModel.openGPS.observe(this , EventObserver {
            // getAndSet(false) returns true only on the first event, so the dialog is shown once
            // and never stacks a second one.
            if (firstShowSplah.getAndSet(false) && !gpsDialog.isShowing) {
                gpsDialog.show()
            }
        })

    }

    // 提示层显示时，5秒后隐藏
    private fun delayDismissLayout(){
        // The task is keyed by hashCode() so that onPause's AccountHelper.cancel(hashCode()) can
        // drop it. The runnable checks visibility again because a swipe may already have hidden
        // the overlay.
        if (feedTips?.visibility == View.VISIBLE){
            AccountHelper.postDelayed(hashCode(), Runnable {
                if (feedTips?.visibility == View.VISIBLE) {
                    AnimHelper.showOrHideViewCenter(feedTips, false)
                }
            }, 5000)
        }
    }

    /**
     * 检查定位权限是否都已授予
     */
    private fun checkLocationPermissions(): Boolean {
        // Returns true only when the list returned for these two permissions is empty.
        val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        return BaseTypeUtils.isListEmpty(
            PermissionUtil.getInstance().checkSelfPermission(
                WowoKit.getapplicationContext(), permissions
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GPS_REQUEST_CODE) {
            // If GPS is still off after the user returns from settings, nothing is reloaded.
            if (BaseDeviceUtils.isGPSOPen(context)) {
                loadFeed(true)
            }
        }
    }

    override fun isLightMode(): Boolean {
        return false
    }

    override fun noScroll(isScroll : Boolean){
        // Forwards the page's request straight to ClipViewPager's noScroll flag.
        viewDataBinding.clipViewpager.noScroll = isScroll
    }

    /**
     * Each feed becomes a Type_Video page. A trailing Type_Loading page is added when more data
     * remains or on init. Otherwise, in follow mode with an empty list, a Type_No_More page
     * carries emptyMsg. For example, 5 feeds with hasRemain true give 6 pages; a null list never
     * counts as size 0.
     */
    private fun wrapHomePageData(list: List<FeedBean>?, addFirst: Boolean,init: Boolean = false,hasRemain: Boolean = false,emptyMsg : String = "") {
        val pageDataList = mutableListOf<HomePageBean>()
        // home page bean convert
        if (list != null ) {
            for (feed in list) {
                val bean =
                        HomePageBean().apply {
                            pageType =
                                    HomePageBean.PageType.Type_Video
                            feedBean = feed
                        }
                pageDataList.add(bean)
            }
        }
        if (hasRemain || init){
            pageDataList.add(HomePageBean().apply {
                pageType =
                    HomePageBean.PageType.Type_Loading
            })
        } else if (isFollow && list?.size == 0){
            pageDataList.add(HomePageBean().apply {
                pageType =
                    HomePageBean.PageType.Type_No_More
                this.emptyMsg = emptyMsg
            })
        }

        pagerAdapter?.updatePageData(pageDataList,addFirst)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner and then disabled, so back presses pass to other
        // handlers. When it does run, it disables itself first, so it handles only one press, and
        // then returns the pager to page 0.
        pressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            pressedCallback.isEnabled = false
            viewDataBinding.clipViewpager.setCurrentItem(0, false)
        }
        pressedCallback.isEnabled = false
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen hides the tip at once and cancels its pending delayed hide.
        feedTips?.visibility = View.GONE
        AccountHelper.cancel(hashCode())
    }

    override fun onResume() {
        super.onResume()
        // WowoKit.source is the value reportFeed attaches to the feedRead event, so it is set on
        // every resume to match this fragment's feed.
        if (isFollow) {
            WowoKit.source = "followFeed"
        }else{
            WowoKit.source = "nearFeed"

        }
        // Returning to the follow feed while new follow feeds are pending triggers a refresh,
        // which in turn can show the follow tip.
        if (isFollow && (WowoIm.newFollowFeedLiveData?.value?.size ?: 0) > 0){
            loadFeed(true)
        }
    }
    override fun reportFeed(feedBean : FeedBean?){
        // Reports are skipped while the fragment is not resumed, so pages of a hidden feed are not
        // counted. Otherwise the fid goes to the view model and a feedRead event is tracked with
        // the current source.
        if (!isResumed){
            return
        }
        feedBean?.let {
            viewModel.reportFeed(it.fid)
            AbstractGrowingIO.getInstance()
                .track(
                    "feedRead", GIOBuilder()
                        .withAttributeToString("source", WowoKit.source).toJSONObject()
                )
            MDLog.e("FeedLog","fid = " +it.fid + "  readStatus =" + it.readStatus + "   tail" + it.tail + " ")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初始化需要加载的内容
        isFollow = arguments?.getBoolean("isFollow")?:false
        super.onViewCreated(view, savedInstanceState)
        // Looked up on the activity because the tip layout lives outside this fragment's view.
        feedTips = activity?.findViewById(R.id.feedTips)
    }

}
