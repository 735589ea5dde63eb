package com.talvetra.wowos.base.util

import android.os.Bundle
import android.os.Parcel

/**
 * The bytes of a Parcel holding this Bundle (read back with unmarshall(bytes).readBundle()).
 */
fun Bundle.marshall(): ByteArray {
    val parcel = Parcel.obtain()
    try {
        parcel.writeBundle(this)
        return parcel.marshall()
    } finally {
        parcel.recycle()
    }
}

/**
 * A Parcel over marshalled bytes, positioned at the start.
 */
fun unmarshall(bytes: ByteArray): Parcel {
    val parcel = Parcel.obtain()
    parcel.unmarshall(bytes, 0, bytes.size)
    parcel.setDataPosition(0)
    return parcel
}
