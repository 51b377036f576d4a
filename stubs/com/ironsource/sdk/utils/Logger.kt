// Stand-in for the IronSource ad SDK's logger: it writes to Android's log.
package com.ironsource.sdk.utils

import android.util.Log

object Logger {
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
