/*
 * Collects the first day of the last menstrual period through a date picker and an average cycle
 * length from a spinner, then opens DueDateResultActivity with both packed into a Pregnancy. The
 * picked date is kept in two places. The text field is what the blank check reads, and
 * selectedDate is what goes into the Pregnancy and is carried across recreation through the
 * saved-instance bundle. onCreateView caches the views into lateinit fields so that the listeners
 * and the companion helpers, which take the fragment as a parameter, can reach them.
 */
package com.prilevex.myhealth.ui.duedatecalculator

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.prilevex.myhealth.R
import com.prilevex.myhealth.data.model.Pregnancy

import app.main.binding.FragmentDueDateCalculatorBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DueDateCalculatorFragment : Fragment() {

    private var binding: FragmentDueDateCalculatorBinding? = null
    /**
     * Copied from the binding in onCreateView and reassigned on each new view; they still point at
     * the old views after onDestroyView clears the binding.
     */
    private lateinit var etFirstDateOfMenstration: EditText
    private lateinit var ivFirstDayOfLastMenstration: ImageView
    private lateinit var spnAverageCycleLength: Spinner
    private lateinit var btnCalculate: TextView
    private lateinit var ctrLayoutDueDate: ConstraintLayout

    private val dateFormatPattern = "dd-MM-yyyy"
    /**
     * The English locale keeps the digits ASCII whatever the device locale is, and the pattern
     * zero-pads, so day 5 of the third month becomes "05-03-" followed by the four-digit year.
     */
    private val dateFormat = SimpleDateFormat(dateFormatPattern, Locale.ENGLISH)
    /**
     * Stays empty until a date is picked or restored from the saved bundle.
     */
    private var selectedDate = ""


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDueDateCalculatorBinding.inflate(inflater, container, false)
        // The text field restores the picked date by itself; selectedDate is restored with it.
        selectedDate = savedInstanceState?.getString("selectedDate") ?: selectedDate

        etFirstDateOfMenstration = binding!!.etFirstDateOfMenstration
        ivFirstDayOfLastMenstration = binding!!.ivFirstDayOfLastMenstration
        spnAverageCycleLength = binding!!.spnAverageCycleLength
        btnCalculate = binding!!.btnCalculate
        ctrLayoutDueDate = binding!!.ctrLayoutDueDate

        return binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreateView.
        outState.putString("selectedDate", selectedDate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        ivFirstDayOfLastMenstration.setOnClickListener {
            showDatePicker(this, it)
        }

        btnCalculate.setOnClickListener {
            calculateDueDate(this, it)
        }
    }

    companion object {

        /**
         * Date Picker
         */
        private fun showDatePicker(fragment: DueDateCalculatorFragment, view: View) {
            // The calendar starts at the current time, so the dialog opens on today, and
            // applyPickedDate later overwrites this same instance.
            val myCalendar = Calendar.getInstance()
            val datePicker = DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                        applyPickedDate(myCalendar, fragment, year, month, dayOfMonth) }

            val datePickerDialog = DatePickerDialog(fragment.requireContext(), datePicker,
                    myCalendar[Calendar.YEAR],
                    myCalendar[Calendar.MONTH],
                    myCalendar[Calendar.DAY_OF_MONTH])

            // The upper limit is the current moment, so no future day can be chosen.
            datePickerDialog.datePicker.maxDate = Date().time

            datePickerDialog.show()
        }

        private fun applyPickedDate(
                myCalendar: Calendar, fragment: DueDateCalculatorFragment,
                year: Int, month: Int, dayOfMonth: Int
        ){
            // The month from the picker is zero-based, as Calendar expects, and is passed through
            // unchanged; the MM format adds one, so month 0 prints as "01".
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, month)
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth

            fragment.etFirstDateOfMenstration.setText(fragment.dateFormat.format(myCalendar.time))
            // Both strings are formatted from the same calendar, so the field text and
            // selectedDate always match after a pick.
            fragment.selectedDate = fragment.dateFormat.format(myCalendar.time)
        }

        private fun calculateDueDate(fragment: DueDateCalculatorFragment, view: View) {
            // Tests the field text rather than selectedDate, and text made only of whitespace
            // counts as empty.
            if(!fragment.etFirstDateOfMenstration.text.toString().isBlank()){
                // The spinner items must be integer strings, because toInt throws
                // NumberFormatException on anything else. A selection of 30 gives a cycleDiff of
                // 2, and 25 gives -3.
                var selectedCycleLength = fragment.spnAverageCycleLength.selectedItem
                // Difference from the standard 28-day cycle
                val cycleDiff = selectedCycleLength.toString().toInt() - 28

                // The date goes in as the formatted dd-MM-yyyy string, not as a Date.
                val prg = Pregnancy(fragment.selectedDate, cycleDiff)

                val intent = Intent(fragment.requireContext(), DueDateResultActivity::class.java).apply {
                    // DueDateResultActivity must read the extra under the same "prg" key.
                    putExtra("prg", prg)
                }

                fragment.startActivity(intent)

            }
            else{
                // A fixed message is wrapped with the "Error : " prefix and the " !" suffix.
                val error = "Error : " + "\u1014\u1031\u102c\u1000\u103a\u1006\u102f\u1036\u1038\u1021\u1000\u103c\u102d\u1019\u103a\u101b\u102c\u101e\u102e\u101c\u102c\u1001\u1032\u1037\u101e\u1031\u102c \u1015\u1011\u1019\u1006\u102f\u1036\u1038\u101b\u1000\u103a \u1000\u102d\u102f \u1011\u100a\u103a\u1037\u1015\u1031\u1038\u1015\u102b" + " !"
                val snackbar = Snackbar.make(fragment.ctrLayoutDueDate, error, Snackbar.LENGTH_LONG)
                // The snackbar's background is replaced with the teal_200 color resource before it
                // is shown.
                snackbar.view.setBackgroundResource(R.color.teal_200)
                snackbar.show()
            }
        }
    }

}
