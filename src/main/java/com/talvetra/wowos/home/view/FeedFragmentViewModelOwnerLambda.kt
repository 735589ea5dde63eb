/*
 * Zero-argument function that returns the fragment it was built with, for use as a view model
 * owner producer.
 */
package com.talvetra.wowos.home.view

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class FeedFragmentViewModelOwnerLambda(private val fragment: Fragment) :
    Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
