package com.talvetra.wowos.ui.emoji

/**
 * emojiAdd only receives a non-empty emoji string. send and delete fire on every tap, whatever the
 * text holds.
 */
interface EmojiPannelClickListener {
     fun emojiAdd(str: String)
     fun send()
     fun delete()
}
