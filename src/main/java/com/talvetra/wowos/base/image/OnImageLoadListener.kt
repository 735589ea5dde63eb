/*
 * Callback reporting an image load's bitmap, or its possibly null exception.
 */
package com.talvetra.wowos.base.image

import android.graphics.Bitmap

interface OnImageLoadListener{
    fun onLoadFinish(bitmap: Bitmap)
    fun onLoadFailed(e:Exception?)
}
