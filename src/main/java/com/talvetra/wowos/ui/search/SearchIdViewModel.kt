/*
 * Search and follow calls each launch a coroutine in viewModelScope, which is cancelled when the
 * ViewModel is cleared, and hand the input and a private MutableLiveData to a use case; observers
 * read results only through the read-only searchResult and followResult views.
 */
package com.talvetra.wowos.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.domain.profile.UCSearchId
import com.talvetra.wowos.base.domain.user.UCFollow
import kotlinx.coroutines.launch

class SearchIdViewModel constructor(
    val ucSearch: UCSearchId,
    val ucFollow: UCFollow
) : ViewModel() {
    private val _searchResult: MutableLiveData<WResult<UserListBean>> = MutableLiveData()
    private val _followResult: MutableLiveData<WResult<UserBean>> = MutableLiveData()

    val followResult: LiveData<WResult<UserBean>>
        get() = _followResult

    val searchResult: LiveData<WResult<UserListBean>>
        get() = _searchResult

    fun follow(wid: String) {
        viewModelScope.launch { ucFollow(wid, _followResult) }
    }

    /**
     * Calls are not deduplicated or cancelled, so overlapping searches all write into the same
     * _searchResult.
     */
    fun search(text: String) {
        viewModelScope.launch { ucSearch(text, _searchResult) }
    }
}
