/*
 * Maps every WowoUserBean to SearchResultBinder, whatever its position, so all search rows share
 * one binder.
 */
package com.talvetra.wowos.ui.search

import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.ui.search.binder.SearchResultBinder
import com.talvetra.wowos.widget.multi.ClassLinker

object SearchResultClassLinker : ClassLinker<WowoUserBean>{
    override fun index(position: Int, data: WowoUserBean): Class<out SearchResultBinder> {
        return SearchResultBinder::class.java
    }
}
