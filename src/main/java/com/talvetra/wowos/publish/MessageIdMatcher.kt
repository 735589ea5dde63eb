/*
 * A predicate that matches any WMessage whose id equals the captured message's id, whatever its
 * other fields hold.
 */
package com.talvetra.wowos.publish

import com.talvetra.wowos.base.objectbox.im.WMessage

class MessageIdMatcher constructor(private val message: WMessage) : (WMessage) -> Boolean {

    override fun invoke(item: WMessage): Boolean {
        return item.id == message.id
    }

}
