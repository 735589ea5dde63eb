/*
 * Shows a horizontal carousel of feed cards after sign-up, with a button to pick a video to
 * publish and a button to skip to home. load() asks the view model for the feed, and observeData()
 * repeats the returned items many times and scrolls to the middle so the carousel can be swiped
 * both ways. The album picker returns through onActivityResult, which builds a MediaParam and
 * navigates to the publish screen. Storage permission for the picker is asked through the view
 * model and answered in onRequestPermissionsResult. Back presses and the skip button both navigate
 * home.
 */
package com.talvetra.wowos.ui.login

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.album.Matisse
import com.talvetra.wowos.album.MimeType
import com.talvetra.wowos.album.engine.impl.GlideEngine
import com.talvetra.wowos.album.filter.AlbumImageFilter
import com.talvetra.wowos.album.filter.AlbumVideoFilter
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.getScreenWidth
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.cement.CementModel
import com.talvetra.wowos.base.ui.cement.CementViewHolder
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter
import com.talvetra.wowos.base.ui.cement.eventhook.OnClickEventHook
import com.talvetra.wowos.base.ui.recycle.EmptyItemModel
import com.talvetra.wowos.base.ui.recycle.LoadMoreItemModel
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.MediaFileUtils
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.autoplay.AutoPlayTool
import com.talvetra.wowos.base.util.permission.PermissionUtil
import com.talvetra.wowos.base.util.task.AccountHelper
import app.toast.BaseToast
import com.yanzhenjie.permission.AndPermission
import com.talvetra.wowos.databinding.FragPublishGuidBinding
import com.talvetra.wowos.ext.toActBean
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.login.holder.PublishGuideItemModel
import com.talvetra.wowos.utils.WPlayerManager
import org.json.JSONObject

