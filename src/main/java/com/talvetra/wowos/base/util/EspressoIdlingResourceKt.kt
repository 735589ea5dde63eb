/*
 * Marks a block as busy for Espresso, decrementing in finally so an exception still releases it.
 */
@file:JvmName("EspressoIdlingResourceKt")

package com.talvetra.wowos.base.util

/**
 * Espresso在某些代码需要等待执行完，才会自动进行下一步操作
 */
inline fun <T> wrapEspressoIdlingResource(function:()->T):T{
    EspressoIdlingResource.increment()
    try {
        return function()
    }finally {
        EspressoIdlingResource.decrement()
    }
}
