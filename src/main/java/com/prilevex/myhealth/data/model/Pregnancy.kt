/*
 * Holds a date string and an integer cycle average as one serializable value.
 */
package com.prilevex.myhealth.data.model

import java.io.Serializable

data class Pregnancy(
        val firstDateOflm: String,
        val averageCycle: Int
): Serializable {
}
