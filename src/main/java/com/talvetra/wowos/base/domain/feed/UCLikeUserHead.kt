/*
 * Sends a LikeUserHeadPhotoParam to the repository's headPhotoLike call and returns the UserBean
 * as is, without the BeanUtils conversion that the feed-like path applies.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.LikeUserHeadPhotoParam
import com.talvetra.wowos.base.domain.UseCase

/**
 * 用户点赞头像
 */
class UCLikeUserHead(val repository: IRepository) : UseCase<LikeUserHeadPhotoParam, UserBean>() {

    override suspend fun execute(param: LikeUserHeadPhotoParam): UserBean {
        //执行接口调用
        return repository.headPhotoLike(param)
    }
}
