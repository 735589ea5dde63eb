/*
 * Holds one recorded piece: file path, duration, progress and display width per millisecond.
 */
package com.talvetra.wowos.home.widget.multi

data class VideoPiece (val path: String = "", val duration: Long = 0, val progress: Float = 0f, val widthToDisplay: Float = 0f)
