/*
 * Holds a width:height pair that can be parceled and compared. Instances rebuilt from a Parcel are
 * reduced by their greatest common divisor and interned in a two-level sparse-array cache keyed by
 * width, then height, so equal reduced ratios come back as the same object. Equality and hashing
 * use the raw width and height, while ordering uses the float quotient.
 */
package com.talvetra.doki.media.utils

import android.os.Parcel
import android.os.Parcelable

import androidx.collection.SparseArrayCompat

class AspectRatio(val width: Int, val height: Int) : Comparable<AspectRatio>, Parcelable {
    fun getRatio(): Float {
        return width.toFloat() / height.toFloat()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other is AspectRatio) {
            return width == other.width && height == other.height
        }
        return false
    }

    override fun hashCode(): Int {
        // Rotates width by half an int's bits (16) and XORs in height; infix calls bind left to
        // right, so this is (width shl 16) or (width ushr 16).
        return height xor (width shl Integer.SIZE / 2 or (width ushr Integer.SIZE / 2))
    }

    override fun toString(): String {
        return "$width:$height"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun compareTo(another: AspectRatio): Int {
        if (equals(another)) {
            return 0
        }
        // Returns 1 only when this quotient is strictly larger, e.g. 16:9 (1.78) against 4:3
        // (1.33) gives 1.
        return if (getRatio() - another.getRatio() > 0) 1 else -1
    }

    companion object {
        private val factory = Factory()

        /**
         * Outer keys are reduced widths and inner keys reduced heights, so 16:9 lives at
         * cache[16][9].
         */
        private val cache = SparseArrayCompat<SparseArrayCompat<AspectRatio>>(16)

        private fun getCache(): SparseArrayCompat<SparseArrayCompat<AspectRatio>> {
            return cache
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AspectRatio> = object : Parcelable.Creator<AspectRatio> {
            override fun createFromParcel(source: Parcel): AspectRatio {
                val width = source.readInt()
                val height = source.readInt()
                // Passing through the factory means a parceled 32:18 is read back as the shared
                // 16:9 instance.
                return factory.obtain(width, height)
            }

            override fun newArray(size: Int): Array<AspectRatio?> {
                return arrayOfNulls(size)
            }
        }
    }

    private class Factory {
        /**
         * Euclid's algorithm, e.g. (1920, 1080) steps through remainders 840, 240, 120, 0 and
         * returns 120; gcd(a, 0) returns a, and gcd(0, 0) returns 0, which makes the divisions in
         * obtain throw ArithmeticException.
         */
        private fun gcd(a: Int, b: Int): Int {
            var temp = 0
            var dividend = a
            var divisor = b
            while (true) {
                temp = dividend
                dividend = divisor
                if (dividend == 0) {
                    break
                }
                divisor = temp % dividend
            }
            return temp
        }

        /**
         * Reduces the pair first, e.g. 1920x1080 becomes 16:9, then returns the cached object or
         * creates and stores one.
         */
        internal fun obtain(width: Int, height: Int): AspectRatio {
            val gcd = gcd(width, height)
            val w = width / gcd
            val h = height / gcd

            var innerMap = getCache().get(w)
            // No ratio with this width yet: create the inner map holding only the new ratio.
            if (innerMap == null) {
                val ratio = AspectRatio(w, h)
                innerMap = SparseArrayCompat()
                innerMap.put(h, ratio)
                getCache().put(w, innerMap)
                return ratio
            }

            var ratio = innerMap.get(h)
            if (ratio == null) {
                ratio = AspectRatio(w, h)
                innerMap.put(h, ratio)
            }
            return ratio
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
