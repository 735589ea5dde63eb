/*
 * Passes the String parameter straight to IRepository.fetchAddThirdPartyPanel. The inherited
 * UseCase entry points wrap the result in WResult for callers.
 */
package com.talvetra.wowos.base.domain.blog

import com.talvetra.wowos.base.bean.network.AddThirdPartyBeanList
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

/**
 * 获取添加第三方账号列表
 */
class UCAddThirdPartyPanel(val repository: IRepository) :
    UseCase<String, AddThirdPartyBeanList>() {

    override suspend fun execute(param: String): AddThirdPartyBeanList {
        return repository.fetchAddThirdPartyPanel(param)
    }

}
