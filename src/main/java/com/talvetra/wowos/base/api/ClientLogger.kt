/*
 * Passes each HTTP logging interceptor message to WowoLog at debug level.
 */
package com.talvetra.wowos.base.api

import com.talvetra.wowos.base.util.WowoLog
import okhttp3.logging.HttpLoggingInterceptor

class ClientLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        WowoLog.d(message)
    }
}
