/*
 * Shows one chat image full-screen, starting from the medium URL given by WowoKit.getPhotoM. A tap
 * goes back, a long press opens a bottom menu to like or unlike the user's head photo or save the
 * image, and the see-origin button loads the large version. observeData wires three ViewModel
 * streams: download progress drives the ProcessDialog, like results and user info replace the user
 * field, and the message list goes to ImagePreviewMessageObserver. imageUrl is shared: load, the
 * see-origin click and the message observer all overwrite it, and a save uses whatever it holds at
 * that moment.
 */
package com.talvetra.wowos.ui.album

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.toast.BaseToast
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.LikeUserHeadPhotoParam
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WCommonBottomDialog
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.databinding.FragImagePreviewBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.widget.ProcessDialog
import java.io.File
import me.jessyan.progressmanager.ProgressListener
import me.jessyan.progressmanager.ProgressManager
import me.jessyan.progressmanager.body.ProgressInfo

class ImagePreviewFragment : BaseFragment() {

    private val viewModel: ImagePreviewViewModel by viewModels { getViewModelFactory() }
    val args: ImagePreviewFragmentArgs by navArgs()

    val SELECT_DOWNLOAD = "保存到相册"
    /**
     * Lazy, so args is only read on first use, not during construction; onItemClick matches menu
     * entries by string equality, so this exact text must both fill the list and be compared.
     */
    val SELECT_LIKE:String by lazy {  "喜欢" + args.user?.getHeOrHerText() + "的头像"   }
    val SELECT_UNLIKE = "取消喜欢"

    /**
     * Starts as the navigation argument and is later replaced by loadUserInfo and likeUserHead
     * results; its headPhotoLike picks which like entry the menu shows.
     */
    var user: WowoUserBean? = null

    lateinit var binding: FragImagePreviewBinding

    /**
     * Uses context!!, so it must first be touched while the fragment is attached; onDestroy
     * dismisses it, which creates it if it was never shown.
     */
    private val downloadDialog:ProcessDialog by lazy { ProcessDialog(context!!) }

    var imageUrl = ""

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragImagePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {

    }

    override fun initEvent() {

        binding.touchImageView.singleTapListener = View.OnClickListener {
            findNavController().popBackStack()
        }

        // Returning false leaves the long press unconsumed after the menu is shown.
        binding.touchImageView.setOnLongClickListener {
            showDialog()
            false
        }
        binding.seeOrigin.setOnClickListener {

           // Needs a non-null messageId; if the first message already has isOriginLoaded the click
           // does nothing.
           val message = viewModel.getMessageLiveData(args.messageId!!).value?.getOrNull(0)
            if((message != null) && (message.isOriginLoaded)){
               return@setOnClickListener
            }

                // The same large URL is loaded, stored for later saves and used as the progress
                // listener key, so all three stay in step.
                imageUrl = WowoKit.getPhotoB(args.guid)
                ImageLoadUtils.loadImage(binding.touchImageView, imageUrl,WowoKit.getPhotoM(args.guid))
                originalEnable(imageUrl)

        }

    }

    override fun load() {

        // Only a non-null user triggers a fresh info load; until it returns, the menu relies on
        // the argument's headPhotoLike.
        user = args.user
        user?.let {
            viewModel.loadUserInfo(it.wid)
        }

        imageUrl = WowoKit.getPhotoM(args.guid)
        ImageLoadUtils.loadImage(binding.touchImageView, imageUrl)

    }

    override fun observeData() {
        viewModel.process.observe(this) {
            // -1 closes the dialog at once, 100 fills it before closing, and any other value such
            // as 42 just updates the bar.
            if(it == -1) {
                closeDialog()
            }else if(it == 100) {
                downloadDialog.updateProcess(100)
                closeDialog()
            }else{
                downloadDialog.updateProcess(it)
            }
        }
        viewModel.result.observe(this, WResultObserver { result ->
            if (result is WResult.Loading) {
                showLoading()
            } else if (result is WResult.Error) {
                dismissLoading()
            } else if (result is WResult.Success) {
                dismissLoading()
                // A successful like or unlike result replaces user, so the next menu offers the
                // opposite action.
                user = result.data.user
            }
        })


        viewModel.user.observe(this, WResultObserver { result ->
            if (result is WResult.Loading) {
            } else if (result is WResult.Error) {
            } else if (result is WResult.Success) {
                user = result.data
            }
        })
        // Without a messageId no message is observed, so the see-origin button and recall dialog
        // never appear.
        if (!TextUtils.isEmpty(args.messageId)) {
            viewModel.getMessageLiveData(args.messageId!!).observe(this, ImagePreviewMessageObserver(this))
        }

    }

    private fun originalEnable(url: String) {
        ProgressManager.getInstance().setRefreshTime(100)
        ProgressManager.getInstance().addResponseListener(
            url,
            object : ProgressListener {
                override fun onProgress(progressInfo: ProgressInfo?) {
                    WowoLog.d("download ${progressInfo?.percent ?: 0}")
                    // Shows the bare percent, e.g. "57", and falls back to 0 when no info is
                    // given.
                    binding.seeOrigin.text = "${progressInfo?.percent?:0}"
                    // On finish the flag is written back through WowoIm.updateMessageOnly, so
                    // later see-origin clicks return early and the message observer loads the
                    // large URL.
                    if (progressInfo != null && progressInfo!!.isFinish) {
                        binding.seeOrigin.text = "已完成"
                        viewModel.getMessageLiveData(args.messageId!!).value?.getOrNull(0)?.let {
                            it.isOriginLoaded  = true
                            WowoIm.updateMessageOnly(it)
                        }

                    }
                }

                override fun onError(id: Long, e: Exception?) {

                }
            })
    }


    private fun showDialog() {

        var dialog = WCommonBottomDialog(context!!, object :
            CommonDialogClickListener {
            override fun onItemClick(text: String, index: Int) {
                if (text == SELECT_DOWNLOAD) {
                    try{
                        // The guid is treated as a local path; if that file exists a toast
                        // replaces the save, and any exception while checking still leads to a
                        // download.
                        var file = File(args!!.guid)
                        if(file.exists()){
                            BaseToast.show("此图片已经在本地相册了。")
                        }else{
                            doDownload()
                        }
                    }catch (e:Exception){
                        WowoLog.e(e)
                        doDownload()
                    }

                } else if (text == SELECT_LIKE) {
                   user?.let {
                       // "1" asks to like, while the unlike branch sends "0" for the same user.
                       viewModel.likeUserHead(LikeUserHeadPhotoParam(it.wid, "1"))
                   }
                } else if (text == SELECT_UNLIKE) {
                    user?.let {
                        viewModel.likeUserHead(LikeUserHeadPhotoParam(it.wid, "0"))
                    }
                }
            }

            override fun cancleClick() {
            }
        }, true)

        // Like or unlike comes first only when user is known, then save is always added; with
        // headPhotoLike 1 the list is [unlike, save].
        var titles: MutableList<String> = arrayListOf()
        user?.let {
            if (it.headPhotoLike == 1) {
                titles.add(SELECT_UNLIKE)
            } else {
                titles.add(SELECT_LIKE)
            }
        }
        titles.add(SELECT_DOWNLOAD)
        dialog.setData(titles)
        showDialog(dialog)
    }

    private fun doDownload() {
        // The dialog is shown before saving starts so the progress observer has something to
        // update and close.
        showDialog(downloadDialog)
        viewModel.saveImageToGallery(imageUrl)
    }



    override fun onDestroy() {
        super.onDestroy()
        downloadDialog.dismiss()
    }
}
