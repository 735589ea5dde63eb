package com.talvetra.wowos.ui.im.chat

import app.toast.BaseToast
import j.r.a.a

object PermissionDeniedListener : a<List<String>> {

  /**
   * The permission list is not read, so it may be null.
   */
  override fun onAction(permissions: List<String>?) {
    BaseToast.show("权限申请失败，请稍后在设置页添加权限")
  }
}
