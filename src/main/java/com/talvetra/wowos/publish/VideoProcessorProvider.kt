/*
 * Obtains a VideoPlayer from RecorderSdk.createVideoPlayer each time it is invoked.
 */
package com.talvetra.wowos.publish

import app.camera3.RecorderSdk
import app.camera3.VideoPlayer

object VideoProcessorProvider : () -> VideoPlayer {

    override fun invoke(): VideoPlayer {
        return RecorderSdk.createVideoPlayer()
    }

}
