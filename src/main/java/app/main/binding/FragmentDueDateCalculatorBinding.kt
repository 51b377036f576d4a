/*
 * Inflates the due-date form and resolves its five views once, at construction. Each id must
 * therefore exist in the layout: a missing one fails as the binding is made, not on first use.
 */
package app.main.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.prilevex.myhealth.R

/**
 * The view binding of R.layout.fragment_due_date_calculator, written by hand as Android's build
 * would make it.
 */
class FragmentDueDateCalculatorBinding private constructor(val root: View) {
    val etFirstDateOfMenstration: EditText = root.findViewById(R.id.etFirstDateOfMenstration)
    val ivFirstDayOfLastMenstration: ImageView = root.findViewById(R.id.ivFirstDayOfLastMenstration)
    val spnAverageCycleLength: Spinner = root.findViewById(R.id.spnAverageCycleLength)
    val btnCalculate: Button = root.findViewById(R.id.btnCalculate)
    val ctrLayoutDueDate: ConstraintLayout = root.findViewById(R.id.ctrLayoutDueDate)

    companion object {
        // With attachToParent false, root is the inflated form itself and the caller adds it to a
        // parent. With true, the inflater attaches it and returns parent, which then becomes root.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDueDateCalculatorBinding(inflater.inflate(R.layout.fragment_due_date_calculator, parent, attachToParent))
    }
}
