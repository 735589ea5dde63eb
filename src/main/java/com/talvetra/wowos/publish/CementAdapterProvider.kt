/*
 * Supplies a SimpleCementAdapter, constructed with false, as a fresh instance on each invocation.
 */
package com.talvetra.wowos.publish

import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter

object CementAdapterProvider : () -> SimpleCementAdapter {

    override fun invoke(): SimpleCementAdapter {
        return SimpleCementAdapter(false)
    }

}
