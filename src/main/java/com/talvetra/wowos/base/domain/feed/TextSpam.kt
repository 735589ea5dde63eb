/*
 * Submits a piece of text to the repository's textSpam call and returns its result as Any.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class TextSpam(val repository: IRepository) : UseCase<String, Any>() {

    override suspend fun execute(text: String): Any {
        return repository.textSpam(text)
    }
}
