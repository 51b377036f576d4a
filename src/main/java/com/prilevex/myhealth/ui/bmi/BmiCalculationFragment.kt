/*
 * Reads weight and height from two text fields, checks them and opens BmiResultActivity with the
 * computed BMI as a double extra. onCreateView must run first, since it fills the lateinit view
 * fields that onViewCreated and the click handler use. Any failed check shows a snackbar through
 * showError instead.
 */
package com.prilevex.myhealth.ui.bmi

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prilevex.myhealth.R
import com.prilevex.myhealth.databinding.FragmentBmiCalculationBinding
import java.math.BigDecimal
import java.math.RoundingMode

class BmiCalculationFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentBmiCalculationBinding?=null
    private lateinit var edtWeight: EditText
    private lateinit var edtHeight: EditText
    private lateinit var btnCalculateBmi: TextView
    /**
     * Snackbar anchor taken from the binding, not from onCreateView's parameter of the same name.
     */
    private lateinit var container: ConstraintLayout

    private fun calculateBmi(view: View){
        // Blank fields stop here, while non-numeric text is handled below.
        if (edtHeight.text.isEmpty() || edtWeight.text.isEmpty()){
            //Show Error Snackbar
            showError("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038\u1015\u103c\u100a\u103a\u1037\u1005\u102f\u1036\u1005\u103d\u102c\u1016\u103c\u100a\u103a\u1037\u1005\u103d\u1000\u103a\u1015\u102b")
        }else{
            // Text that is no number, such as ".", counts as 0 and fails the range check below.
            val bodyWeight = edtWeight.text.toString().toDoubleOrNull() ?: 0.0
            // Input is divided by 100, so entries from 50 up to under 250 pass the check.
            val bodyHeight = (edtHeight.text.toString().toDoubleOrNull() ?: 0.0)/100
            if (bodyWeight>0 && bodyWeight<600 && bodyHeight >= 0.5 && bodyHeight < 2.5){
                // Example: weight 70 and height 1.75 give 70 / 3.0625 = 22.857..., rounded
                // half-even to 22.86.
                val bmi = BigDecimal(bodyWeight/(bodyHeight*bodyHeight)).setScale(2, RoundingMode.HALF_EVEN).toDouble()
                val intent = Intent(this.requireContext(), BmiResultActivity::class.java)
                intent.putExtra("bmi", bmi)
                startActivity(intent)
            }else{
                //Show Error bottom snackbar
                showError("\u1016\u103c\u100a\u103a\u1037\u101e\u103d\u1004\u103a\u1038\u101e\u1031\u102c\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a")
            }
        }
    }

    /**
     * Shows "Error : msg !" for the long duration on a teal_200 background.
     */
    private fun showError(msg:String) {
        val snack = com.google.android.material.snackbar.Snackbar.make(
            container,
            "Error : $msg !",
            com.google.android.material.snackbar.Snackbar.LENGTH_LONG
        )
        val view = snack.view
        view.setBackgroundResource(R.color.teal_200)
        snack.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bmiCalculationViewModel = ViewModelProvider(this).get(BmiCalculationViewModel::class.java)
        binding = FragmentBmiCalculationBinding.inflate(inflater, container, false)
        val root: View = binding!!.root
        this.container = binding!!.container
        edtWeight = binding!!.etCurrentBodyWeight
        edtHeight = binding!!.etCurrentHeight
        btnCalculateBmi = binding!!.btnCalculate
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having set btnCalculateBmi.
        btnCalculateBmi.setOnClickListener {
                view -> calculateBmi(view)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding, and onCreateView reassigns it and every view field if the view is
        // made again.
        binding = null
    }
}
