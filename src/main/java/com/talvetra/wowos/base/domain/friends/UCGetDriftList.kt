/*
 * Delegates directly to repository.getDriftList with the given string and returns the
 * DriftListBean as is, keeping no state between calls.
 */
package com.talvetra.wowos.base.domain.friends

import com.talvetra.wowos.base.bean.network.DriftListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

/**
 * 获取路过社区
 */
class UCGetDriftList(val repository: IRepository) :
    UseCase<String, DriftListBean>() {
    override suspend fun execute(param: String): DriftListBean {
        return repository.getDriftList(param)
    }

}
