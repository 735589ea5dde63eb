/*
 * Sends a ViewFeedTimeParam to the repository's feedViewTime call; the result comes back as Any
 * and is not converted.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.ViewFeedTimeParam
import com.talvetra.wowos.base.domain.UseCase

/**
 * 上报浏览时长
 */
class UCFeedViewTime(val repository: IRepository) : UseCase<ViewFeedTimeParam, Any>() {

    override suspend fun execute(param: ViewFeedTimeParam): Any {
        return repository.feedViewTime(param)
    }
}
