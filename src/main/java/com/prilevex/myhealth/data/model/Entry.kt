package com.prilevex.myhealth.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One post of the feed. Serializable, as it travels whole as the "entry" extra.
 */
data class Entry(
    @SerializedName("title")
    val title: Title,
    @SerializedName("content")
    val content: Title,
    @SerializedName("published")
    val published: Value,
    @SerializedName("updated")
    val updated: Update,
    @SerializedName("media\$thumbnail")
    val thumbnail: MediaThumb? = null,
): Serializable{
}
