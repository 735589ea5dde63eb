/*
 * Process-wide counting idling resource; decrement is skipped while isIdleNow is true, so
 * decrements arriving when already idle are dropped.
 */
package com.talvetra.wowos.base.util

/**
 * Espresso代码块注入
 */
object EspressoIdlingResource {
    const val RESOURCE = "GLOBAL"
    val countingIdlingResource = SimpleCountingIdlingResource(RESOURCE)
    fun increment(){
        countingIdlingResource.increment()
    }

    fun decrement(){
        if(!countingIdlingResource.isIdleNow){
            countingIdlingResource.decrement()
        }
    }
}
