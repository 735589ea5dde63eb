/*
 * Unpacks the param's fid and permission into updateFeedPermission's two arguments and returns its
 * result.
 */
package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient

suspend fun updatePermission(param: PermissionParam) =
    WRetrofitClient.service.updateFeedPermission(param.fid,param.permission)
