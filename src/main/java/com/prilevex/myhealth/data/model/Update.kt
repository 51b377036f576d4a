/*
 * Serializable wrapper that Gson fills from the single JSON key $t.
 */
package com.prilevex.myhealth.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Update(
    @SerializedName("\$t")
    val value: String,
): Serializable{
}
