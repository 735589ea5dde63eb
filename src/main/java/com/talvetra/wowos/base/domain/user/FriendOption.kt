/*
 * Forwards a FriendOptionParam to repository.friendOption and returns its result typed only as
 * Any, so callers cannot rely on its shape.
 */
package com.talvetra.wowos.base.domain.user

import com.talvetra.wowos.base.data.FriendOptionParam
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase

class FriendOption(val repository: IRepository) : UseCase<FriendOptionParam, Any>() {

    override suspend fun execute(parameter: FriendOptionParam): Any {
        return repository.friendOption(parameter)
    }
}
