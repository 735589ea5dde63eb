/*
 * Pages through one of three list use cases, picked by viewIndex, ten items per request, and every
 * list writes into the same LiveData.
 */
package com.talvetra.wowos.profile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.FeedOParam
import com.talvetra.wowos.base.domain.feed.ReqFeedBrowseList
import com.talvetra.wowos.base.domain.feed.ReqFeedChatList
import com.talvetra.wowos.base.domain.feed.ReqFeedLikeList
import kotlinx.coroutines.launch

class UserMessageModel(
    val chatRepository: ReqFeedChatList,
    val likeRepository: ReqFeedLikeList,
    val browseRepository: ReqFeedBrowseList
) : ViewModel() {

    val _userData = MutableLiveData<WResult<UserListBean>>()
    val userData: LiveData<WResult<UserListBean>> get() = _userData
    /**
     * All three lists share this page counter. Switching viewIndex without loadMore false
     * continues the previous list's page count.
     */
    var index = 0
    fun loadMessage(fid: String = "", viewIndex: Int, loadMore: Boolean = true) {
        viewModelScope.launch {
            if (loadMore){
                index++
            }else{
                index = 0
            }
            // The offset is index times ten. A reset asks for offset 0, and the first load-more
            // after it asks for offset 10. A viewIndex outside 0 to 2 still changes index but
            // sends no request.
            val param = FeedOParam(fid, index * 10, 10)
            when (viewIndex) {
                0 -> chatRepository.invoke(param, _userData)
                1 -> likeRepository.invoke(param, _userData)
                2 -> browseRepository.invoke(param, _userData)
            }
        }

    }
}
