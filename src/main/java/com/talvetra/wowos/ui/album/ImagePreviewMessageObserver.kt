/*
 * Reacts to changes in the previewed message list, looking only at its first entry. Status 1 shows
 * a single-button alert whose button leaves the screen. An original that is not yet loaded reveals
 * the see-origin button with its size, and an original that is loaded switches the fragment to the
 * large URL. It writes straight into the fragment's binding, args and imageUrl, so the binding
 * must already be inflated when a change arrives.
 */
package com.talvetra.wowos.ui.album

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.image.ImageLoadUtils
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.ui.dialog.MAlertDialog

class ImagePreviewMessageObserver(private val fragment: ImagePreviewFragment) : Observer<List<WMessage>?> {
    override fun onChanged(message: List<WMessage>?) {
        if (null != message) {
            var mess = message?.getOrNull(0)
            if (mess != null) {
                // status 1: the message was recalled
                if (mess!!.status == 1) {
                    val dialog =
                        MAlertDialog.makeSingleButtonDialog(
                            fragment.activity,
                            "消息已被撤回",
                            DialogInterface.OnClickListener { dialog, which ->
                                fragment.findNavController().popBackStack()
                            })
                    dialog.setTitle("提示")
                    // With both cancel paths off, only the button closes the alert, so the user
                    // has to leave the screen.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    fragment.showDialog(dialog!!)
                }
                if (mess != null && mess!!.isOrigin && !mess!!.isOriginLoaded) {
                    fragment.binding.seeOrigin.visibility = View.VISIBLE
                    // Size is in decimal megabytes: 2,345,678 bytes gives 2.345678, shown as "2.3
                    // M".
                    val size = mess!!.fileSizeLong / 1000000f
                    val shortSize = String.format("%.1f", size)
                    fragment.binding.seeOrigin.text = "查看原图 ${shortSize} M"

                }

                // This check and the one above are mutually exclusive on isOriginLoaded, but
                // neither depends on the recall check.
                if (mess != null && mess!!.isOriginLoaded ) {
                    fragment.imageUrl = WowoKit.getPhotoB(fragment.args.guid)
                    ImageLoadUtils.loadImage(fragment.binding.touchImageView, fragment.imageUrl)
                }
            }
        }
    }
}
