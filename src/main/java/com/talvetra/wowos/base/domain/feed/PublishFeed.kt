/*
 * Sends a new feed to the repository, then converts the returned network feed with
 * BeanUtils.feedNetworkBean2DbFeedBean, so callers receive the converted FeedBean.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.SendFeed
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.util.BeanUtils

class PublishFeed(val repository: IRepository) : UseCase<SendFeed, FeedBean>() {

    override suspend fun execute(feed: SendFeed): FeedBean {
        val result = repository.sendFeed(feed)
        return BeanUtils.feedNetworkBean2DbFeedBean(result)
    }
}
