/*
 * Inflates the home layout and finds the list, its scroll container and the progress bar once, at
 * construction.
 */
package app.main.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.prilevex.myhealth.R

/**
 * The view binding of R.layout.home, written by hand as Android's build would make it.
 */
class HomeBinding private constructor(val root: View) {
    val recyclerMain: RecyclerView = root.findViewById(R.id.recyclerMain)
    val viewNestedScroll: NestedScrollView = root.findViewById(R.id.viewNestedScroll)
    val mainProgress: ProgressBar = root.findViewById(R.id.mainProgress)

    companion object {
        // With attachToParent true the inflater returns parent, which makes root the parent rather
        // than the home layout. Lookups still work, because findViewById searches descendants.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            HomeBinding(inflater.inflate(R.layout.home, parent, attachToParent))
    }
}
