/*
 * Keeps the new-friends request list and handles accepting a request, launching each call in
 * viewModelScope so the work is cancelled when the ViewModel is cleared. loadFriendRequestList
 * hands friendRequestLiveData to UCRequestList for the result, and agreeRequest reloads the list
 * after a successful FriendOption call.
 */
package com.talvetra.wowos.ui.notify

import app.toast.BaseToast
import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.FriendOptionParam
import com.talvetra.wowos.base.data.RequestParam
import com.talvetra.wowos.base.domain.friend.UCRequestList
import com.talvetra.wowos.base.domain.user.FriendOption
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NewFriendsViewModel(
  val requestList: UCRequestList,
  val friendOption: FriendOption,
) : ViewModel() {

  val friendRequestLiveData = MutableLiveData<WResult<UserListBean>>()

  /**
   * A call with no argument, such as the reload after a successful agree, always uses
   * RequestParam(0, 50) rather than any param passed earlier.
   */
  fun loadFriendRequestList(param: RequestParam = RequestParam(0, 50)) {
    viewModelScope.launch {
      requestList(param, friendRequestLiveData)
    }
  }

  fun agreeRequest(param: FriendOptionParam) {
    viewModelScope.launch {
      // Results other than Success and Error are ignored.
      when (val result = friendOption.executeNow(param)) {
        is WResult.Success -> {
          BaseToast.show("操作成功")
          loadFriendRequestList();
        }
        is WResult.Error -> {
          BaseToast.show(result.exception.message)
        }
        else -> {}
      }
    }
  }
}
