/*
 * A shared no-op callback for places that require a function but need no action.
 */
package com.talvetra.wowos.publish

object EmptyPanelCallback : () -> Unit {

    override fun invoke() {

    }

}
