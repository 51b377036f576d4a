/*
 * Drives the BMI tab of MainActivity: types weight and height, then taps calculate. It then checks
 * either the started BmiResultActivity and the value it shows, or the snackbar errors.
 */
package com.prilevex.myhealth

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.prilevex.myhealth.ui.bmi.BmiResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.google.android.material.R as MaterialR

class BmiCalculationTest : AppTest() {

    private fun MainActivity.calculate(weight: String, height: String) {
        view<EditText>(R.id.etCurrentBodyWeight).setText(weight)
        view<EditText>(R.id.etCurrentHeight).setText(height)
        view<TextView>(R.id.btnCalculate).performClick()
        idle()
    }

    /**
     * Reads Material's snackbar text view from the activity, and throws if no snackbar is showing.
     */
    private fun MainActivity.snackbarText() = view<TextView>(MaterialR.id.snackbar_text).text.toString()

    @Test
    fun seventyKilogramsAndOneSeventyCentimetresGiveBmi24Point22() {
        val activity = launch()
        activity.open(R.id.navigation_bmi)
        activity.calculate("70", "170")

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BmiResultActivity::class.java.name, intent.component!!.className)
        // 70 / 1.70² is 24.2214…, so with zero tolerance the extra must already be rounded to two
        // places.
        assertEquals(24.22, intent.getDoubleExtra("bmi", 0.0), 0.0)
        val result = Robolectric.buildActivity(BmiResultActivity::class.java, intent).setup().get()
        assertEquals("24.22", (result.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
    }

    @Test
    fun emptyOrOutOfRangeValuesShowTheirErrors() {
        val activity = launch()
        activity.open(R.id.navigation_bmi)
        activity.calculate("70", "")
        val empty = activity.snackbarText()
        assertTrue(empty.startsWith("Error : "))

        // Each pair must produce some error other than the empty-field one: weight 600 or 0,
        // height 250 or 49, and "." as the weight.
        for ((weight, height) in listOf("600" to "170", "70" to "250", "0" to "170", "70" to "49", "." to "170")) {
            activity.calculate(weight, height)
            assertNotEquals(empty, activity.snackbarText())
        }
        // None of the six tries may start the result screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
