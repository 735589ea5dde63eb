/*
 * Reacts to a video synthesis error by showing a failure toast and dismissing the fragment's
 * loading indicator, both posted to the UI thread.
 */
package com.talvetra.wowos.publish

import app.camera.callback.AudioConfig
import com.talvetra.wowos.base.util.task.AccountHelper
import app.toast.BaseToast

class MakeVideoErrorListener constructor(private val fragment: PublishFragment) : AudioConfig {

    /**
     * 视频合成失败
     */
    override fun onErrorCallback(errorType: Int, errorCode: Int, errorMsg: String) {
        AccountHelper.runOnUiThread {
            BaseToast.show("合成失败")
            fragment.dismissLoading()
        }
    }

}
