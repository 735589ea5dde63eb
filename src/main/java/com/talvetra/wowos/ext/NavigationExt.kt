/*
 * Every overload passes WowoKit.navOption, so all navigation shares the same NavOptions.
 */
package com.talvetra.wowos.ext

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator

import com.talvetra.wowos.base.WowoKit

/**
 * Navigation extensions.
 */
fun NavController.wNavigate(resId: Int) {
    navigate(resId, null, WowoKit.navOption)
}

fun NavController.wNavigate(action: NavDirections) {
    navigate(action, WowoKit.navOption)
}

fun NavController.wNavigate(action: NavDirections, extras: Navigator.Extras) {
    // The action is split into its id and arguments to reach the overload that takes both
    // NavOptions and extras.
    navigate(action.actionId, action.arguments, WowoKit.navOption, extras)
}
