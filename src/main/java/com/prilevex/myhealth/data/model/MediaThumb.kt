/*
 * Gson-mapped, serializable thumbnail record; the media key's dollar sign is escaped, and only url
 * may be null.
 */
package com.prilevex.myhealth.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MediaThumb(
    @SerializedName("xmlns\$media")
    val xmls: String,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("height")
    val height: String,
    @SerializedName("width")
    val width: String,
): Serializable{
}
