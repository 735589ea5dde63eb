/*
 * Receives WeChat's callbacks. Both a fresh start and a new intent pass the intent to the shared
 * API's handleIntent, which calls back into onResp. An auth response becomes a success carrying
 * its code, or an error carrying WeChat's message, posted to WXliveData.wxmessage. The activity
 * finishes after any response.
 */
package com.talvetra.wowos.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.weixin.WXliveData
import com.talvetra.wowos.base.weixin.WeixinApi
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat calls back here with the result of a request (sign-in or share). A sign-in's code goes
 * to WXliveData.wxmessage, which the login screen observes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeixinApi.get().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent() in step with the intent being handled.
        setIntent(intent)
        WeixinApi.get().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // postValue can be called off the main thread, and observers receive the value on
                // the main thread.
                WXliveData.wxmessage.postValue(WResult.Success(resp.code))
            } else {
                WXliveData.wxmessage.postValue(WResult.Error(Exception(resp.errStr ?: "微信授权失败")))
            }
        }
        finish()
    }
}
