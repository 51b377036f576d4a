/*
 * Inflates the BMI form and resolves its four views at construction, so a layout without one of
 * these ids fails when the binding is made.
 */
package com.prilevex.myhealth.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.prilevex.myhealth.R

/**
 * The view binding of R.layout.fragment_bmi_calculation, written by hand as Android's build would
 * make it.
 */
class FragmentBmiCalculationBinding private constructor(val root: View) {
    val container: ConstraintLayout = root.findViewById(R.id.container)
    val etCurrentBodyWeight: EditText = root.findViewById(R.id.etCurrentBodyWeight)
    val etCurrentHeight: EditText = root.findViewById(R.id.etCurrentHeight)
    val btnCalculate: Button = root.findViewById(R.id.btnCalculate)

    companion object {
        // With attachToParent true the inflater returns parent, so root would then be the parent,
        // not the form.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentBmiCalculationBinding(inflater.inflate(R.layout.fragment_bmi_calculation, parent, attachToParent))
    }
}
