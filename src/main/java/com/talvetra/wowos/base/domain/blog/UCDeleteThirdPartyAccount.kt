/*
 * Forwards a DeleteSearchThirdPartyParam to IRepository.deleteThirdParty and returns its EmptyData
 * unchanged. Any exception the repository throws becomes WResult.Error in the UseCase wrappers.
 */
package com.talvetra.wowos.base.domain.blog

import com.talvetra.wowos.base.bean.network.EmptyData
import com.talvetra.wowos.base.data.DeleteSearchThirdPartyParam
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class UCDeleteThirdPartyAccount(val repository: IRepository) :
    UseCase<DeleteSearchThirdPartyParam, EmptyData>() {

    /**
     * 删除第三方账号
     */
    override suspend fun execute(param: DeleteSearchThirdPartyParam): EmptyData {
        return repository.deleteThirdParty(param)
    }
}
