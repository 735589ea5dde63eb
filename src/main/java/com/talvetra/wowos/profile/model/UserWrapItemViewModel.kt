/*
 * Loads pages of user lists into one shared LiveData and picks the use case from a type code.
 * getUserListList moves a single page counter and builds a RequestParam from it. It then hands
 * that param and _userData to the chosen use case, which delivers the WResult that observers read
 * through userData. The counter is shared by every type, so a call only starts from the beginning
 * when loadMore is false.
 */
package com.talvetra.wowos.profile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.RequestParam
import com.talvetra.wowos.base.domain.user.UCFansList
import com.talvetra.wowos.base.domain.user.UCFollowList
import com.talvetra.wowos.base.domain.user.UCFriendList
import com.talvetra.wowos.base.domain.user.UCQueryLikeUserList
import com.talvetra.wowos.base.domain.user.UCViewList
import kotlinx.coroutines.launch

class UserWrapItemViewModel(
    val friend: UCFriendList,
    val follow: UCFollowList,
    val fans: UCFansList,
    val viewlist: UCViewList,
    val queryUserList: UCQueryLikeUserList
) : ViewModel() {

    /**
     * Page counter for the next request, shared across all type values and changed only inside
     * getUserListList.
     */
    private var index = 0
    val _userData = MutableLiveData<WResult<UserListBean>>()

    /**
     * Read-only view of the same object as _userData, so values posted there reach observers of
     * userData.
     */
    val userData = _userData as LiveData<WResult<UserListBean>>

    /**
     * 0 : 好友 friend
     * 1 : 关注 follow
     * 2 : 粉丝 fans
     */
    fun getUserListList(type: Int, loadMore: Boolean = true) {
        viewModelScope.launch {
            // The counter changes before the request is built: after a refresh (loadMore=false,
            // index 0 → RequestParam(0, 10)), the next load-more call makes index 1 →
            // RequestParam(10, 10).
            if (loadMore) {
                index++
            } else {
                index = 0
            }
            val param = RequestParam(index * 10, 10)
            when (type) {
                0 -> {
                    // 好友
                    friend.invoke(param, _userData)
                }

                1 -> {
                    // 关注
                    follow.invoke(param, _userData)
                }

                2 -> {
                    // 粉丝
                    fans.invoke(param, _userData)
                }

                // Type 3 and every unlisted type go to queryUserList.
                3 -> {
                    queryUserList.invoke(param, _userData)
                }

                else -> {
                    queryUserList.invoke(param, _userData)
                }
            }
        }
    }
}
