/*
 * Passes the RequestParam to the repository's getMusicList and returns the MusicList it yields,
 * unchanged and uncached.
 */
package com.talvetra.wowos.base.domain.music

import com.talvetra.wowos.base.bean.network.MusicList
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.RequestParam
import com.talvetra.wowos.base.domain.UseCase

class UCMusicList(
    val repository: IRepository
) : UseCase<RequestParam, MusicList>() {
    override suspend fun execute(parameter: RequestParam): MusicList {
        return repository.getMusicList(parameter)
    }
}
