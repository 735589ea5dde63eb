/*
 * Runs a splash screen that asks for location and storage permissions, shows an album picker, and
 * saves the first picked item as a local publish record. initEvent marks the screen as shown in
 * MMKV. If location is missing, it requests location and storage together; otherwise it shows the
 * storage prompt and clicks its button itself. Once storage is granted, loadAlbum embeds
 * LoginAlbumFragment, and on confirm it calls publish and then navigates home. preLoadAlbum waits
 * 500 ms, and if the fragment is not started by then it sets needLoad so that onResume runs the
 * load.
 */
package com.talvetra.wowos.ui.login

import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.talvetra.moment.mediautils.VideoDataRetrieverBySoft
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.album.internal.entity.Item
import com.talvetra.wowos.album.internal.utils.PathUtils
import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.FeedType
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.permission.PermissionUtil
import com.talvetra.wowos.databinding.SplashPublishDataBinding
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.talvetra.wowos.base.util.task.TaskExecutor
import com.talvetra.wowos.base.util.task.AccountHelper
import org.json.JSONArray
import org.json.JSONObject

class SplashPublishFragment : BaseFragment() {

    private lateinit var binding: SplashPublishDataBinding
    private lateinit var pressedCallback: OnBackPressedCallback
    /**
     * Set when the delayed album load fires while the fragment is below STARTED. reloadAlbum reads
     * it once and clears it.
     */
    private var needLoad = false

    override fun initView() {

    }

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SplashPublishDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun observeData() {

    }

    override fun initEvent() {
        binding.jump.setOnClickListener {
            findNavController().navigate(MainNavGraphDirections.actionGlobalHomeFragment())
        }
        binding.request.setOnClickListener {
            // Storage-only request. A grant hides the prompt and loads the album; a denial shows a
            // dialog that points to the app settings.
            AndPermission.with(this)
                .runtime()
                .permission(
                    Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE
                )
                .onGranted {
                    binding.permission.visibility = View.GONE
                    loadAlbum()
                    WowoLog.d("权限通过")
                }.onDenied {
                    showPermissionDiaog("请在“对眼app”应用设置中打开 存储权限")
                }.start()
        }

        // The flag is written again on every initEvent run, whatever the permission outcome.
        val kv = MMKVUser()
        kv?.encode("splashPublish", true)

        // The else branch relies on the request button's listener, which is set above, because
        // performClick only triggers a listener that is already attached.
        if(!checkLocationPermissions()){
            requestLocationPermissions()
        } else {
            showRequestLayout()
            binding.request.performClick()
        }
    }

    private fun checkLocationPermissions() : Boolean {
        val permission = arrayOf(
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION
        )
        // The returned list is treated as the denied permissions, so an empty list means both
        // location permissions are granted.
        val deniedPermissions = PermissionUtil.getInstance().checkSelfPermission(WowoKit.getapplicationContext(), permission)
        return BaseTypeUtils.isListEmpty(deniedPermissions)
    }

    private fun liveUserFormat() {
        // Whole seconds past the constant are split into 600-second steps, and 3000 is added. For
        // example, 600,000 seconds past the constant gives 1000 + 3000 = 4000. Any result below
        // 3002 is raised to 3002.
        val liveLoginTime = (System.currentTimeMillis() / 1000 - 1574840929) / 600 + 3000
        val count = if(liveLoginTime < 3002) 3002 else liveLoginTime
        binding.albumSubTitle.text = String.format("现在发出，会被附近%d人看到", count)
    }

    fun loadAlbum(){
        liveUserFormat()
        // A new picker is created on each call, and replace drops any picker already in
        // albumContainer.
        val loginAlbumFragment = LoginAlbumFragment.newInstance()

        childFragmentManager.beginTransaction()
            .replace(R.id.albumContainer, loginAlbumFragment).commit()
        // Only the first selected item is published. A null or empty selection does nothing and
        // leaves the user on this screen.
        loginAlbumFragment.onConfirm = {
            it?.firstOrNull()?.let {
                publish(it)
                findNavController().navigate(MainNavGraphDirections.actionGlobalHomeFragment())
            }
        }
    }

