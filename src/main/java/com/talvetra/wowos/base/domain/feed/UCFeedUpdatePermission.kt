/*
 * Passes a PermissionParam to the repository's updatePermission call and returns its untyped
 * result directly to the caller.
 */
package com.talvetra.wowos.base.domain.feed

import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.PermissionParam
import com.talvetra.wowos.base.domain.UseCase

/**
 * 更新权限
 */
class UCFeedUpdatePermission(val repository: IRepository) : UseCase<PermissionParam, Any>() {

    override suspend fun execute(param: PermissionParam): Any {
        return repository.updatePermission(param)
    }
}
