/*
 * Shows the current user's QR code card and lets them save it, share it or copy their ID. load()
 * asks the view model for user info, and observeData() keeps the successful result in bean, builds
 * the QR bitmap on the IO dispatcher and then fills the visible views on the main thread. Saving
 * and sharing both go through onSaveBitmap(), which fills a separate off-screen layout from bean
 * and bitmap, waits for the head photo, has the view model render that layout to a bitmap and
 * passes it to a callback. bean and bitmap are shared by every handler and stay null until the
 * first success result arrives.
 */
package com.talvetra.wowos.ui.search

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.image.OnImageLoadListener
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.util.storage.FileUtil
import com.talvetra.wowos.base.weixin.WeixinApi
import com.talvetra.wowos.databinding.FragMyQrcodeBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.ui.share.ShareDialog
import com.talvetra.wowos.utils.QRCodeUtil
import com.talvetra.wowos.utils.qq.QQApi
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import app.toast.BaseToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyQRCodeFragment : BaseFragment() {
    private lateinit var binding: FragMyQrcodeBinding
    /**
     * Provides userResult, getMyInfo() and createBitmapInflate(), the last of which renders the
     * off-screen card layout.
     */
    val model: MyQrcodeViewModel by viewModels { getViewModelFactory() }

    /**
     * Null until a WResult.Success arrives; the copy handlers and onSaveBitmap() do nothing while
     * it is null.
     */
    var bean: WowoUserBean? = null
    /**
     * Assigned inside the IO coroutine in observeData(), so a save or share tapped before that
     * finishes puts a null image into the snapshot layout.
     */
    var bitmap: Bitmap? = null

    override fun getBindRoot(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragMyQrcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
    }

    override fun initEvent() {
        // The search text and the toolbar both navigate to the same global search-ID destination.
        binding.searchText.setOnClickListener {
            val action = MainNavGraphDirections.actionGlobalSearchIdFragment()
            findNavController().navigate(action)
        }

        binding.toolbarSearch.setOnClickListener {
            val action = MainNavGraphDirections.actionGlobalSearchIdFragment()
            findNavController().navigate(action)
        }

        // Passing a message makes onSaveBitmap() show that toast once the gallery save has run.
        binding.ivSave.setOnClickListener {
            onSaveBitmap("保存成功") {
                FileUtil.saveImageToCallery(context, it)
            }
        }

        binding.ivShare.setOnClickListener {
            showShareDialog()
        }

        binding.ivCopy.setOnClickListener {
            bean?.let {
                // customWid wins when it is non-empty; for example, customWid "" with systemWid
                // "12345" copies "12345".
                val content = if (TextUtils.isEmpty(it.customWid)) it.systemWid else it.customWid
                WowoKit.setClipboardText(content)
            }
        }

        binding.tvId.setOnClickListener {
            bean?.let {
                val content = if (TextUtils.isEmpty(it.customWid)) it.systemWid else it.customWid
                WowoKit.setClipboardText(content)
            }
        }
    }

    override fun load() {
        // The result comes back through model.userResult, which observeData() handles.
        model.getMyInfo()
    }

    override fun observeData() {
        model.userResult.observe(this, WResultObserver {
            when (it) {
                is WResult.Success -> {
                    // Stored before the coroutine starts so that the coroutine and the click
                    // handlers read the same user.
                    bean = it.data
                    lifecycleScope.launch(Dispatchers.IO) {
                        bean?.let { bean ->
                            bitmap =
                                QRCodeUtil.createQRCodeBitmap("https://qrcode.example/?w=" + bean.wid, 200)
                            // Views may only be touched on the main thread, so the UI updates
                            // switch back from IO here.
                            withContext(Dispatchers.Main) {
                                binding.ivQR.setImageBitmap(bitmap)
                                // This reads the field again instead of the captured local, so the
                                // UI reflects whatever bean holds when the main block runs.
                                this@MyQRCodeFragment.bean?.let { user ->
                                    ImageLoadUtils.loadImage(
                                        binding.ivHead,
                                        WowoKit.getHeadPhoto(user.headPhoto)
                                    )
                                    binding.nickName.text = user.nickName
                                    // The displayed ID uses the same customWid-then-systemWid
                                    // choice as the copy handlers.
                                    binding.tvId.text =
                                        if (TextUtils.isEmpty(user.customWid)) user.systemWid else user.customWid
                                }
                            }
                        }
                    }
                }
                is WResult.Error -> {

                }
                is WResult.Loading -> {

                }
            }
        })
    }

    private fun showShareDialog() {
        // Each share choice first renders the card through onSaveBitmap(). The WeixinApi paths
        // receive the bitmap directly, while the QQ paths save it to the gallery and pass the file
        // path.
        val shareDialog = ShareDialog(activity)
        shareDialog.setShareListener(object : ShareDialog.ShareEventListener {
            override fun shareEvent(type: ShareDialog.ShareType) {
                when (type) {
                    ShareDialog.ShareType.WFriend -> {
                        onSaveBitmap {
                            WeixinApi.get().shareImageToFriendSession(it)
                        }
                    }
                    ShareDialog.ShareType.WTimeLine -> {
                        onSaveBitmap {
                            WeixinApi.get().shareImageToTimeLine(it)
                        }
                    }
                    ShareDialog.ShareType.qq -> {
                        onSaveBitmap {
                            // QQApi takes a local image path rather than a bitmap, so the rendered
                            // card is written to the gallery first.
                            val path = FileUtil.saveImageToCallery(context, it)
                            QQApi.instance
                                .shareToQQWithLocalImg(path, activity!!, object : IUiListener {
                                    // The outcome of the share is reported only through these
                                    // toasts.
                                    override fun onComplete(p0: Any?) {
                                        BaseToast.show("分享成功")
                                    }

                                    override fun onCancel() {
                                        BaseToast.show("分享取消")
                                    }

                                    override fun onError(p0: UiError?) {
                                        BaseToast.show("分享失败")
                                    }
                                })
                        }
                    }
                    ShareDialog.ShareType.qqZone -> {
                        onSaveBitmap {
                            val path = FileUtil.saveImageToCallery(context, it)
                            QQApi.instance
                                .shareToQQ2ZoneWithLocalImg(path, activity!!, object : IUiListener {
                                    override fun onComplete(p0: Any?) {
                                        BaseToast.show("分享成功")
                                    }

                                    override fun onCancel() {
                                        BaseToast.show("分享取消")
                                    }

                                    override fun onError(p0: UiError?) {
                                        BaseToast.show("分享失败")
                                    }
                                })
                        }
                    }
                }
            }
        })
        this.showDialog(shareDialog)
    }

    /**
     * A null message means no toast is shown, which is how the share paths call it.
     */
    fun onSaveBitmap(message: String? = null, block: (bitmap: Bitmap) -> Unit) {
        val shotView =
            LayoutInflater.from(context).inflate(R.layout.layout_my_qrcode_screen_shot, null, false)
        val ivQRSS = shotView.findViewById<ImageView>(R.id.ivQRSS)
        ivQRSS.setImageBitmap(bitmap)

        // The whole render runs only when bean is non-null; otherwise block is never called and
        // the user gets no feedback.
        bean?.let {
            shotView.findViewById<TextView>(R.id.nickNameSS).text = it.nickName
            shotView.findViewById<TextView>(R.id.tvIdSS).text =
                if (TextUtils.isEmpty(it.customWid)) it.systemWid else it.customWid
            // Rendering waits for the head photo so that the avatar appears in the snapshot.
            ImageLoadUtils.loadImage(WowoKit.getHeadPhoto(it.headPhoto), object : OnImageLoadListener {
                override fun onLoadFinish(bitmap: Bitmap) {
                    shotView.findViewById<ImageView>(R.id.ivHeadSS).setImageBitmap(bitmap)
                    // The rendering and block both run on the IO dispatcher, and only the toast
                    // switches to Main.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val result = model.createBitmapInflate(shotView)
                        block.invoke(result)
                        withContext(Dispatchers.Main){
                            message?.let { text ->
                                BaseToast.show(text)
                            }
                        }
                    }
                }

                // When the photo fails to load, no card is produced and block is not called; only
                // the failure toast is shown.
                override fun onLoadFailed(e: Exception?) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        BaseToast.show("头像加载失败")
                    }
                }
            })
        }

    }
}
