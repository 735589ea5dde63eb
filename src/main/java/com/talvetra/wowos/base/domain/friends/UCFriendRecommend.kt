/*
 * Hands the string parameter to repository.getRecommendList and returns the UserRecommendBean it
 * yields, with no local storage or conversion step.
 */
package com.talvetra.wowos.base.domain.friends

import com.talvetra.wowos.base.bean.network.UserRecommendBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

/**
 * 推荐朋友列表
 */
class UCFriendRecommend(val repository: IRepository) :
    UseCase<String, UserRecommendBean>() {
    override suspend fun execute(param: String): UserRecommendBean {
        return repository.getRecommendList(param)
    }

}
