/*
 * Adds content through the repository using AddContentParam, then converts the returned network
 * feed with BeanUtils.feedNetworkBean2DbFeedBean, the same conversion PublishFeed and UCFeedLike
 * use.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.data.AddContentParam
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.util.BeanUtils

/**
 * 添加内容
 */
class UCFeedAddContent(val repository: IRepository) : UseCase<AddContentParam, FeedBean>() {

    override suspend fun execute(param: AddContentParam): FeedBean {
        val result = repository.addContent(param)
        return BeanUtils.feedNetworkBean2DbFeedBean(result)
    }
}
