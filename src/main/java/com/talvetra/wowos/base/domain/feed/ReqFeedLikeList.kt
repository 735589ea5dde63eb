/*
 * Passes the FeedOParam to the repository's feedLikeList and returns its UserListBean as is, with
 * no conversion step.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.data.FeedOParam
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

/**
 * 点赞过的用户
 */
class ReqFeedLikeList(val repository: IRepository) : UseCase<FeedOParam, UserListBean>() {

    override suspend fun execute(param: FeedOParam): UserListBean {
        return repository.feedLikeList(param)
    }
}
