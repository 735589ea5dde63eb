/*
 * Loads pages of one of two user lists, picked by isLikeList, and posts each result into
 * _userData, which the UI reads through userData. loadMessage sends the call to loadLikeList or
 * loadViewList, and both share one page counter, so changing lists keeps the current page unless
 * loadMore is false.
 */
package com.talvetra.wowos.ui.viewlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.RequestParam
import com.talvetra.wowos.base.data.ViewListRequestParam
import com.talvetra.wowos.base.domain.user.UCQueryLikeUserList
import com.talvetra.wowos.base.domain.user.UCViewList
import kotlinx.coroutines.launch

class ViewListModel(val ucViewList: UCViewList, val likeList: UCQueryLikeUserList) : ViewModel() {

    /**
     * Page counter shared by both lists; each request asks for 10 items starting at offset index *
     * 10.
     */
    private var index: Int = 0
    val _userData = MutableLiveData<WResult<UserListBean>>()
    var timeStamp: Long = 0L
    var isLikeList: Boolean = false
    val userData: LiveData<WResult<UserListBean>>
        get() = _userData

    fun loadLikeList(loadMore: Boolean = true) {
        viewModelScope.launch {
            if (loadMore) {
                // The counter is raised before the request, so loadMore true from index 0 requests
                // offset 10, while loadMore false requests offset 0.
                index ++
            } else {
                index = 0
            }
            likeList(RequestParam(index * 10, 10), _userData)
        }
    }

    fun loadMessage(loadMore: Boolean = true){
        if (isLikeList) {
            loadLikeList(loadMore)
        } else {
            loadViewList(loadMore)
        }
    }

    fun loadViewList(loadMore: Boolean = true) {
        viewModelScope.launch {
            if (loadMore) {
                index ++
            } else {
                index = 0
            }
            // Only view-list requests carry timeStamp; like-list requests send just the offset and
            // page size.
            ucViewList(ViewListRequestParam(index * 10, 10, timeStamp), _userData)
        }
    }

}
