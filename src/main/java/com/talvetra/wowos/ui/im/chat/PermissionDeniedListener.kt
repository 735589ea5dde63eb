package com.talvetra.wowos.ui.im.chat

import app.toast.b
import j.r.a.a

object PermissionDeniedListener : a<List<String>> {

  /**
   * The permission list is not read, so it may be null.
   */
  override fun onAction(permissions: List<String>?) {
    b.e("权限申请失败，请稍后在设置页添加权限")
  }
}
