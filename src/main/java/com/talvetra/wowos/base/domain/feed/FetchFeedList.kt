/*
 * Fetches a feed list from the repository for the given FeedParam.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.bean.network.FeedListBean
import com.talvetra.wowos.base.data.FeedParam
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.util.BeanUtils

class FetchFeedList(val repository: IRepository) : UseCase<FeedParam, FeedListBean>() {

    override suspend fun execute(param: FeedParam): FeedListBean {
        val result = repository.fetchFeedList(param)
        // The raw result goes through BeanUtils.feedNetworkList2DbFeedList first, so callers get
        // the converted list and never the network response.
        return BeanUtils.feedNetworkList2DbFeedList(result)
    }
}
