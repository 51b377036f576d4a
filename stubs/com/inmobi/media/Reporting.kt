// Stand-in for two obfuscated classes of the InMobi ad SDK that app.util.StringUtils names: gv
// wraps an exception, and fv.a reports it to Android's log.
package com.inmobi.media

import android.util.Log

class gv(val exception: Exception)

class fv {
    fun a(event: gv) {
        Log.e("fv", "reported", event.exception)
    }
}
