/*
 * Asks for the camera permission on click, then takes a photo if granted. If denied, it shows a
 * dialog telling the user to enable the camera in the app's settings.
 */
package com.talvetra.wowos.profile

import android.view.View
import com.yanzhenjie.permission.AndPermission

/**
 * 点击后申请相机权限，授权后拍照
 */
class EditProfileFragmentTakePhotoClickListener(
    private val fragment: EditProfileFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AndPermission.with(fragment)
            .runtime()
            .permission("android.permission.CAMERA")
            .onGranted {
                fragment.takePhoto()
            }
            .onDenied {
                fragment.showPermissionDiaog("请在“对眼app”应用设置中打开 相机权限")
            }
            .start()
    }
}
