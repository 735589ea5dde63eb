/*
 * Lets the user edit a profile stored locally in ObjectBox and submit it through
 * EditProfileViewModel. initView looks up the WowoUserBean matching the wid navigation argument,
 * and displayUI copies it into the form. The picker screens (profile cards, camera, album and
 * cropper) all come back through onActivityResult, which writes their values into that same bean
 * or into the avatar path. Submitting checks the nickname and birthday and then calls
 * alterProfile. The observers in observeData save the server reply into both the bean and the
 * current-user record before leaving. The completion percentage is recomputed on resume and
 * whenever the visible window frame changes height.
 */
package com.talvetra.wowos.profile

import android.app.Activity
import com.talvetra.wowos.base.util.AppContext
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.R
import com.talvetra.wowos.album.Matisse
import com.talvetra.wowos.album.MimeType
import com.talvetra.wowos.album.engine.impl.GlideEngine
import com.talvetra.wowos.base.CODE_SHOW_PROFILE_CARD
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.bean.result.WResultObserver
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.ui.BaseFragment
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WChangeHeadPhotoDialog
import com.talvetra.wowos.base.util.BaseTypeUtils
import com.talvetra.wowos.base.util.ImageUtil
import com.talvetra.wowos.base.util.KeyBoardUtil
import com.talvetra.wowos.databinding.EditProfileDataBinding
import com.talvetra.wowos.ext.getViewModelFactory
import com.talvetra.wowos.imagecrop.ImageDecorateActivity
import com.talvetra.wowos.profile.model.EditProfileViewModel
import com.talvetra.wowos.ui.MainActivity
import com.talvetra.wowos.ui.profilecard.ProfileCardActivity
import com.talvetra.wowos.utils.TooLongValidator
import com.yanzhenjie.permission.AndPermission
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

/**
 * Also acts as the CommonDialogClickListener for the head-photo dialog, so the dialog's choices
 * arrive in onItemClick.
 */
class EditProfileFragment : BaseFragment(), CommonDialogClickListener {
    /**
     * wid selects which stored WowoUserBean is edited. from decides where to go after a profile
     * card asks to open the user's own profile.
     */
    private val args: EditProfileFragmentArgs by navArgs()
    //mLastWindowVisibleDisplayFrame用于键盘收起或者弹出判断
    internal var mLastWindowVisibleDisplayFrame = Rect()

    //以下数据可能会从WowoUserBean中带来
    private var cityId: String? = null
    /**
     * city, cityId, hometown and hometownId are filled only by displayUI from the bean and are
     * sent with orEmpty() on submit. Card results therefore reach them only after displayUI runs
     * again.
     */
    private var city: String? = null
    val HOMETOWN_ID_LENGTH = 4
    val PROVINCE_ID_LENGTH = 2
    private var hometown: String? = null
    private var hometownId: String? = null
    /**
     * Null when no stored user matches args.wid. In that case displayUI shows nothing and the
     * complete button does nothing.
     */
    private var bean: WowoUserBean? = null
    /**
     * Set only once a cropped image has loaded into the avatar. When set, it replaces the bean's
     * headPhoto in the alterProfile call.
     */
    private var localPhotoPath: String? = null
    /**
     * Holds two paths in turn: first the camera's output file, then the cropper's output file,
     * which startCropImage puts in its place before launching the crop.
     */
    private var photoPath: String? = null

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EditProfileDataBinding.inflate(inflater, container, false)
        binding.viewModel = model
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Assigned in getBindRoot. Every view access, including the global layout listener, needs
     * getBindRoot to have run first.
     */
    internal lateinit var binding: EditProfileDataBinding

    private val model: EditProfileViewModel by viewModels { getViewModelFactory() }

