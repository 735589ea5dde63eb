/*
 * Property delegate that holds its value through a WeakReference, so reads return null once the
 * referent is collected; each assignment replaces the reference.
 */
package com.talvetra.wowos.base.util

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class Weak<T> constructor( initializer: () -> T? ) {
    var weakReference :WeakReference<T?> = WeakReference( initializer() )

    constructor() : this({ null })

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return weakReference.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T){
        weakReference = WeakReference(value)
    }

}
