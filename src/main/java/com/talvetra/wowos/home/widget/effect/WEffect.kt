/*
 * Immutable effect entry. The layout changes selection and attaches the loaded mask model by
 * copying, and cover defaults to the reset drawable.
 */
package com.talvetra.wowos.home.widget.effect

import com.talvetra.wowos.R
import com.dorviria.mcamera.mask.MaskModel

data class WEffect(
    val isSelected: Boolean = false, //是否是选中的
    val isOverLap: Boolean = false,
    val isNoEffect: Boolean = false, //是否是无特效
    val name: String = "", //名称
    val path: String = "", //路径
    val maskModel: MaskModel? = null,
    val cover: Int = R.drawable.ic_effect_reset
)
