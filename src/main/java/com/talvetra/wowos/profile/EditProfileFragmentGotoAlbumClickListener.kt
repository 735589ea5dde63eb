/*
 * Asks for storage read and write permissions on click, then opens the album if granted. If
 * denied, it shows a dialog telling the user to enable storage in the app's settings.
 */
package com.talvetra.wowos.profile

import android.view.View
import com.yanzhenjie.permission.AndPermission

/**
 * 点击后申请存储读写权限，授权后打开相册
 */
class EditProfileFragmentGotoAlbumClickListener(
    private val fragment: EditProfileFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AndPermission.with(fragment).runtime()
            .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            .onGranted {
                fragment.gotoAlbum()
            }
            .onDenied {
                fragment.showPermissionDiaog("请在“对眼app”应用设置中打开 存储权限")
            }
            .start()
    }
}
