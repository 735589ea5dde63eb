package com.talvetra.wowos.base.recoder

import com.talvetra.wowos.base.WowoKit
import java.io.File

/**
 * Where the recorder's effect folders (one per effect, named by WEffect.path) live.
 */
object FilterFileUtil {
    fun getEffectHomeDir(): File = File(WowoKit.getapplicationContext().filesDir, "effect")
}
