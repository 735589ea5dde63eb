/*
 * Models an operation as Success with data, Error with an exception, or Loading stamped with its
 * creation time. Observers can consume an instance once through a shared flag, while peekContent
 * reads it regardless of that flag.
 */
package com.talvetra.wowos.base.bean.result

sealed class WResult<out R> {

    data class Success<out T>(
        val data: T,
        val message: String = "",
    ) : WResult<T>()

    data class Error(
        val exception: Exception,
    ) : WResult<Nothing>()

    data class Loading(
        val time: Long = System.currentTimeMillis(),
        val message: String = "",
    ) : WResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is Loading -> "Loading"
        }
    }

    /**
     * This is declared in the sealed base rather than in a constructor, so it is left out of the
     * subclasses' equals and copy, and a copied result starts unhandled.
     */
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): WResult<R>? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            this
        }
    }

    fun peekContent() = this

}
