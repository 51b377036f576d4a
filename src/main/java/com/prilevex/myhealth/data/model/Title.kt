/*
 * Gson maps the JSON keys type and $t onto this serializable pair.
 */
package com.prilevex.myhealth.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Title(
    @SerializedName("type")
    val type: String,
    @SerializedName("\$t")
    val value: String,
): Serializable{
}
