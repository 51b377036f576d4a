package com.prilevex.myhealth.data.model

import java.io.Serializable

/**
 * The update record of the realtime database. directDownload may be absent.
 */
data class AppUpdate(
    val versionCode: Int = 0,
    val playStore: String = "",
    val directDownload: String? = null,
): Serializable {
}
