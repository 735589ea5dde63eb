/*
 * Keeps a page index and a timeStamp, builds a ViewListRequestParam from them, and passes it
 * together with _userData to ucViewList. Callers observe the results through the read-only
 * userData.
 */
package com.talvetra.wowos.ui.newfans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.ViewListRequestParam
import com.talvetra.wowos.base.domain.user.UCNewFollowList
import kotlinx.coroutines.launch

class NewFansModel constructor(val ucViewList: UCNewFollowList) : ViewModel() {

  private var index = 0

  var timeStamp: Long = 0

  val _userData = MutableLiveData<WResult<UserListBean>>()

  val userData: LiveData<WResult<UserListBean>>
    get() = _userData

  fun loadMessage(loadMore: Boolean = true) {
    viewModelScope.launch {
      if (loadMore) {
        index += 1
      } else {
        index = 0
      }
      // pages of 10 entries each
      val param = ViewListRequestParam(index*10, 10, timeStamp)
      ucViewList(param, _userData )
    }
  }


}
