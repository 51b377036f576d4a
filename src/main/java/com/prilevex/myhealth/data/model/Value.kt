/*
 * Wraps the lone JSON field $t as a serializable string for Gson.
 */
package com.prilevex.myhealth.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Value(
    @SerializedName("\$t")
    val value: String,
): Serializable{
}
