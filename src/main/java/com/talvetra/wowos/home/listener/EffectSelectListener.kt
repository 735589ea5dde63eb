/*
 * Single callback reporting the chosen makeup effect, which may be null.
 */
package com.talvetra.wowos.home.listener

import com.talvetra.wowos.home.widget.effect.WEffect

/**
 * 美妆效果选择
 */
interface EffectSelectListener {
    fun onEffectSelect(effect: WEffect?)
}
