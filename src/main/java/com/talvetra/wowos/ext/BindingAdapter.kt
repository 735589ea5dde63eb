/*
 * Loads into the ImageView whatever WowoKit.getPhotoS returns for the image id.
 */
package com.talvetra.wowos.ext

import android.widget.ImageView

import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.image.ImageLoadUtils

fun loadImageView(progressBar: ImageView, imageId: String) {
    ImageLoadUtils.loadImage(progressBar, WowoKit.getPhotoS(imageId))
}