    private fun requestLocationPermissions() {
        AndPermission.with(this).runtime().permission(
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION,
            Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE
        ).onGranted {
            preLoadAlbum()

        }.onDenied {
            // Location permissions are optional; only the storage ones decide the layout
            it.removeAll {
                TextUtils.equals(it, Permission.ACCESS_COARSE_LOCATION) || TextUtils.equals(it, Permission.ACCESS_FINE_LOCATION)
            }
            // Location entries are removed from the denied list first. An empty list therefore
            // means only location was refused, and the album still loads; any denied storage
            // permission shows the request layout.
            if(it.isEmpty()) {
                preLoadAlbum()
            } else showRequestLayout()

        }.start()
    }

    private fun preLoadAlbum() {
        binding.group.visibility = View.VISIBLE
        binding.locationTitle.visibility = View.GONE
        binding.locationSubtitle.visibility = View.GONE
        // context!! throws if the fragment is no longer attached when this runs.
        binding.container.setBackgroundColor(ContextCompat.getColor(context!!, R.color.wowo_main_white))
        // The state check keeps the fragment transaction in loadAlbum from being committed while
        // the fragment is not started. That case is handed to onResume through needLoad.
        AccountHelper.postDelayed({
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                loadAlbum()
            } else {
                needLoad = true
            }
        }, 500);

    }

    private fun showRequestLayout() {
        binding.group.visibility = View.VISIBLE
        binding.permission.visibility = View.VISIBLE
        binding.locationTitle.visibility = View.GONE
        binding.locationSubtitle.visibility = View.GONE
        binding.container.setBackgroundColor(ContextCompat.getColor(context!!, R.color.wowo_main_white))
    }

    private fun publish(item: Item) {
        val path = PathUtils.getPath(context, item.uri)
        var size: Size? = null
        if (item.isImage()) {
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // returns no bitmap.
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, opts)
            try {
                val exif = ExifInterface(path)
                val rotation = UIUtils.getDispalyRotation(
                    exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                )
                // Width and height are swapped for 90 and 270 so the stored size matches the
                // displayed image. For example, a 4000x3000 file with rotation 90 is stored as
                // 3000x4000. If reading EXIF throws, size stays null and nothing is saved.
                size = if (rotation == 90 || rotation == 270) {
                    Size(opts.outHeight, opts.outWidth)
                } else {
                    Size(opts.outWidth, opts.outHeight)
                }
            } catch (e: Exception) {
                WowoLog.i(e)
            }
        } else if (item.isVideo()) {
            val retrieverBySoft = VideoDataRetrieverBySoft()
            try {
                // If init returns false, size stays null. release runs in finally whether init
                // succeeds, fails or throws.
                if (retrieverBySoft.init(path)) {
                    val width = retrieverBySoft.width
                    val height = retrieverBySoft.height
                    val rotation = retrieverBySoft.rotation

                    size = when (rotation) {
                        90, 270 ->
                            Size(height, width)
                        else ->
                            Size(width, height)
                    }
                }
            } catch (e: Throwable) {
                WowoLog.i(e)
            } finally {
                retrieverBySoft.release()
            }
        }
        // A record is written only when a size was found, so items that are neither image nor
        // video, and any failed reads, are skipped without a message.
        if (size != null) {
            val dbPublishBean = DBPublishBean()
            dbPublishBean.type =
                if (item.isImage()) FeedType.Type_Image.num else FeedType.Type_Video.num
            dbPublishBean.localPath = path
            val array = JSONArray()
            // The feed content is a one-element JSON array holding a text entry with type "1" and
            // a fixed greeting.
            array.put(JSONObject().let{
                it.put("type", "1")
                it.put("content", "嗨，我来冒个泡。")
                it
            })
            dbPublishBean.width = size.width
            dbPublishBean.height = size.height
            dbPublishBean.feedContents = array.toString()
            dbPublishBean.from = "album"
            // Stores the record in the box from the user store.
            ObjectBox.getUserBoxStore().boxFor(DBPublishBean::class.java).put(dbPublishBean)
        }
    }

    override fun load() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. It disables itself before navigating,
        // so the next back press goes to the dispatcher's other handlers.
        pressedCallback = requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            pressedCallback.isEnabled = false
            findNavController().navigate(MainNavGraphDirections.actionGlobalHomeFragment())
        }
        pressedCallback.isEnabled = true
    }

    override fun onResume() {
        super.onResume()

        reloadAlbum()
    }

    private fun reloadAlbum() {
        if(needLoad) {
            // The flag is cleared before loading so that a single deferred load runs only once.
            needLoad = false
            loadAlbum()
        }
    }

}
