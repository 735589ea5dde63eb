/*
 * Deletes a feed by id through the repository and returns its untyped result to the caller.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

/**
 * 删除feed
 */
class UCFeedDelete(val repository: IRepository) : UseCase<String, Any>() {

    override suspend fun execute(feedId: String): Any {
        return repository.feedDelete(feedId)
    }
}
