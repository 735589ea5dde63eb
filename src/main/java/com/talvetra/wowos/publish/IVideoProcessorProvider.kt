/*
 * Asks RecorderSdk.createVideoPlayer for a VideoPlayer on every invocation and returns the result.
 */
package com.talvetra.wowos.publish

import app.camera3.RecorderSdk
import app.camera3.VideoPlayer

object IVideoProcessorProvider : () -> VideoPlayer {

    override fun invoke(): VideoPlayer {
        return RecorderSdk.createVideoPlayer()
    }

}
