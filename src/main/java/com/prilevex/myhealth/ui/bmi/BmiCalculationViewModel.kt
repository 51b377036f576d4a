package com.prilevex.myhealth.ui.bmi

import androidx.lifecycle.ViewModel

/**
 * The BMI screen keeps no state of its own; the fragment asks ViewModelProvider for this one.
 */
class BmiCalculationViewModel : ViewModel()
