/*
 * Fetches the act feed for an ActParam through IRepository.queryActFeed. The network check and
 * WResult wrapping come from the UseCase entry points.
 */
package com.talvetra.wowos.base.domain.act

import com.talvetra.wowos.base.bean.network.QueryActFeedBean
import com.talvetra.wowos.base.data.ActParam
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class UCQueryActFeed(val repository: IRepository) : UseCase<ActParam, QueryActFeedBean>() {

    override suspend fun execute(param: ActParam): QueryActFeedBean {
        return repository.queryActFeed(param)
    }

}
