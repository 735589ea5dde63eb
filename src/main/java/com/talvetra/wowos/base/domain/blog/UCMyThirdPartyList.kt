/*
 * The String argument goes unchanged to IRepository.myThirdPartyList. The MyThirdPartyResultBean
 * it returns becomes the Success payload in the UseCase wrappers.
 */
package com.talvetra.wowos.base.domain.blog

import com.talvetra.wowos.base.bean.network.MyThirdPartyResultBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

/**
 * 获取我的第三方账号列表
 */
class UCMyThirdPartyList(val repository: IRepository) :
    UseCase<String, MyThirdPartyResultBean>() {

    override suspend fun execute(params: String): MyThirdPartyResultBean {
        return repository.myThirdPartyList(params)
    }

}
