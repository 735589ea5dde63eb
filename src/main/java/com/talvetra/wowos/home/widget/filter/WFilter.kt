/*
 * Holds a preset filter, a selection flag and a progress that starts at 20.
 */
package com.talvetra.wowos.home.widget.filter

import com.dorviria.mcamera.filtermanager.MMPresetFilter

data class WFilter (
    var isSelected : Boolean = false,
    var progress : Float = 20f,
    val filter : MMPresetFilter? = null
)
