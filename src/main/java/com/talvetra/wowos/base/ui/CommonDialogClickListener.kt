/*
 * Receives a dialog's chosen item text and index, or its cancel.
 */
package com.talvetra.wowos.base.ui

interface CommonDialogClickListener {
    //点击列表item项
    fun onItemClick(text: String, index: Int)

    //点击关闭按钮
    fun cancleClick()
}
