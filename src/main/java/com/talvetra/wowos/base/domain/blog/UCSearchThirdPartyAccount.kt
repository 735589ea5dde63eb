/*
 * Hands a SearchThirdPartyParam to IRepository.searchThirdParty and returns the
 * ThirdPartyResultBean as is. UseCase supplies the loading, error and offline states.
 */
package com.talvetra.wowos.base.domain.blog

import com.talvetra.wowos.base.bean.network.ThirdPartyResultBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.SearchThirdPartyParam
import com.talvetra.wowos.base.domain.UseCase

class UCSearchThirdPartyAccount(val repository: IRepository) :
    UseCase<SearchThirdPartyParam, ThirdPartyResultBean>() {

    override suspend fun execute(param: SearchThirdPartyParam): ThirdPartyResultBean {
        return repository.searchThirdParty(param)
    }
}
