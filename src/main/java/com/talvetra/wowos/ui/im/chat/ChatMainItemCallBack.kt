/*
 * Handles taps and long presses on chat messages shown by ChatMainFragment. A tap on a message
 * linked to a feed finds that feed in the view model's feed list and navigates with the whole list
 * and the found position. A long press opens a bottom dialog whose options depend on the message
 * type. The chosen label is routed back to the fragment's copy, recall or delete handler. The
 * fragment's SELECT_* strings serve both as dialog labels and as the keys matched on selection.
 */
package com.talvetra.wowos.ui.im.chat

import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import com.talvetra.wowos.MainNavGraphDirections
import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.ui.CommonDialogClickListener
import com.talvetra.wowos.base.ui.WCommonBottomDialog
import com.talvetra.wowos.base.util.BeanUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.ui.im.ItemCallBack
import app.toast.BaseToast

class ChatMainItemCallBack(private val fragment: ChatMainFragment) :
  ItemCallBack<WMessage> {
  override fun onItemClick(data: WMessage, view: View) {
    if (TextUtils.isEmpty(data.feedId)) {
      return
    }
    if (!BeanUtils.isFeedValid(data.feedItem.target)) {
      BaseToast.show("这个随拍已被删除")
      return
    }
    // Index of the last feed in the list matching the message's feed.
    var index = -1
    // The loop does not stop at a match, so duplicates resolve to the last one. Example: fids [a,
    // b, a] with feedId a give index 2. A null list leaves index at -1.
    fragment.viewModel.feedLiveData.value?.forEachIndexed { i, feed ->
      if (TextUtils.equals(feed.fid, data.feedId)) {
        index = i
      }
    }
    // Reached when the feed list is null or holds no feed with this fid.
    if (index == -1) {
      BaseToast.show("数据错误")
      WowoLog.e(Exception("数据错误"))
      return
    }
    // The index found above refers to this same list, so both must come from the same feedLiveData
    // value.
    val array: Array<FeedBean>? = fragment.viewModel.feedLiveData.value?.toTypedArray()
    val navDirections =
      MainNavGraphDirections.actionGlobalChatSecondFragment(
        array,
        index,
        fragment.sessionId,
        false,
        "chat"
      )
    fragment.findNavController().navigate(navDirections)
  }

  override fun onItemLongClick(data: WMessage) {
    when (data.messageType) {
      WowoIm.TYPE_TEXT -> {
        val dialog =
          WCommonBottomDialog(
            fragment.context!!,
            object : CommonDialogClickListener {
              override fun onItemClick(content: String, position: Int) {
                if (content == fragment.SELECT_COPY) {
                  fragment.onCopyMessage(data)
                } else if (content == fragment.SELECT_RECALL_MESSAGE) {
                  fragment.onRecallMessage(data)
                } else if (content == fragment.SELECT_DELETE_MESSAGE) {
                  fragment.onDeleteMessage(data)
                }
              }

              // Cancelling the dialog does nothing.
              override fun cancleClick() {}
            },
            true
          )
        // Text messages always offer copy first, then recall and delete when their conditions
        // hold.
        val options = mutableListOf<String>()
        options.add(fragment.SELECT_COPY)
        // Recall is only offered within two minutes of the message time.
        if (data.status == 4 &&
            data.isMine &&
            System.currentTimeMillis() - data.time < 120000L
        ) {
          // Example: with time 1,000,000 and now 1,119,999 the gap is 119,999 ms, so recall is
          // added. At now 1,120,000 it is not.
          options.add(fragment.SELECT_RECALL_MESSAGE)
        }
        // Delete is offered only for messages whose isVirtual is 0.
        if (data.isVirtual == 0) {
          options.add(fragment.SELECT_DELETE_MESSAGE)
        }
        dialog.showDialog(options)
      }
      WowoIm.TYPE_IMAGE -> {
        val dialog =
          WCommonBottomDialog(
            fragment.context!!,
            object : CommonDialogClickListener {
              override fun onItemClick(content: String, position: Int) {
                // Copy is never offered for images, so this check only filters out a copy label.
                if (content != fragment.SELECT_COPY) {
                  if (content == fragment.SELECT_RECALL_MESSAGE) {
                    fragment.onRecallMessage(data)
                  } else if (content == fragment.SELECT_DELETE_MESSAGE) {
                    fragment.onDeleteMessage(data)
                  }
                }
              }

              override fun cancleClick() {}
            },
            true
          )
        val options = mutableListOf<String>()
        // Image messages always offer delete, and never copy.
        options.add(fragment.SELECT_DELETE_MESSAGE)
        // Recall is only offered within two minutes of the message time.
        if (data.status == 4 &&
            data.isMine &&
            System.currentTimeMillis() - data.time < 120000L
        ) {
          options.add(fragment.SELECT_RECALL_MESSAGE)
        }
        dialog.showDialog(options)
      }
    }
  }
}
