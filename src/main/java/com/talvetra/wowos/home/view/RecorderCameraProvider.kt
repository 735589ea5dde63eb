/*
 * Each invoke creates a new CameraController from RecorderSdk with mirroring turned off;
 * RecordFragment's lazy recorder calls it once.
 */
package com.talvetra.wowos.home.view

import app.camera3.CameraController
import app.camera3.RecorderSdk

object RecorderCameraProvider : () -> CameraController {
    override fun invoke(): CameraController = RecorderSdk.createCameraController().apply {
        setMirror(false)
    }
}
