/*
 * Exposes the third-party account list and the outcome of deleting an entry as LiveData for the
 * screen to observe. Each public call starts a coroutine in viewModelScope and passes the matching
 * private MutableLiveData to a use case object. Results therefore arrive through list or
 * deleteResult rather than as return values.
 */
package com.talvetra.wowos.ui.blog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.EmptyData
import com.talvetra.wowos.base.bean.network.MyThirdPartyResultBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.DeleteSearchThirdPartyParam
import com.talvetra.wowos.base.domain.blog.UCDeleteThirdPartyAccount
import com.talvetra.wowos.base.domain.blog.UCMyThirdPartyList
import kotlinx.coroutines.launch

class ManageThirdPartyViewModel(
    val ucDelete:UCDeleteThirdPartyAccount,
    val ucMyLikeList:UCMyThirdPartyList
):ViewModel() {
    /**
     * Only the mutable backing fields are handed to the use cases. Observers see read-only
     * LiveData views of the same objects.
     */
    private val _list=MutableLiveData<WResult<MyThirdPartyResultBean>>()
    val list:LiveData<WResult<MyThirdPartyResultBean>> get() = _list
    private val _deleteResult=MutableLiveData<WResult<EmptyData>>()
    val deleteResult:LiveData<WResult<EmptyData>> get() = _deleteResult
    fun deleteThirdParty(bean: DeleteSearchThirdPartyParam){
        viewModelScope.launch {
            ucDelete(bean,_deleteResult)
        }
    }
    /**
     * Each call launches a new coroutine, and repeated calls are not merged. All of them are
     * cancelled with viewModelScope when the ViewModel is cleared.
     */
    fun loadThirdPartyList(wid:String){
        viewModelScope.launch {
            ucMyLikeList(wid,_list)
        }
    }
}
