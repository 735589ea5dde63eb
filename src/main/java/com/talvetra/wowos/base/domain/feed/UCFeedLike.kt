/*
 * Likes a feed through the repository with a FeedLikeParam and returns the feed it sends back
 * after BeanUtils conversion, the same shaping PublishFeed and UCFeedAddContent apply.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.data.FeedLikeParam
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.util.BeanUtils

/**
 * 点赞feed
 */
class UCFeedLike(val repository: IRepository) : UseCase<FeedLikeParam, FeedBean>() {

    override suspend fun execute(param: FeedLikeParam): FeedBean {
        //执行接口调用
        val result = repository.feedLike(param)
        // 将result转换成需要的数据
        return BeanUtils.feedNetworkBean2DbFeedBean(result)
    }
}
