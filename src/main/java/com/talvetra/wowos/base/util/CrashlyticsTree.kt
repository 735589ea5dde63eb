/*
 * Timber tree that reports every log above INFO to Rifle as an exception.
 */
package com.talvetra.wowos.base.util

import android.util.Log

import com.mm.rifle.Rifle

import timber.log.Timber

/**
 * 将VERBOSE、DEBUG、INFO以外级别的日志上报到Rifle
 */
class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return
        }

        // When there is no throwable, the message is wrapped in a new Exception, so the reported
        // stack trace starts inside this method.
        if (t == null) {
            Rifle.reportException(Exception(message))
        } else {
            Rifle.reportException(t)
        }
    }

    companion object
}
