/*
 * Wraps one music URL into a WAlbum whose fields and single track all reuse that URL, plus a
 * default artist.
 */
package com.talvetra.wowos.ext

import com.talvetra.wowos.utils.WAlbum

fun getAlbum(musicUrl:String):WAlbum {
    val wMusics = listOf(WAlbum.WMusic(musicUrl, musicUrl, musicUrl, musicUrl, null))
    val wArtist = WAlbum.WArtist()
    val wAlbum =
        WAlbum(musicUrl, musicUrl, musicUrl, wArtist, musicUrl, wMusics)
    return wAlbum
}
