package com.prilevex.myhealth.data.model

import com.google.gson.annotations.SerializedName

/**
 * entry is null when the feed has no more posts.
 */
data class Feed(
    @SerializedName("entry")
    val entry: List<Entry>?,
)
