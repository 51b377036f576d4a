package com.prilevex.myhealth.data.model

import com.google.gson.annotations.SerializedName

/**
 * The blog feed as its JSON (alt=json) gives it.
 */
data class Blogspot(
    @SerializedName("feed")
    val feed: Feed,
)