class PublishGuideFragment: BaseFragment() {
    private lateinit var binding: FragPublishGuidBinding
    private var requestAlbum = false
    private val REQUEST_CODE_CHOOSE: Int = 24
    /**
     * How many times the fetched feed is repeated in the adapter list.
     */
    private val fakeTimes = 50
    /**
     * Size of one copy of the feed, set from each successful result.
     */
    private var realSize: Int = 10
    private val offset = UIUtils.dipToPx(10f)
    /**
     * Left inset that centers a 192.5dp-wide span on screen: on a 1080px screen where 192.5dp is
     * 577px, (1080 - 577) / 2 = 251px.
     */
    private val firstOffset = (getScreenWidth() - UIUtils.dipToPx(192.5f)) / 2
    private var autoPlayTool = AutoPlayTool(60, AutoPlayTool.MODE_FIRST)
    private val adapter = SimpleCementAdapter()
    private val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val model by viewModels<PublishGuidViewModel> { getViewModelFactory() }
    private lateinit var pressedCallback: OnBackPressedCallback

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragPublishGuidBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEvent() {
        binding.btnSkip.setOnClickListener {
            findNavController().navigate(MainNavGraphDirections.actionGlobalHomeFragment())
        }
        // With permission the picker opens at once; otherwise the request's answer arrives in
        // onRequestPermissionsResult, whose album case opens the picker when nothing was denied.
        binding.ivGoToPublish.setOnClickListener {
            if (model.checkAlbumPermissions()){
                openAlbum()
            }else{
                requestAlbum = true
                model.requestAlbumPermissions(this)
            }
        }
        // Handles clicks on both the player and cover views of each feed card.
        adapter.addEventHook(object : OnClickEventHook<PublishGuideItemModel.FeedCardHolder>(PublishGuideItemModel.FeedCardHolder::class.java){
            override fun onBindMany(viewHolder: PublishGuideItemModel.FeedCardHolder): List<View> {
                return listOf(viewHolder.player,viewHolder.cover)
            }

            override fun onClick(
                view: View,
                viewHolder: PublishGuideItemModel.FeedCardHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel is PublishGuideItemModel){
                    when(view.id){
                    }
                }
            }
        })
    }

    override fun initView() {
        // The container is hidden right away when location is already granted, or else once the
        // request below is granted or denied.
        if (!checkLocationPermissions()) {
            requestLocationPermissions()
        } else {
            binding.container.visibility = View.GONE
        }
        // Any scroll deactivates playback and reaching the idle state activates it again, so only
        // the card resting in place plays.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayTool.onActiveWhenNoScrolling(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                autoPlayTool.onScrolledAndDeactivate()
            }
        })
        binding.recycler.layoutManager = manager
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(ItemDecoration())
        // Snaps the nearest card into the center when a fling ends.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.recycler)
        adapter.emptyViewModel = EmptyItemModel()
        adapter.loadMoreModel = LoadMoreItemModel()
    }

    override fun load() {
        val mmkv = MMKVUser()
        // Stores a flag in the user's MMKV store before the feed request starts.
        mmkv?.encode("splashPublish", true)
        model.getRegFeedConfig()
    }

    override fun observeData() {
        model.feedResult.observe(
            this,
            WResultObserver {
                when (it) {
                    is WResult.Loading -> {
                    }
                    is WResult.Error -> {
                        BaseToast.show(it.exception.message)
                    }
                    is WResult.Success -> {
                        // The list field keeps one copy of the feed, while the adapter gets the
                        // repeated copy built below.
                        this.list.clear()
                        this.list.addAll(it.data.feedList)
                        realSize = it.data.feedList.size
                        // repeat the feed so the carousel appears endless and start in its middle
                        val list = mutableListOf<FeedBean>()
                        for(i in 0 until fakeTimes){
                            list.addAll(it.data.feedList)
                        }
                        // With realSize 10 and fakeTimes 50 the adapter holds 500 items.
                        adapter.updateDataList(wrapModel(list))
                        // Position 500 / 2 = 250 is 250 % 10 = 0, the first item of a copy, placed
                        // at firstOffset so it sits centered with hundreds of cards on each side.
                        manager.scrollToPositionWithOffset((realSize * fakeTimes /2), firstOffset)
                        // The scroll takes effect on the next layout pass, so autoplay is
                        // triggered after a short delay rather than right away.
                        AccountHelper.postDelayed(Runnable {
                            autoPlayTool.onActiveWhenNoScrolling(binding.recycler)
                        },100L)
                    }
                }
            }
        )
    }
    private fun checkLocationPermissions(): Boolean {
        val strArr = arrayOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
        // Returns true only when the list that checkSelfPermission returns for the two location
        // permissions is empty.
        return BaseTypeUtils.isListEmpty(PermissionUtil.getInstance().checkSelfPermission(
            WowoKit.getapplicationContext(),
            strArr
        ))
    }

    /**
     * Both outcomes hide the container, so a denial doesn't block the screen.
     */
    private fun requestLocationPermissions(){
        AndPermission.with(this).runtime().permission("android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION").onGranted {
            binding.container.visibility = View.GONE
        }.onDenied {
            binding.container.visibility = View.GONE
        }.start()
    }
    private fun openAlbum(){
        // Video only, one item at most; the chosen path comes back to onActivityResult under
        // REQUEST_CODE_CHOOSE, and both listeners below only log.
        Matisse.from(this)
            .choose(MimeType.ofVideo(), false)
            .spanCount(4)
            .addFilter(AlbumImageFilter())
            .addFilter(AlbumVideoFilter())
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { uriList, pathList ->
                WowoLog.d(
                    "onSelected\n                                    onSelected: pathList=$pathList"
                )
            }
            .showSingleMediaType(true)
            .originalEnable(false)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                WowoLog.d(
                    "isChecked,\n                        onCheck: isChecked=$isChecked"
                )
            }
            .showVideoTab(true)
            .showPreview(false)
            .showPublishGuide(true)
            .forResult(REQUEST_CODE_CHOOSE)
    }
    private val list : MutableList<FeedBean> = mutableListOf()
    @Suppress("UNCHECKED_CAST")
    private fun wrapModel(data: List<FeedBean>?): List<CementModel<out CementViewHolder>> {
        // The load-more flag is set only when exactly 10 items are passed in; null or empty input
        // gives an empty list.
        adapter.setHasMore(data != null && data.size == 10)
        if (data.isNullOrEmpty()) return mutableListOf()
        // Each model is registered as a lifecycle observer when created, and the cast widens the
        // mapped list to the adapter's model type.
        val ret = data.map {
            PublishGuideItemModel(it,false).apply {
                lifecycle.addObserver(this)
            }
        } as List<CementModel<CementViewHolder>>
        return ret
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK){
            val pathList = Matisse.obtainPathResult(data)
            // Only the first selected path is used; an empty or null result navigates nowhere.
            val path = pathList?.getOrNull(0)
            if(path != null){
                val isImage = MediaFileUtils.isImageFileType(path)
                val param = MediaParam(
                    isPhoto = isImage,
                    isLocalMedia = true,
                    from = "publishGuide",
                    path = path,
                    showPublishGuide = true
                )
                // The stored config is JSON; if its regAct string converts to an ActBean, it is
                // attached to the publish parameters.
                val pub = MMKVDefault().decodeString("initConfigValue", "")
                if (!pub.isNullOrEmpty()) {
                    try {
                        val regAct = JSONObject(pub).optString("regAct", "")
                        val act = regAct.toActBean()
                        if (act != null) {
                            param.actBean = act
                        }
                    }catch (e: Exception){
                        WowoLog.e(e)
                    }
                }
                val directions = MainNavGraphDirections.actionGlobalPublishFragment(param)
                findNavController().navigate(directions)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle; the callback disables itself before navigating home
        // so that later back presses reach the default handling instead of repeating the
        // navigation.
        pressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            pressedCallback.isEnabled = false
            findNavController().navigate(MainNavGraphDirections.actionGlobalHomeFragment())
        }
        pressedCallback.isEnabled = true
    }

    override fun onDestroy() {
        // Clears the shared player manager before the fragment's own teardown.
        WPlayerManager.getInstance().clear()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty denied list means every requested permission was granted.
        val deniedPermissions =
            PermissionUtil.getInstance().verifyPermissions(permissions, grantResults)
        // Only the album request code is handled; on denial a dialog points the user to the app
        // settings.
        when (requestCode) {
            model.ALBUM_CODE -> {
                if (deniedPermissions.isEmpty()) {
                    requestAlbum = false
                    openAlbum()
                } else {
                    showPermissionDiaog("请在“对镜app”应用设置中打开 存储权限")
                }
            }
        }
    }
    inner class ItemDecoration : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The first adapter position gets the centering inset, every other card a 10dp gap, so
            // in the repeated list only the very first card is inset.
            val pos = binding.recycler.getChildAdapterPosition(view)
            if( pos == 0){
                outRect.set(firstOffset,0,0,0)
            }else{
                outRect.set(offset,0,0,0)
            }
        }
    }

}
