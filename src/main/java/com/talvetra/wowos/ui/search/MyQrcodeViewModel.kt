/*
 * Supports the QR code screen in three ways. It fetches the current user's info into LiveData
 * through the UCGetUserInfoForce use case. It renders a View into a bitmap on a white background,
 * either at the view's current size or after forcing a size. It also writes a bitmap to a new temp
 * file with a .jpg suffix under FileUtil.sdPicture on the IO dispatcher. The launched coroutines
 * run in viewModelScope, so they are cancelled when this ViewModel is cleared.
 */
package com.talvetra.wowos.ui.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.lifecycle.LiveData
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.domain.im.UCGetUserInfoForce
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.storage.FileUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyQrcodeViewModel(
    val case: UCGetUserInfoForce
) : ViewModel() {

    /**
     * Only the use case writes this backing field; observers see it through the read-only
     * userResult.
     */
    private val _userResult = MutableLiveData<WResult<WowoUserBean>>()
    val userResult: LiveData<WResult<WowoUserBean>>
        get() = _userResult

    /**
     * Builds a prefix from the current time in yyyyMMdd_HHmmss form. createTempFile adds random
     * characters and ".jpg", so two saves in the same second still get different files. Returns
     * null if the file cannot be created.
     */
    private fun getPhotoFile(): File? {
        val time: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val fileName = "jpg_${time}_"
        var imageFile: File? = null
        try {
            imageFile = File.createTempFile(
                fileName,
                ".jpg",
                File(FileUtil.sdPicture)
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return imageFile
    }

    /**
     * Uses the view's current width and height. A view that has not been laid out has size 0, and
     * Bitmap.createBitmap throws IllegalArgumentException for a zero size.
     */
    fun createBitmap(v: View): Bitmap {
        val src = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(src)
        // Fills the canvas first so transparent parts of the view come out white, not transparent.
        c.drawColor(Color.WHITE)
        v.draw(c)
        return src
    }

    // Measures and lays out the view at the given size before drawing it.
    fun createBitmapInflate(
        v: View,
        width: Int = UIUtils.dipToPx(375f),
        height: Int = UIUtils.dipToPx(667f)
    ): Bitmap {
        // EXACTLY forces the given pixel size whatever the view's layout params say. The defaults
        // are 375 by 667 dp, converted to pixels.
        v.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        // Layout is needed so v.width and v.height take the measured size; without it the bitmap
        // would use the old, possibly zero, size.
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val src = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(src)
        c.drawColor(Color.WHITE)
        v.draw(c)
        return src
    }

    /**
     * Runs on Dispatchers.IO. If getPhotoFile returns null, nothing is saved and the caller is not
     * told.
     */
    fun doSaveBitmap(context: Context?, bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            getPhotoFile()?.let {
                FileUtil.saveBitmap(bitmap, it.absolutePath)
            }
        }
    }

    fun getMyInfo() {
        viewModelScope.launch {
            // With no current user id, nothing is fetched and userResult keeps its last value.
            ObjectBox.tryGetCurrentUserId()?.let {
                // The use case is invoked as a function, given the id and the MutableLiveData to
                // publish into.
                case(it, _userResult)
            }
        }
    }
}
