/*
 * Forwards a ViewFeedFollowNoticeParam to the repository's feedFollowNoticeView call and returns
 * the result as Any, with nothing converted here.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.ViewFeedFollowNoticeParam
import com.talvetra.wowos.base.domain.UseCase

/**
 * 更新关注新内容已读
 */
class UCFeedFollowNoticeView(val repository: IRepository) : UseCase<ViewFeedFollowNoticeParam, Any>() {

    override suspend fun execute(param: ViewFeedFollowNoticeParam): Any {
        return repository.feedFollowNoticeView(param)
    }
}
