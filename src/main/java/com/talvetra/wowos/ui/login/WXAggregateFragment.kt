/*
 * Collects a profile for an account registering through WeChat login (nickname, gender, birthday
 * and avatar) and submits it through WXAggregateViewModel.register. The navigation arguments
 * supply the starting nickname and gender and the WeChat identifiers. The avatar goes from camera
 * or album to a square crop in ImageDecorateActivity, then to a face check, and only then lands in
 * localPhotoPath, which the submit handler requires. photoPath is shared across these steps and
 * each crop rewrites it, so result handling depends on the order capture or pick, then crop, then
 * face check. The observed register result dismisses the progress dialog, reports analytics and
 * moves on to the phone code screen, while a global layout listener resizes the scroll view around
 * the soft keyboard.
 */
package com.talvetra.wowos.ui.login

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.album.Matisse
import com.talvetra.wowos.album.MimeType
import com.talvetra.wowos.album.engine.impl.GlideEngine
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WChangeHeadPhotoDialog
import com.talvetra.wowos.base.ui.dialog.MAlertDialog
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.ImageUtil
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.base.util.json.GIOBuilder
import com.talvetra.wowos.databinding.WXAggregateDataBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.imagecrop.ImageDecorateActivity
import com.talvetra.wowos.ui.MainActivity
import com.talvetra.wowos.utils.FaceDetector
import com.talvetra.wowos.utils.TooLongValidator
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import de.hdodenhof.circleimageview.CircleImageView
import com.talvetra.wowos.base.util.AppContext
import app.toast.BaseToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class WXAggregateFragment : BaseFragment(), CommonDialogClickListener {
    private lateinit var databinding: WXAggregateDataBinding
    /**
     * Set only by loadLocalImage, after the face check has passed; the complete button refuses to
     * register while this is empty.
     */
    private var localPhotoPath: String? = null
    /**
     * Target file of the current camera capture or crop; startCropImage overwrites it with the
     * crop output, so CODE_CROP_PHOTO reads the cropped image, not the source.
     */
    var photoPath: String? = null
    /**
     * Passed to register as the avatar source; it changes to "camera" once a captured photo
     * reaches cropping and is never set back.
     */
    private var from = "wechat"

    private val args : WXAggregateFragmentArgs by navArgs()

    /**
     * Order matters: onItemClick treats index 0 as camera and index 1 as album.
     */
    val listOption = listOf("拍照", "相册")

    private val viewModel : WXAggregateViewModel by viewModels{getViewModelFactory()}

    /**
     * Creates an empty uniquely named JPEG in the app's external pictures folder, with a name like
     * jpg_<timestamp>_<random>.jpg; returns null when creation throws IOException, and
     * File.createTempFile falls back to the system temp dir if storageDir is null.
     */
    private fun getPhotoFile(): File? {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val imageFileName = "jpg_" + timeStamp + "_"
        val storageDir: File? = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var image: File? = null
        try {
            image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image
    }

    /**
     * Returns null when the birthday text is null, which the complete handler treats as invalid;
     * otherwise it shows a toast and returns false on the first failed check.
     */
    private fun isEffectiveBirthday(): Boolean? {
        return databinding.inpoutBirthday.text?.toString()?.let {
            // Input must be exactly the 10 characters of the "yyyy MM dd" pattern parsed below.
            if (it.length != 10) {
                BaseToast.show("请输入正确长度的生日")
                return false
            }

            val format = SimpleDateFormat("yyyy MM dd")
            try {
                // Non-lenient parsing rejects out-of-range parts such as month 13 instead of
                // rolling them over.
                format.setLenient(false)
                format.parse(it)
            } catch (e: java.text.ParseException) {
                BaseToast.show("日期输入不合法")
                return false
            }

            val arr = it.split(" ")
            // The parse above already guaranteed that arr[0] is the four-digit year.
            val year = BaseTypeUtils.stoi(arr[0])


            val calendar = Calendar.getInstance()
            val lastYear = calendar.get(Calendar.YEAR)
            // Age is taken from years alone: a birth year 18 below the current year passes even if
            // the birthday is still ahead this year, 17 fails, and over 100 also fails.
            val effective = (lastYear - year) in 18..100
            if (!effective) {
                BaseToast.show("请填写有效的年龄信息")
            }
            return effective
        }
    }

    /**
     * Opens the picker for a single still image in portrait; the result comes back to
     * onActivityResult under CODE_SELECT_PHOTO, and the two listeners only log.
     */
    private fun loadAlbum() {
        Matisse.from(this)
            .choose(MimeType.ofNormalImage(), false)
            .spanCount(4)
            .countable(true)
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
            .showVideoTab(false)
            .forResult(CODE_SELECT_PHOTO)
    }

    /**
     * Runs after the face check; a path whose file no longer exists is ignored, leaving the
     * previous avatar and localPhotoPath in place.
     */
    internal fun loadLocalImage(path: String) {
        if (File(path).exists()) {
            localPhotoPath = path
            ImageLoadUtils.loadImage(view!!.findViewById<CircleImageView>(R.id.avatar), path)
        }
    }

    private fun processFace(path: String) {
        // Face detection runs on the IO dispatcher, and the UI updates are switched back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val hasFace = FaceDetector.hasFace(path)
            withContext(Dispatchers.Main) {
                if (hasFace) {
                    loadLocalImage(path)
                } else {
                    val alterDialog = MAlertDialog.makeSingleButtonDialog(
                        activity,
                        "为获得更好的社区体验，请上传清晰的本人照片作为头像",
                        DialogInterface.OnClickListener { dialogInterface, _ -> })
                    alterDialog.setTitle("提示")
                    showDialog(alterDialog)
                }
            }

        }

    }

    /**
     * Sends the chosen image to ImageDecorateActivity for a 1:1 crop with minsize 300, writing
     * into a fresh temp file whose path replaces photoPath; the !! throws if that file cannot be
     * created.
     */
    private fun startCropImage(path: String) {

        val photoFile = getPhotoFile()!!
        photoPath = photoFile.absolutePath
        (context as Activity).overridePendingTransition(0, 0)
        val intent = Intent(context, ImageDecorateActivity::class.java)
        intent.putExtra("aspectY", 1);
        intent.putExtra("aspectX", 1);
        intent.putExtra("minsize", 300);
        intent.putExtra("inputFilePath", path)
        intent.putExtra("outputFilePath", photoPath)
        startActivityForResult(intent, CODE_CROP_PHOTO)
    }

    private fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile = getPhotoFile()
        photoPath = photoFile?.absolutePath
        if (photoFile != null) {
            val uri: Uri
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context!!,
                    "${AppContext.getPackageName()!!}.fileprovider",
                    photoFile
                )
            } else {
                Uri.fromFile(photoFile)
            }

            intent.putExtra("camerasensortype", 2)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // Sent only when the target file exists; otherwise the tap does nothing.
            startActivityForResult(intent, CODE_TAKE_PHOTO)
        }


    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        databinding = WXAggregateDataBinding.inflate(inflater, container, false)
        return databinding.root
    }

    override fun initEvent() {
        // Caps the nickname at 20 through TooLongValidator with an empty listener, then prefills
        // it from the login arguments.
        databinding.inpoutNikeName.addTextChangedListener(TooLongValidator(20, TooLongValidator.TooLongListener {}))
        databinding.inpoutNikeName.text.insert(0, args.loginArgs.nickName)
        // The disabled button marks the chosen gender, so choosing one re-enables the other.
        databinding.male.setOnClickListener {
            databinding!!.male.isEnabled = false
            databinding!!.womale.isEnabled = true
        }
        databinding.womale.setOnClickListener {
            databinding!!.male.isEnabled = true
            databinding!!.womale.isEnabled = false
        }


        // Checks run in order: nickname, birthday, avatar, then birthday string, and the first
        // failure returns before the progress dialog or the analytics event.
        databinding.complete.setOnClickListener {
            AnimHelper.playScaleAnim(databinding.complete)
            if (TextUtils.isEmpty(databinding!!.inpoutNikeName.text.toString())) {
                BaseToast.show("昵称不能为空")
                return@setOnClickListener
            }

            val effectiveBirthday = isEffectiveBirthday()
            // A null result (no birthday text) counts as invalid, just like false.
            val b = effectiveBirthday == null || !effectiveBirthday

            if (b) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(localPhotoPath)) {
                BaseToast.show("请设置头像")
                return@setOnClickListener
            }
            // Turns "yyyy MM dd" into "yyyy-MM-dd" for the request.
            var birthday: String? =
                databinding!!.inpoutBirthday.text?.toString()?.replace(" ", "-")

            if (TextUtils.isEmpty(birthday)) {
                return@setOnClickListener
            }
            (activity as MainActivity).showDialog("微信注册...", true)

            AbstractGrowingIO
                .getInstance()
                .track(
                    "register",
                    GIOBuilder()
                        .withAttributeToString("regType", "1")
                        .toJSONObject()
                );

            viewModel.register(
                LoginParam(
                    nickName = databinding.inpoutNikeName.text.toString().trim(),
                    gender = if (databinding.male.isEnabled) 2 else 1,
                    headPhoto = localPhotoPath!!,
                    birthday = birthday!!,
                    regType = 1,
                    wechatUnionId = args.loginArgs.wechatUnionId,
                    apiToken = args.loginArgs.apiToken
                ),
                from = from
            )
        }

        databinding.selecterMedia.setOnClickListener {
            // The dialog reports the chosen option back through onItemClick.
            headPhotoDialog.showDialog(listOption)
        }
    }


    override fun initView() {
        // Gender 1 from the login arguments disables male, marking it chosen; any other value
        // marks female.
        databinding.male.isEnabled = args.loginArgs.gender != 1
        databinding.womale.isEnabled = args.loginArgs.gender == 1


        // The text is 17 characters: "用户协议" sits at indices 7 to 10 and "隐私政策" at 13 to 16, and
        // every span is measured from the end.
        var spanString = SpannableString("继续表示同意 用户协议  隐私政策")
        spanString.setSpan(
            ForegroundColorSpan(Color.WHITE),
            spanString.length - 9,
            spanString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val directions = MainNavGraphDirections.actionGlobalWebviewFragment(
                    "用户协议",
                    "https://legal.example/agreement.php"
                )
                findNavController().navigate(directions)
            }
        }, spanString.length - 10, spanString.length - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val directions = MainNavGraphDirections.actionGlobalWebviewFragment(
                    "隐私协议",
                    "https://legal.example/privatePolicy.html"
                )
                findNavController().navigate(directions)
            }
        }, spanString.length - 4, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colors indices 7 to 16 white, which includes the range colored by the first span.
        spanString.setSpan(
            ForegroundColorSpan(Color.WHITE),
            spanString.length - 10,
            spanString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        databinding.privacy.text = spanString
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        databinding.privacy.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun load() {
        setSoftUnspecified()
        AbstractGrowingIO.getInstance().track("enterRegisterProfileConfirmPage");
    }


    override fun observeData() {
        // Both branches dismiss the progress dialog shown by the complete handler.
        viewModel.registerResult.observe(this, WResultObserver {
            if (it is WResult.Error) {
                (activity as MainActivity).dismissDialog()
                BaseToast.show(it.exception.message)
                AbstractGrowingIO
                    .getInstance()
                    .track(
                        "phone_login_fail",
                        GIOBuilder()
                            .withAttributeToString("regType", "1")
                            .withAttributeToString("reason", it.exception.message)
                            .toJSONObject()
                    );
            } else if (it is WResult.Success) {
                (activity as MainActivity).dismissDialog()


                BaseToast.dismiss("注册成功")

                val app = WowoKit.app

                // Only a valid user bean is handed to onNetLoginRegister before navigating to the
                // phone code screen with regType 1; an invalid one just shows a toast, but
                // register_success is still tracked.
                if (app.isUserBeanValid(it.data)) {
                    WowoKit.app.onNetLoginRegister(it.data, WowoKit.app.SOURCE_LOGIN)
                    val directions = MainNavGraphDirections.actionGlobalPhoneCodeFragment(
                        LoginParam(
                            regType = 1
                        )
                    )
                    findNavController().navigate(directions)
                } else {
                    BaseToast.show("数据错误")
                }
                AbstractGrowingIO
                    .getInstance()
                    .track(
                        "register_success",
                        GIOBuilder()
                            .withAttributeToString("regType", "1")
                            .toJSONObject()
                    );

            }
        })

    }


    /**
     * Built on first tap because it needs the context; passing this makes the fragment receive
     * onItemClick and cancleClick.
     */
    private val headPhotoDialog: WChangeHeadPhotoDialog by lazy {
        WChangeHeadPhotoDialog(context!!, this, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results leave photoPath and localPhotoPath unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null && requestCode == CODE_SELECT_PHOTO) {
            val obtainPathResult = Matisse.obtainPathResult(data)
            // Only the first selected path is used; a picture that fails ImageUtil's 400 check is
            // rejected with a toast before cropping.
            obtainPathResult?.getOrNull(0)?.let { path ->
                if (ImageUtil.isImageWidthHeightLargeThan(path, 400)) {
                    startCropImage(path)
                } else {
                    BaseToast.show("请选择更清晰的照片")
                }
            }
        } else if (requestCode == CODE_TAKE_PHOTO) {
            // photoPath here is the capture target set in takePhoto, and startCropImage then
            // replaces it with the crop output.
            if (photoPath != null && File(photoPath).exists()) {
                startCropImage(photoPath!!)
                from = "camera"
            }
        } else if (requestCode == CODE_CROP_PHOTO) {
            // photoPath now points to the crop output written by ImageDecorateActivity.
            if (photoPath != null && File(photoPath).exists()) {
                processFace(photoPath!!)
            }
        }
    }

    /**
     * The camera path asks only for CAMERA, while the album path asks for both storage
     * permissions; a refusal shows a dialog telling the user to enable the permission in settings.
     */
    override fun onItemClick(text: String, index: Int) {
        if (index == 0) {
            val permission = AndPermission.with(this).runtime()
                .permission(Manifest.permission.CAMERA)
            permission.onGranted(Action<List<String>> { grantPermissions: List<String>? -> takePhoto() })
            permission.onDenied(Action<List<String>> { data: List<String> ->
                showPermissionDiaog(
                    "请在“对着app”应用设置中打开 相机权限"
                )
            })
            permission.start()
        } else if (index == 1) {
            val permission = AndPermission.with(this).runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permission.onGranted(Action<List<String>> { grantPermissions: List<String>? -> loadAlbum() })
            permission.onDenied(Action<List<String>> { data: List<String> ->
                showPermissionDiaog(
                    "请在“对着app”应用设置中打开 存储权限"
                )
            })
            permission.start()
        }
    }

    override fun cancleClick() {

    }

    companion object {
        /**
         * 访问相机的code
         */
        const val CODE_TAKE_PHOTO = 1001

        /**
         * The request codes keep the picker, camera and crop results apart in onActivityResult.
         */
        const val CODE_SELECT_PHOTO = 1000

        const val CODE_CROP_PHOTO = 1002

        /**
         * 申请权限回调code
         */
        const val PERMISSION_CODE = 1003
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the removal in onDestroyView.
        databinding.container.viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener)
        setSoftInputResizeMode()
    }

    override fun isLightMode(): Boolean {
        return false
    }

    /**
     * Keeps the visible frame from the previous layout pass; it starts empty, so the first
     * callback only records a height.
     */
    private var mLastWindowVisibleDisplayFrame: Rect = Rect()
    private val mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            val contentHeightInitial: Int = mLastWindowVisibleDisplayFrame.height()
            databinding.container.getWindowVisibleDisplayFrame(mLastWindowVisibleDisplayFrame)
            val contentHeightDiff: Int =
                contentHeightInitial - mLastWindowVisibleDisplayFrame.height() // 计算内容高度差值

            // A height change no larger than status bar plus navigation bar is treated as ordinary
            // layout and ignored.
            val minSoftInputHeightDiff = UIUtils.getStatusBarHeight() + UIUtils.getNavigationBarHeight()
            if (contentHeightInitial > 0 && abs(contentHeightDiff) > minSoftInputHeightDiff) {// 高度变化超过状态栏与导航栏高度之和，视为软键盘弹出或收起
                val scrollViewParams = databinding.scrollView.layoutParams as ViewGroup.LayoutParams
                // Example: visible height going from 2000 to 1200 gives a diff of 800, so the
                // keyboard is up and the scroll view gets 1200 minus 115dp in pixels; a negative
                // diff restores MATCH_PARENT.
                if (contentHeightDiff < 0) { // 可见区域变大，软键盘已收起
                    scrollViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    val margin = UIUtils.dipToPx(115f)
                    scrollViewParams.height =
                        mLastWindowVisibleDisplayFrame.height() - margin // 设置 scrollView 的高度为当前显示页面剩余高度
                }
                databinding.scrollView.layoutParams = scrollViewParams // 重新设置视图 LayoutParams
            }


        }

    override fun onDestroyView() {
        // The view may already be detached here, so the listener is taken off the window's observer.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
        super.onDestroyView()
    }
}
