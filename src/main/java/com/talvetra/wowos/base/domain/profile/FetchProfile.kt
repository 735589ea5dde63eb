/*
 * Fetches a full UserProfileBean by giving the ProfileParam to repository.fetchUserProfile; the
 * suspend execute adds no checks, mapping or error handling of its own.
 */
package com.talvetra.wowos.base.domain.profile

import com.talvetra.wowos.base.bean.network.UserProfileBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.ProfileParam
import com.talvetra.wowos.base.domain.UseCase

class FetchProfile(val repository: IRepository) : UseCase<ProfileParam, UserProfileBean>() {
    override suspend fun execute(parameter: ProfileParam): UserProfileBean {
        return repository.fetchUserProfile(parameter)
    }
}
