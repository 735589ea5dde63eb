/*
 * Fetches the feed configuration for the given string through repository.regFeedConfig, then
 * converts the network list into the database-form FeedListBean with BeanUtils before returning
 * it.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.bean.network.FeedListBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.util.BeanUtils

/**
 * 获取推荐配置信息
 */
class UCRegFeedList(val repository: IRepository) :
    UseCase<String, FeedListBean>() {
    override suspend fun execute(param: String): FeedListBean {
        val feedListNetworkBean = repository.regFeedConfig(param)
        return BeanUtils.feedNetworkList2DbFeedList(feedListNetworkBean)
    }
}
