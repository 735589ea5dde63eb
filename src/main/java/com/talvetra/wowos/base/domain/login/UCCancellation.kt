/*
 * Passes the string straight to the repository's cancellation call and returns its result as Any,
 * unchanged.
 */
package com.talvetra.wowos.base.domain.login

import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class UCCancellation(
    val repository: IRepository
) : UseCase<String, Any>() {
    override suspend fun execute(parameter: String): Any {
        return repository.cancellation(parameter)
    }
}
