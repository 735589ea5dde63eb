/*
 * Runs third-party account searches and additions by launching the injected use cases in
 * viewModelScope. Each use case gets a private MutableLiveData to post its WResult into, while
 * observers see only the read-only LiveData. Search results feed two separate streams, so a
 * first-page search and a load-more can be handled apart even though they build the same request.
 */
package com.talvetra.wowos.ui.blog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.EmptyData
import com.talvetra.wowos.base.bean.network.ThirdPartyResultBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.AddSearchThirdPartyParam
import com.talvetra.wowos.base.data.SearchThirdPartyParam
import com.talvetra.wowos.base.domain.blog.UCAddThirdPartyAccount
import com.talvetra.wowos.base.domain.blog.UCSearchThirdPartyAccount
import kotlinx.coroutines.launch

class SearchThirdPartyViewModel(val ucSearch: UCSearchThirdPartyAccount,val ucAdd: UCAddThirdPartyAccount) : ViewModel(){
    val searchResult:LiveData<WResult<ThirdPartyResultBean>>
        get()=_searchResult
    private val _searchResult=MutableLiveData<WResult<ThirdPartyResultBean>>()
    val searchMoreResult:LiveData<WResult<ThirdPartyResultBean>>
        get()=_searchMoreResult
    private val _searchMoreResult=MutableLiveData<WResult<ThirdPartyResultBean>>()
    val addResult:LiveData<WResult<EmptyData>>
        get()=_addResult
    private val _addResult=MutableLiveData<WResult<EmptyData>>()

    fun addThirdParty(bean: AddSearchThirdPartyParam){
        viewModelScope.launch {
            ucAdd.invoke(bean,_addResult)
        }
    }

    fun loadMore(text:String, type:String,page:Int=1){
        viewModelScope.launch {
            // Same request as search; only the target stream differs. For loadMore("abc", "x", 2)
            // the param is SearchThirdPartyParam("x", "abc", "2"), with type first and the page as
            // a string.
            ucSearch.invoke(SearchThirdPartyParam(type,text,page.toString()),_searchMoreResult)
        }
    }

    fun search(text:String, type:String,page:Int=1){
        viewModelScope.launch {
            ucSearch.invoke(SearchThirdPartyParam(type,text,page.toString()),_searchResult)
        }
    }
}
