/*
 * Shows a panel view for PublishFragment. A MusicLayout goes to inflateMusicPanel(true) and the
 * callback is not run, while any other view is animated in and the callback is passed to the
 * animation helper.
 */
package com.talvetra.wowos.publish

import android.view.View
import com.talvetra.wowos.base.util.AnimHelper
import com.talvetra.wowos.home.widget.music.MusicLayout

class ShowPanelAction constructor(
    private val fragment: PublishFragment,
    private val view: View,
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (view is MusicLayout) {
            fragment.inflateMusicPanel(true)
        } else {
            AnimHelper.strongView(view) {
                callback()
            }
        }
    }

}
