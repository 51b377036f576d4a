/*
 * Inflates the donation layout and looks up btnDonation once, when the binding is made. With
 * attachToParent true the inflater returns the parent, which then becomes root, and the lookup
 * still finds the button inside it.
 */
package app.main.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.prilevex.myhealth.R

/**
 * The view binding of R.layout.fragment_click_to_donate, written by hand as Android's build would
 * make it.
 */
class FragmentClickToDonateBinding private constructor(val root: View) {
    val btnDonation: Button = root.findViewById(R.id.btnDonation)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentClickToDonateBinding(inflater.inflate(R.layout.fragment_click_to_donate, parent, attachToParent))
    }
}
