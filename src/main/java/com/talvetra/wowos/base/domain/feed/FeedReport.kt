/*
 * Reports a feed by its id through the repository and returns the repository's result, typed as
 * Any.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class FeedReport(val repository: IRepository) : UseCase<String, Any>() {

    override suspend fun execute(feedId: String): Any {
        return repository.reportFeed(feedId)
    }
}