    /**
     * Copies each bean field into its view and into the location fields. It then sets up the ID
     * row and refreshes the completion bar. With a null bean nothing changes.
     */
    private fun displayUI() {
        bean?.run {
            ImageLoadUtils.loadImage(
                binding.avatar,
                WowoKit.getPhotoS(this.headPhoto)
            )
            // The disabled button marks the selected gender. Gender 1 disables male; any other
            // value disables womale. The complete handler reads the buttons the same way.
            binding.male.isEnabled = this.gender != 1
            binding.womale.isEnabled = this.gender == 1
            binding.inpoutNikeName.setText(this.nickName)
            binding.inpoutEscapism.setText(this.signature)
            binding.inpoutNikeName.hint = "输入昵称"
            binding.inpoutEscapism.hint = "输入签名"
            binding.tvCity.setText(this.locatePlaceName)
            cityId = this.locatePlace
            this@EditProfileFragment.city = this.locatePlaceName
            binding.tvHome.setText(this.homeTownName)
            hometown = this.homeTownName
            hometownId = this.homeTown
            binding.tvJob.setText(this.job)
            binding.tvSchool.setText(this.schoolName)
            binding.tvHeight.setText(this.height)
            binding.tvRecent.setText(this.love)
            binding.tvSport.setText(this.sport)
            binding.tvEdu.setText(this.edu)
            binding.tvPet.setText(this.pet)
            binding.tvFriend.setText(this.want)

            // Dashes are removed before the text goes into the inner EditText of inpoutBirthday.
            // Validation later expects getRealText() to give back the same digits space-separated,
            // ten characters long.
            val birthday = this.birthday.replace("-", "")
            binding.inpoutBirthday.findViewById<EditText>(R.id.edit)
                .setText(birthday)
            setupId(this)
            updateProfileProcess()
        }
    }

    /**
     * Builds a unique file named from a timestamp in the app's external pictures folder, for
     * example jpg_<yyyyMMdd_HHmmss>_<random>.jpg. It returns null if creating the file throws an
     * IOException. With no context the directory is null, and File.createTempFile then uses the
     * system temp folder.
     */
    private fun getPhotoFile(): File? {
        val imageFileName = "jpg_" + SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.CHINA)
            .format(Date()) + "_"
        val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var image: File? = null
        try {
            image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image
    }

    /**
     * Nothing shown resets this to true, so only the first focus of the ID input reveals the
     * confirm button and hint and hides complete.
     */
    internal var firstTimeShowCustomId = true

