/*
 * Asks RecorderSdk.createImageProcessor for an ImageProcessor on every invocation and returns the
 * result.
 */
package com.talvetra.wowos.publish

import app.camera3.ImageProcessor
import app.camera3.RecorderSdk

object ImageProcessorProvider : () -> ImageProcessor {

    override fun invoke(): ImageProcessor {
        return RecorderSdk.createImageProcessor()
    }

}
