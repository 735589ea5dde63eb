/*
 * Lets a new user pick or shoot a head photo during sign-up and then register. A chooser dialog
 * starts either a camera capture into a temp file or an album pick through Matisse, each behind a
 * runtime permission request. onActivityResult sends the image to a crop activity, runs face
 * detection on the cropped file and, if a face is found, asks the view model to upload it.
 * Observers on the view model enable Done after upload and store the returned image id in the
 * login params. On the register result they save the login phone, sign the user in and navigate
 * on.
 */
package com.talvetra.wowos.ui.login

import android.app.Activity
import com.talvetra.wowos.base.util.AppContext
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.album.Matisse
import com.talvetra.wowos.album.MimeType
import com.talvetra.wowos.album.engine.impl.GlideEngine
import com.talvetra.wowos.album.listener.OnCheckedListener
import com.talvetra.wowos.album.listener.OnSelectedListener
import com.talvetra.wowos.base.CODE_CROP_PHOTO
import com.talvetra.wowos.base.CODE_SELECT_PHOTO
import com.talvetra.wowos.base.CODE_TAKE_PHOTO
import com.talvetra.wowos.base.MMKVDefault
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.ImageBean
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.bean.result.event.WEvent
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WChangeHeadPhotoDialog
import com.talvetra.wowos.base.ui.dialog.MAlertDialog
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.ImageUtil
import com.talvetra.wowos.base.util.WowoLog
import app.toast.BaseToast
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.databinding.FragUploadHeadPhotoBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.imagecrop.ImageDecorateActivity
import com.talvetra.wowos.ui.MainActivity
import com.talvetra.wowos.utils.FaceDetector
import com.yanzhenjie.permission.AndPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UploadHeadPhotoFragment : BaseFragment(), CommonDialogClickListener {
    private val SELECT_CAMERA = "拍照"
    private val SELECT_ALBUM = "相册"
    /**
     * The labels go to the chooser in this order, and onItemClick maps index 0 to the camera flow
     * and index 1 to the album flow, so reordering the list swaps the actions.
     */
    private val listOption = listOf(SELECT_CAMERA, SELECT_ALBUM)

    /**
     * Built on first use, after the fragment has a context. This fragment is passed as its
     * CommonDialogClickListener, so a tap on an option reaches onItemClick.
     */
    private val headPhotoDialog: WChangeHeadPhotoDialog by lazy {
        WChangeHeadPhotoDialog(context!!, this, true)
    }

    private val args: UploadHeadPhotoFragmentArgs by navArgs()

    private lateinit var binding: FragUploadHeadPhotoBinding

    /**
     * Path of the file the next activity result reads: the camera output while capturing, then the
     * crop output. It lives only in memory and is null until takePhoto or startCropImage sets it.
     */
    private var mPhotoPath: String? = null

    /**
     * Creates an empty temp file in the app's external Pictures directory, with a prefix holding
     * the current time to the second. createTempFile adds random characters before .jpg, so two
     * calls in the same second still get different files. If the directory is null, Java falls
     * back to the system temp directory. Returns null when creation throws IOException.
     */
    private fun getPhotoFile(): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val imageFileName = "jpg_${timeStamp}_"
        val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var imageFile: File? = null
        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return imageFile
    }

    private val viewModel: UploadHeadPhotoViewModel by viewModels { getViewModelFactory() }

    override fun initView() {
    }

    override fun initEvent() {
        // The camera button, album button and head-photo image all open the same chooser, and the
        // isShowing check keeps a second tap from showing it again while it is open.
        binding.btnCamera.setOnClickListener {
            if (!headPhotoDialog.isShowing()) {
                headPhotoDialog.showDialog(listOption)
            }
        }
        binding.btnAblum.setOnClickListener {
            if (!headPhotoDialog.isShowing()) {
                headPhotoDialog.showDialog(listOption)
            }
        }
        binding.btnDone.setOnClickListener {
            // Registration uses loginParam as it stands, including the headPhoto set by the upload
            // success handler. The click is also tracked as a register event with regType 2.
            viewModel.register()
            AbstractGrowingIO.getInstance().track(
                "register",
                GIOBuilder().withAttributeToString("regType", "2")
                    .toJSONObject()
            )
        }
        binding.ivHeadPhoto.setOnClickListener {
            if (!headPhotoDialog.isShowing()) {
                headPhotoDialog.showDialog(listOption)
            }
        }
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragUploadHeadPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun load() {
        // Works on a copy of the navigation argument, so later changes to loginParam, such as the
        // headPhoto set after upload, do not alter args.loginArgs. The register success handler
        // still reads phone and country code from args.loginArgs.
        viewModel.loginParam = args.loginArgs.copy()
        AbstractGrowingIO.getInstance().track("enterUploadHeadPhotoPage")
    }

    override fun observeData() {
        viewModel.uploadResult.observe(this, WResultObserver<ImageBean> {
            when (it) {
                is WResult.Loading -> {
                    (activity as MainActivity).showDialog("图片上传中，请稍候", true)
                    // Marks Done as unusable while the upload runs. The loading dialog stays until
                    // the Error or Success branch dismisses it.
                    viewModel.doneResult.value = WEvent(false)
                }
                is WResult.Error -> {
                    (activity as MainActivity).dismissDialog()
                    BaseToast.show(it.exception.message)
                    // A failed upload leaves Done in its unusable state, so the user has to pick
                    // another photo before registering.
                    viewModel.doneResult.value = WEvent(false)
                }
                is WResult.Success -> {
                    (activity as MainActivity).dismissDialog()
                    BaseToast.show("上传成功")
                    // WowoKit.getHeadPhoto turns the first returned image id into what
                    // ImageLoadUtils shows in the head-photo view. The raw id, not the converted
                    // value, is what goes into loginParam below.
                    val headPhoto = WowoKit.getHeadPhoto(
                        BaseTypeUtils.getElementFromList(
                            it.data.imgIds,
                            0
                        )
                    )
                    WowoLog.d(headPhoto)
                    ImageLoadUtils.loadImage(binding.ivHeadPhoto, headPhoto)
                    // In this fragment, a successful upload is the only place that sends true to
                    // doneResult.
                    viewModel.doneResult.value = WEvent(true)

                    // The first image id becomes headPhoto. A copy is stored rather than
                    // mutating the existing param.
                    viewModel.loginParam =
                        viewModel.loginParam.copy(headPhoto = BaseTypeUtils.getElementFromList(it.data.imgIds, 0))
                }
            }
        })

        // The button follows the latest WEvent's content, even when re-delivered: true enables it,
        // false leaves it disabled and grey.
        viewModel.doneResult.observe(this, object : Observer<WEvent<Boolean>> {
            override fun onChanged(t: WEvent<Boolean>) {
                if (t.peekContent() == true) {
                    binding.btnDone.isClickable = true
                    binding.btnDone.setBackgroundResource(R.drawable.shape_fff9f5_round_30)
                } else {
                    binding.btnDone.isClickable = false
                    binding.btnDone.setBackgroundResource(R.drawable.shape_ff4a4949_round_30)
                }
            }
        })

        viewModel.registerResult.observe(this, object : Observer<WResult<UserBean>> {
            override fun onChanged(result: WResult<UserBean>) {
                // getContentIfNotHandled decides what is acted on. When it returns null, the when
                // does nothing, so dialogs, toasts, saves and navigation run only for content it
                // hands back.
                when (val it = result.getContentIfNotHandled()) {
                    is WResult.Loading -> {
                        (activity as MainActivity).showDialog("", true)
                    }
                    is WResult.Error -> {
                        (activity as MainActivity).dismissDialog()
                        BaseToast.show(it.exception.message)
                        // The failure is tracked under phone_login_fail, with the exception
                        // message as the reason.
                        AbstractGrowingIO.getInstance().track(
                            "phone_login_fail",
                            GIOBuilder().withAttributeToString(
                                "regType",
                                "2"
                            )
                                .withAttributeToString("reason", it.exception.message).toJSONObject()
                        )
                    }
                    is WResult.Success -> {
                        (activity as MainActivity).dismissDialog()
                        // Phone and country are saved from the navigation args before the user
                        // bean is checked. The country is stored with a plus sign, so a
                        // countryCode of 86 is saved as +86.
                        MMKVDefault().encode("lastLoginPhone", args.loginArgs.mobile)
                        MMKVDefault().encode(
                            "lastLoginCountry",
                            "+${args.loginArgs.countryCode}"
                        )
                        BaseToast.show("注册成功")
                        // Only a valid user bean is signed in through onNetLoginRegister with the
                        // register source and leads on to the publish guide. An invalid one leaves
                        // the user on this screen with an error toast.
                        if (WowoKit.app.isUserBeanValid(it.data)) {
                            WowoKit.app.onNetLoginRegister(
                                it.data,
                                WowoKit.app.SOURCE_REGISTER
                            )
                            findNavController().navigate(
                                MainNavGraphDirections.actionGlobalPublishGuideFragment()
                            )
                        } else {
                            BaseToast.show("数据错误")
                        }
                        // register_success is tracked whether or not the user bean passed the
                        // check above.
                        AbstractGrowingIO.getInstance().track(
                            "register_success",
                            GIOBuilder().withAttributeToString(
                                "regType",
                                "2"
                            ).toJSONObject()
                        )
                    }
                    null -> {
                    }
                }
            }
        })
    }

    // Face detection runs off the main thread; the result is handled on the main thread.
    private fun processFace(path: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // hasFace runs on the IO dispatcher and reads the cropped file at path.
            val result = FaceDetector.hasFace(path)
            withContext(Dispatchers.Main) {
                if (result) {
                    viewModel.uploadHeadPhoto(path)
                } else {
                    // Without a face, nothing is uploaded and Done stays as it was. The dialog's
                    // button only closes it, so the user has to pick or shoot a new photo.
                    val dialog = MAlertDialog.makeSingleButtonDialog(
                        activity,
                        "为获得更好的社区体验，请上传清晰的本人照片作为头像"
                    ) { _, _ ->
                    }
                    dialog.setTitle("提示")
                    showDialog(dialog)
                }
            }
        }
    }

    /**
     * Closing the chooser needs no action here.
     */
    override fun cancleClick() {}

    override fun isLightMode(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are dropped, and mPhotoPath keeps pointing at the last file
        // created.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Request codes tie the flow together: CODE_SELECT_PHOTO is the album pick,
        // CODE_TAKE_PHOTO the camera shot and CODE_CROP_PHOTO the crop, so every photo passes
        // through cropping and then face detection before it is uploaded.
        if (data != null && requestCode == CODE_SELECT_PHOTO) {
            // Only the first selected path is used, which matches maxSelectable(1). A null result
            // or an empty list does nothing.
            val path: String? = Matisse.obtainPathResult(data)?.getOrNull(0)
            path?.also {
                // Album images go on to cropping only if ImageUtil's check with 400 passes. Camera
                // shots in the next branch go straight to cropping without this check.
                if (ImageUtil.isImageWidthHeightLargeThan(it, 400)) {
                    startCropImage(it)
                } else {
                    BaseToast.show("请选择更清晰的照片")
                }
            }
        } else if (requestCode == CODE_TAKE_PHOTO) {
            mPhotoPath?.also { path ->
                val file = File(path)
                if (file.exists()) {
                    startCropImage(path)
                }
            }
        } else if (requestCode == CODE_CROP_PHOTO) {
            // Here mPhotoPath is the crop output created in startCropImage, and only an existing
            // file goes on to face detection.
            mPhotoPath?.also { path ->
                val file = File(path)
                if (file.exists()) {
                    processFace(path)
                }
            }
        }
    }

    override fun onItemClick(text: String, index: Int) {
        // Indices follow listOption, and any other index is ignored.
        when (index) {
            0 -> {
                processTakePhoto()
            }
            1 -> {
                processGoAlbum()
            }
        }
    }

    private fun processTakePhoto() {
        // The camera opens only after the runtime CAMERA permission is granted. A denial shows a
        // dialog that points the user to the app's settings.
        AndPermission.with(this).runtime().permission("android.permission.CAMERA").onGranted {
            takePhoto()
        }.onDenied {
            showPermissionDiaog("请在“对眼app”应用设置中打开 相机权限")
        }.start()

    }

    private fun processGoAlbum() {
        // Read and write storage permissions are requested together before the album opens.
        AndPermission.with(this).runtime()
            .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            .onGranted {
                // Matisse shows still images only, in four columns, with at most one selection,
                // locked to portrait and using Glide thumbnails at 0.85 scale. The selected and
                // checked listeners only log. The pick comes back to onActivityResult under
                // CODE_SELECT_PHOTO.
                Matisse.from(this@UploadHeadPhotoFragment)
                    .choose(MimeType.ofNormalImage(), false)
                    .spanCount(4)
                    .countable(true)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .setOnSelectedListener(object : OnSelectedListener {
                        override fun onSelected(
                            uriList: List<Uri?>,
                            pathList: List<String?>
                        ) {
                            WowoLog.d(
                                """onSelected
                                    onSelected: pathList=$pathList"""
                            )
                        }
                    })
                    .showSingleMediaType(true)
                    .originalEnable(false)
                    .autoHideToolbarOnSingleTap(true)
                    .setOnCheckedListener(object : OnCheckedListener {
                        override fun onCheck(isChecked: Boolean) {
                            WowoLog.d(
                                """isChecked,
                        onCheck: isChecked=$isChecked"""
                            )
                        }
                    })
                    .showVideoTab(false)
                    .forResult(CODE_SELECT_PHOTO)
            }
            .onDenied {
                showPermissionDiaog("请在“对眼app”应用设置中打开 存储权限")
            }
            .start()
    }

    private fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile: File? = getPhotoFile()
        // mPhotoPath is overwritten even when file creation failed. In that case it becomes null
        // and no camera is started.
        mPhotoPath = photoFile?.absolutePath
        // Continue only if the File was successfully created
        if (photoFile != null) {
            val photoURI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    getContext()!!,
                    "${AppContext.getPackageName()}.fileprovider",
                    photoFile
                )
            } else {
                Uri.fromFile(photoFile)
            }
            takePictureIntent.putExtra("camerasensortype", 2)
            // EXTRA_OUTPUT makes the camera app write the full image to photoFile instead of
            // returning a thumbnail.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(takePictureIntent, CODE_TAKE_PHOTO)
        }
    }

    /**
     * mPhotoPath is reused: after a camera shot it holds the captured file, and here it is
     * replaced by a fresh crop output file that the CODE_CROP_PHOTO result reads. It must be set
     * before the crop activity starts.
     */
    private fun startCropImage(path: String) {
        mPhotoPath = getPhotoFile()!!.absolutePath
        (context as Activity).overridePendingTransition(0, 0)
        startActivityForResult(
            Intent(context, ImageDecorateActivity::class.java).apply {
                // The crop reads path and writes to mPhotoPath, so for a camera shot the source is
                // the capture file and the output is a separate new file.
                putExtra("aspectY", 1)
                putExtra("aspectX", 1)
                putExtra("minsize", 300)
                putExtra("inputFilePath", path)
                putExtra("outputFilePath", mPhotoPath)
            },
            CODE_CROP_PHOTO
        )
    }
}
