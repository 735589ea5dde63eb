/*
 * Permission action that shows a fixed toast whenever the request is denied, whatever list is
 * passed.
 */
package com.talvetra.wowos.ui.im.chat

import app.toast.BaseToast
import com.yanzhenjie.permission.Action

object PermissionDeniedListener : Action<List<String>> {

  override fun onAction(permissions: List<String>?) {
    BaseToast.show("权限申请失败，请稍后在设置页添加权限")
  }
}