    /**
     * With no custom ID set, the editable input shows, prefilled with systemWid. Otherwise the
     * custom ID is shown read-only.
     */
    private fun setupId(user: WowoUserBean) {
        if (user.customWid.isNullOrEmpty()) {
            binding.idText.visibility = View.GONE
            binding.inputUserId.visibility = View.VISIBLE
            binding.inputUserId.setText(user.systemWid)
            binding.idOK.setOnClickListener {
                val text = binding.inputUserId.text
                // Only the length is tested here, 6 to 10 inclusive. Five characters shows the
                // toast; six sets idText at once and sends the request before the server replies.
                if (text.length in 6..10) {
                    binding.idText.text = text
                    model.setCustomId(text.toString())
                } else {
                    BaseToast.show("ID必须以字母开头，可使用6-10个字母、数字和下划线")
                }
            }
            binding.inputUserId.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    // 首次获得焦点时显示自定义 ID 的确认按钮和提示
                    if (hasFocus && firstTimeShowCustomId) {
                        firstTimeShowCustomId = false
                        binding.idOK.visibility = View.VISIBLE
                        binding.customHint.visibility = View.VISIBLE
                        binding.complete.visibility = View.GONE
                    }
                }
        } else {
            binding.idText.visibility = View.VISIBLE
            binding.inputUserId.visibility = View.GONE
            binding.idText.text = user.customWid
        }
    }

    private val listOption = listOf("拍照", "相册")
    /**
     * Created lazily on first tap because it needs a non-null context, which context!! forces at
     * that moment.
     */
    private val headPhotoDialog by lazy {
        WChangeHeadPhotoDialog(context!!, this, true)
    }

    override fun cancleClick() {
    }

    override fun initView() {
        // Looks up the first stored WowoUserBean whose wid equals the argument. No match leaves
        // bean null.
        bean = ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).query()
            .equal(WowoUserBean_.wid, args.wid).build().findFirst()
        displayUI()
    }

    override fun load() {
        setSoftUnspecified()
    }

    override fun observeData() {
        // On Error only the dialog is closed and the message shown, so the form stays as the user
        // left it for another try.
        model.alterProfileEvent.observe(this, WResultObserver {
            when (it) {
                is WResult.Error -> {
                    (activity as MainActivity).dismissDialog()
                    BaseToast.show(it.exception.message)
                }
                is WResult.Success<UserBean> -> {
                    // The current-user record holds only name and photo, with the nickname copied
                    // into userName. The full set of fields goes into bean below.
                    val user = ObjectBox.tryGetCurrentUserData()
                    user?.apply {
                        this.userName = it.data.user.nickName
                        this.headPhoto = it.data.user.headPhoto
                        ObjectBox.updateUserData(this)
                    }
                    bean?.run {
                        this.age = it.data.user.age
                        this.gender = it.data.user.gender
                        this.birthday = it.data.user.birthday
                        this.nickName = it.data.user.nickName
                        this.signature = it.data.user.signature
                        this.headPhoto = it.data.user.headPhoto
                        this.locatePlace = it.data.user.locatePlace
                        this.locatePlaceName = it.data.user.locatePlaceName
                        this.homeTown = it.data.user.homeTown
                        this.homeTownName = it.data.user.homeTownName
                        this.job = it.data.user.job
                        this.schoolName = it.data.user.schoolName
                        this.height = it.data.user.height
                        this.love = it.data.user.love
                        this.pet = it.data.user.pet
                        this.sport = it.data.user.sport
                        this.want = it.data.user.want
                        this.edu = it.data.user.edu
                        ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).put(this)
                    }
                    (activity as MainActivity).dismissDialog()
                    // The screen is left only after both records are saved, so the previous screen
                    // reads the updated data.
                    findNavController().navigateUp()
                }
                else -> {
                }
            }
        })
        // Loading shows the blocking dialog. Success and Error both dismiss it.
        model.setCustomIdResult.observe(this, WResultObserver {
            when (it) {
                is WResult.Loading -> {
                    (activity as MainActivity).showDialog("", true)
                }
                is WResult.Success<UserBean> -> {
                    (activity as MainActivity).dismissDialog()
                    // On success the read-only ID row comes back and the complete button that
                    // first focus hid is restored.
                    binding.idText.visibility = View.VISIBLE
                    binding.complete.visibility = View.VISIBLE
                    binding.inputUserId.visibility = View.GONE
                    binding.idOK.visibility = View.GONE
                    binding.customHint.visibility = View.GONE
                    BaseToast.show("自定义 ID 设置成功")
                    // The new IDs are written to both the current-user record and this screen's
                    // bean, so later reads by either path agree.
                    val user = ObjectBox.tryGetCurrentUserData()
                    user?.apply {
                        this.systemWid = it.data.user.systemWid
                        this.customWid = it.data.user.customWid
                        ObjectBox.updateUserData(this)
                    }
                    bean?.run {
                        this.systemWid = it.data.user.systemWid
                        this.customWid = it.data.user.customWid
                        ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).put(this)
                    }
                }

                is WResult.Error -> {
                    (activity as MainActivity).dismissDialog()
                    BaseToast.show(it.exception.message)
                }
                else -> {
                }
            }
        })
    }

    override fun initEvent() {
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.complete.setOnClickListener {
            //校验昵称必传
            if (binding.inpoutNikeName.text.toString().isEmpty()) {
                // The emptiness check uses the untrimmed text. The value sent below is trimmed.
                BaseToast.show("昵称不能为空")
                return@setOnClickListener
            }
            // 校验生日
            if (isEffectiveBirthday() != true) {
                return@setOnClickListener
            }
            // Turns the space-separated birthday into dash-separated form, for example "yyyy MM
            // dd" becomes "yyyy-MM-dd". The check above has already enforced that shape.
            val after = binding.inpoutBirthday.getRealText().replace(" ", "-")
            val bean = bean
            if (bean != null) {
                (activity as MainActivity).showDialog("资料更新中", true)
                // "1" is sent when the male button is the disabled, selected one. "2" is sent
                // otherwise.
                val gender = if (binding.male.isEnabled) "2" else "1"
                val nikeName = binding.inpoutNikeName.text.toString().trim()
                val escap = binding.inpoutEscapism.text.toString().trim()
                // Prefers the freshly cropped local file. Without one it sends the stored
                // headPhoto unchanged.
                var localOrNetMark = if (!TextUtils.isEmpty(localPhotoPath)) {
                    localPhotoPath
                } else {
                    bean.headPhoto
                }
                val job = binding.tvJob.text.toString().trim()
                val school = binding.tvSchool.text.toString().trim()
                // Sends no height, love, pet, sport, want or edu. Those are saved by the profile
                // card screens instead.
                model.alterProfile(
                    gender,
                    nikeName,
                    escap,
                    localOrNetMark!!,
                    after,
                    cityId.orEmpty(),
                    city.orEmpty(),
                    hometownId.orEmpty(),
                    hometown.orEmpty(),
                    job,
                    school,
                )
            }
        }
        // The two gender buttons toggle each other, so exactly one is disabled after any click.
        binding.male.setOnClickListener {
            binding.male.isEnabled = false
            binding.womale.isEnabled = true
        }
        binding.womale.setOnClickListener {
            binding.male.isEnabled = true
            binding.womale.isEnabled = false
        }
        // imTakePicture and album skip the dialog and call onItemClick directly with index 0 or 1.
        // takePicture and headHint open the dialog instead.
        binding.imTakePicture.setOnClickListener {
            onItemClick(listOption[0], 0)
        }
        binding.takePicture.setOnClickListener {
            if (!headPhotoDialog.isShowing) {
                headPhotoDialog.showDialog(listOption)
            }
        }
        binding.headHint.setOnClickListener {
            if (!headPhotoDialog.isShowing) {
                headPhotoDialog.showDialog(listOption)
            }
        }
        binding.album.setOnClickListener {
            onItemClick(listOption[1], 1)
        }
        // TooLongValidator gets 20 for the nickname and 36 for the signature, with callbacks that
        // do nothing here.
        binding.inpoutNikeName.addTextChangedListener(TooLongValidator(20) {})
        binding.inpoutEscapism.addTextChangedListener(TooLongValidator(36) {})
        // Each field opens ProfileCardActivity with its card key. The result returns with
        // CODE_SHOW_PROFILE_CARD.
        binding.tvHome.setOnClickListener {
            gotoProfileCard("home")
        }
        binding.tvCity.setOnClickListener {
            gotoProfileCard("locate")
        }
        binding.tvHeight.setOnClickListener {
            gotoProfileCard("height")
        }
        binding.tvRecent.setOnClickListener {
            gotoProfileCard("love")
        }
        binding.tvSport.setOnClickListener {
            gotoProfileCard("sport")
        }
        binding.tvEdu.setOnClickListener {
            gotoProfileCard("edu")
        }
        binding.tvPet.setOnClickListener {
            gotoProfileCard("pet")
        }
        binding.tvFriend.setOnClickListener {
            gotoProfileCard("want")
        }
    }

    /**
     * Intent to take picture
     */
    internal fun takePhoto() {
        // photoPath is recorded even if the file could not be made. The camera launches only when
        // a file exists, and the result handler rereads photoPath.
        val photoCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile: File? = getPhotoFile()
        photoPath = photoFile?.absolutePath
        if (photoFile != null) {
            val photoUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context!!,
                    AppContext.getPackageName() + ".fileprovider",
                    photoFile
                )
            } else {
                Uri.fromFile(photoFile)
            }
            photoCaptureIntent.putExtra("camerasensortype", 2)
            photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(photoCaptureIntent, CODE_TAKE_PHOTO)
        }
    }

    /**
     * Intent to go to album to select pictures
     */
    internal fun gotoAlbum() {
        //设置图片选择器，未做自定义样式
        Matisse.from(this@EditProfileFragment)
            .choose(MimeType.ofNormalImage(), false)
            .spanCount(4)
            .countable(true)
            .maxSelectable(1)
            .restrictOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            )
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { _, _ -> }
            .showSingleMediaType(true)
            .originalEnable(false)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { }
            .showVideoTab(false)
            .forResult(CODE_SELECT_PHOTO)
    }

    // 可见区域变化时（键盘收起或弹出）刷新资料完善度
    private val mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // A change in the frame's bottom edge means the keyboard opened or closed. Other
            // layout passes are ignored.
            val rect = Rect()
            binding.container.getWindowVisibleDisplayFrame(rect)
            // The stored frame starts as an empty Rect with bottom 0, so the first real layout
            // always triggers an update.
            if (rect.bottom != mLastWindowVisibleDisplayFrame.bottom) {
                mLastWindowVisibleDisplayFrame = rect
                updateProfileProcess()
            }
        }

    override fun onDestroyView() {
        // Uses null-safe calls because the activity may already be gone by this point.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
        super.onDestroyView()
    }

    /**
     * Returns false after showing one toast for the first failed check. The checks run in order:
     * length, then strict date parse, then age range.
     */
    private fun isEffectiveBirthday(): Boolean? {
        var isCheckPass = true
        val text = binding.inpoutBirthday.getRealText()
        // The expected shape is "yyyy MM dd", exactly 10 characters including the two spaces.
        if (text.length != 10) {
            BaseToast.show("请输入正确长度的生日")
            isCheckPass = false
        }
        if (isCheckPass) {
            val sdf = SimpleDateFormat("yyyy MM dd")
            try {
                // Strict parsing rejects out-of-range values such as month 13 or day 32 instead of
                // rolling them over.
                sdf.isLenient = false
                sdf.parse(text)
            } catch (e: ParseException) {
                BaseToast.show("日期输入不合法")
                isCheckPass = false
            }
        }
        if (isCheckPass) {
            val birthYear = BaseTypeUtils.stoi(text.split(" ")[0])
            // Age is calculated from years alone. A birth year 18 years before the current year
            // passes even if the birthday has not yet come this year, and 17 years fails.
            val age = Calendar.getInstance()[Calendar.YEAR] - birthYear
            isCheckPass = age in 18..100
            if (!isCheckPass) {
                BaseToast.show("请填写有效的年龄信息")
            }
        }
        return isCheckPass
    }

    private fun gotoProfileCard(card: String) {
        // The card key under "profile.card" picks which field ProfileCardActivity edits.
        val intent = Intent(context, ProfileCardActivity::class.java)
        intent.putExtra("profile.card", card)
        startActivityForResult(intent, CODE_SHOW_PROFILE_CARD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Any result other than RESULT_OK, including a cancelled camera or cropper, is dropped
            // before the request code is checked.
            resultCode != Activity.RESULT_OK -> {
                return
            }
            // Matisse returns a list of paths, and only the first one is used, which suits
            // maxSelectable(1).
            data != null && requestCode == CODE_SELECT_PHOTO -> {
                val path = Matisse.obtainPathResult(data)?.getOrNull(0)
                path?.let {
                    // Images not larger than 400 in width and height are rejected before cropping.
                    if (ImageUtil.isImageWidthHeightLargeThan(it, 400)) {
                        startCropImage(it)
                    } else {
                        BaseToast.show("请选择更清晰的照片")
                    }
                }
            }
            // The camera writes to photoPath through EXTRA_OUTPUT, so this branch reads the file
            // rather than data, which may be null.
            requestCode == CODE_TAKE_PHOTO -> {
                val path = photoPath
                if (!path.isNullOrEmpty() && File(path).exists()) {
                    startCropImage(path)
                }
            }
            // By now startCropImage has pointed photoPath at the crop output, so this loads the
            // cropped image, not the original photo.
            requestCode == CODE_CROP_PHOTO -> {
                val cropResultPath = photoPath
                if (!cropResultPath.isNullOrEmpty() && File(cropResultPath).exists()) {
                    processFace(cropResultPath)
                }
            }
            // CODE_SHOW_PROFILE_CARD must match the request code in gotoProfileCard and stay clear
            // of the 1000 to 1002 photo codes.
            requestCode == CODE_SHOW_PROFILE_CARD && resultCode == Activity.RESULT_OK -> {
                // The returned bean's fields overwrite only the card-editable fields of the local
                // bean, and the result is saved to the box.
                val wowUserBean: WowoUserBean? = data?.getParcelableExtra("profile.car.user")
                val gotoMyProfile: Boolean = data?.getBooleanExtra("profile.goto.my.profile", false) ?: false
                wowUserBean?.let {
                    bean?.apply {
                        this.locatePlace = wowUserBean.locatePlace
                        this.locatePlaceName = wowUserBean.locatePlaceName
                        this.homeTown = wowUserBean.homeTown
                        this.homeTownName = wowUserBean.homeTownName
                        this.job = wowUserBean.job
                        this.schoolName = wowUserBean.schoolName
                        this.height = wowUserBean.height
                        this.love = wowUserBean.love
                        this.pet = wowUserBean.pet
                        this.sport = wowUserBean.sport
                        this.want = wowUserBean.want
                        this.edu = wowUserBean.edu
                        ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).put(this)
                    }
                }
                // With "goto" as the from argument, the app opens the current user's profile.
                // Otherwise it simply goes back. The current user id must exist because of the !!.
                if (gotoMyProfile) {
                    if (TextUtils.equals(args.from, "goto")) {
                        val senderId = ObjectBox.tryGetCurrentUserId()!!
                        findNavController().navigate(
                            MainNavGraphDirections.actionGlobalUserProfile(
                                senderId,
                                "card",
                            )
                        )
                    } else {
                        findNavController().navigateUp()
                    }
                } else {
                    // Refreshes the form from the updated bean, which also updates the location
                    // fields sent on submit.
                    displayUI()
                }
            }
        }
    }

    /**
     * The source path is passed as the input. photoPath is replaced by a new empty file for the
     * cropper to write into. If that file cannot be created, no crop starts.
     */
    private fun startCropImage(path: String) {
        photoPath = (getPhotoFile() ?: return).absolutePath
        (context as Activity).overridePendingTransition(0, 0)
        val i = Intent(context, ImageDecorateActivity::class.java)
        // Asks the cropper for a 1:1 aspect ratio with a minimum size of 300.
        i.putExtra("aspectY", 1)
        i.putExtra("aspectX", 1)
        i.putExtra("minsize", 300)
        i.putExtra("inputFilePath", path)
        i.putExtra("outputFilePath", photoPath)
        startActivityForResult(i, CODE_CROP_PHOTO)
    }

    /**
     * A missing file is ignored, so localPhotoPath is set only for an image that exists.
     */
    internal fun loadLocalImage(path: String) {
        val file = File(path)
        if (!file.exists()) {
            return
        }
        localPhotoPath = path
        ImageLoadUtils.loadImage(binding.avatar, path)
    }

    private fun processFace(it: String) {
        // Ends on the main thread because loadLocalImage touches views.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loadLocalImage(it)
            }
        }
    }

    override fun onPause() {
        //不分页面，都把键盘隐藏
        KeyBoardUtil.hideSoftKeyboardNotAlways(activity)
        super.onPause()
    }

    /**
     * Index 0 asks for camera permission and then takes a photo. Index 1 asks for the storage
     * permissions and then opens the album. Any other index does nothing. Denial shows a dialog
     * pointing to app settings.
     */
    override fun onItemClick(text: String, index: Int) {
        when (index) {
            0 -> {
                AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.CAMERA")
                    .onGranted { permissions ->
                        takePhoto()
                    }.onDenied { permissions ->
                        showPermissionDiaog("请在“对眼app”应用设置中打开 相机权限")
                    }
                    .start()
            }
            1 -> {
                AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .onGranted { permissions ->
                        gotoAlbum()
                    }.onDenied { permissions ->
                        showPermissionDiaog("请在“对眼app”应用设置中打开 存储权限")
                    }
                    .start()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is paired with the removal in onDestroyView; the listener reads binding, so it needs
        // the view.
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        // updateProfileProcess exits early unless the fragment is resumed, so this call covers any
        // earlier refresh that was skipped.
        updateProfileProcess()
    }

    internal fun updateProfileProcess() {
        // Skips the work until the fragment has a context and is resumed.
        if (context == null || !isResumed) {
            return
        }
        var processStep = 0
        val signature = binding.inpoutEscapism.text.toString().trim()
        val job = binding.tvJob.text.toString().trim()
        val school = binding.tvSchool.text.toString().trim()
        val locate = binding.tvCity.text.toString().trim()
        val home = binding.tvHome.text.toString().trim()
        val height = binding.tvHeight.text.toString().trim()
        val love = binding.tvRecent.text.toString().trim()
        val pet = binding.tvPet.text.toString().trim()
        val sport = binding.tvSport.text.toString().trim()
        val want = binding.tvFriend.text.toString().trim()
        val edu = binding.tvEdu.text.toString().trim()
        // Five points are always counted. Each of the eleven optional fields adds one when its
        // trimmed text is non-empty, for a maximum of 16.
        processStep = processStep.plus(5)
        if (!TextUtils.isEmpty(signature)) {
            processStep+=1
        }
        if (!TextUtils.isEmpty(job)) {
            processStep+=1
        }
        if (!TextUtils.isEmpty(school)) {
            processStep+=1
        }
        if (!TextUtils.isEmpty(locate)) {
            processStep+=1
        }
        if (!TextUtils.isEmpty(home)) {
            processStep+=1
        }
        if (!TextUtils.isEmpty(height)) {
            processStep+=1
        }
        if (!TextUtils.isEmpty(love)) {
            processStep+=1
        }
        if (!TextUtils.isEmpty(pet)) {
            processStep+=1
        }
        if (!TextUtils.isEmpty(sport)) {
            processStep+=1
        }
        if (!TextUtils.isEmpty(want)) {
            processStep+=1
        }
        if (!TextUtils.isEmpty(edu)) {
            processStep+=1
        }
        // Scales the count to a percentage, truncating. For example, 5 base points plus 3 fields
        // gives 8×100/16 = 50, base alone gives 31, and all fields give 100.
        processStep = (processStep * 100 / 16f).toInt()
        // Only a full 100 switches the label colour and the bar drawable to the highlight
        // versions.
        binding.fillProcess.setTextColor(ContextCompat.getColor(context!!,if(processStep == 100) {R.color.wowo_ffffeabf} else {R.color.wowo_main_white}))
        binding.processBar.progressDrawable =
            ContextCompat.getDrawable(context!!,if(processStep == 100) {R.drawable.horizontal_progress_drawable_ffeabf} else {R.drawable.horizontal_progress_drawable})
        binding.processBar.progress = processStep
        binding.fillProcess.text = String.format("资料完善度 %d", processStep) + "%"
    }

    companion object {
        /**
         * These request codes tell apart the album, camera and crop results in onActivityResult.
         */
        const val CODE_SELECT_PHOTO = 1000
        const val CODE_TAKE_PHOTO = 1001
        const val CODE_CROP_PHOTO = 1002
    }
}
