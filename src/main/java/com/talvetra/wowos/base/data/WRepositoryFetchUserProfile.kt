/*
 * Loads a profile page with start and limit paging. It picks the other-user endpoint or the
 * own-profile endpoint by comparing targetWid with the id held in ObjectBox.
 */
package com.talvetra.wowos.base.data

import android.text.TextUtils
import com.talvetra.wowos.base.api.WRetrofitClient
import com.talvetra.wowos.base.bean.network.UserProfileBean
import com.talvetra.wowos.base.bean.WResponse
import com.talvetra.wowos.base.objectbox.ObjectBox

suspend fun WRepository.fetchUserProfile(param: ProfileParam): WResponse<UserProfileBean> {
    // Another user's profile when a different target is given, otherwise the current user's own
    return if (!TextUtils.isEmpty(param.targetWid) && !TextUtils.equals(
            param.targetWid,
            ObjectBox.tryGetCurrentUserId()
        )
    ) {
        // An empty targetWid, or one equal to the current user id, never reaches this call.
        WRetrofitClient.service.userProfile(
            param.targetWid,
            param.start.toString(),
            param.limit.toString()
        )
    } else {
        // This branch also runs when targetWid is empty and no current id exists. A non-empty
        // targetWid with a null current id goes to userProfile instead.
        WRetrofitClient.service.myProfile(
            param.start.toString(),
            param.limit.toString(),
        )
    }
}
