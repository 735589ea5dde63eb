/*
 * Queries the repository for the given fid on every call, with no local cache lookup, and converts
 * the network feed list into a FeedListBean via BeanUtils.feedNetworkList2DbFeedList.
 */
package com.talvetra.wowos.base.domain.im

import com.talvetra.wowos.base.bean.network.FeedListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.util.BeanUtils

/**
 * 根据FID获取FEED信息
 */
class UCGetFeedInfo(val repository: IRepository) :
    UseCase<String, FeedListBean>() {
    override suspend fun execute(param: String): FeedListBean {
        val feedNetworkList = repository.queryFeedList(param)
        return BeanUtils.feedNetworkList2DbFeedList(feedNetworkList)
    }
}
