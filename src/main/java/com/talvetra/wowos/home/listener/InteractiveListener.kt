/*
 * Declares one callback, locationPerSuc, which takes no arguments and returns nothing.
 */
package com.talvetra.wowos.home.listener

interface InteractiveListener {
    fun locationPerSuc()
}
