/*
 * Callback contract for deleting a feed by its fid, returning a Boolean result.
 */
package com.talvetra.wowos.feed

interface DeleteFeedListener {
    fun deleteFeed(fid: String):Boolean;
}
