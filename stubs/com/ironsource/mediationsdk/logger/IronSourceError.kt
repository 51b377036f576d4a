// Stand-in for the IronSource ad SDK's error and log: an error is a code and a message, and the
// log writes to Android's log.
package com.ironsource.mediationsdk.logger

import android.util.Log

class IronSourceError(val errorCode: Int, val errorMessage: String) {

    override fun toString() = "errorCode:$errorCode, errorMessage:$errorMessage"

    companion object {
        const val ERROR_CODE_NO_ADS_TO_SHOW = 509
    }
}

enum class IronLog {
    INTERNAL;

    fun verbose(message: String) {
        Log.v(name, message)
    }
}
