/*
 * Callback contract: delete a feed by its id, and check whether to show follow.
 */
package com.talvetra.wowos.feed

interface FeedOptionListener {

    fun deleteFeed(fid:String):Boolean

    fun checkShowFollow():Boolean
}
