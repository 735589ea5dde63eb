/*
 * Submits an AddSearchThirdPartyParam to IRepository.addThirdParty and returns its EmptyData.
 * Callers go through UseCase invoke or executeNow, which add the network check and WResult
 * wrapping.
 */
package com.talvetra.wowos.base.domain.blog

import com.talvetra.wowos.base.bean.network.EmptyData
import com.talvetra.wowos.base.data.AddSearchThirdPartyParam
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class UCAddThirdPartyAccount(val repository: IRepository) :
    UseCase<AddSearchThirdPartyParam, EmptyData>() {
    /**
     * 添加第三方账号
     */
    override suspend fun execute(param: AddSearchThirdPartyParam): EmptyData {
         return repository.addThirdParty(param)
    }

}
