/*
 * Builds its only view in code, a centred TextView. A missing extra falls back to 0.0 and shows
 * "0.0"; an extra of 24.22 shows "24.22".
 */
package com.prilevex.myhealth.ui.bmi

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the BMI that BmiCalculationFragment passes as the "bmi" Double extra.
 */
class BmiResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = intent.getDoubleExtra("bmi", 0.0).toString()
            textSize = 48f
            gravity = Gravity.CENTER
        })
    }
}
