/*
 * Shows the blacklist success toast in the context of a ProfileLayout.
 */
package com.talvetra.wowos.profile

import app.toast.BaseToast

fun ProfileLayout.addBlackSucceeded() {

    BaseToast.show("拉黑成功")


}
