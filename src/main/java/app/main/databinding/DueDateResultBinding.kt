/*
 * Inflates the result layout with no parent, so the XML root's layout params are dropped until
 * setContentView supplies new ones. The nine views are found once, at construction.
 */
package app.main.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.prilevex.myhealth.R

/**
 * The view binding of R.layout.due_date_result, written by hand as Android's build would make it.
 */
class DueDateResultBinding private constructor(val root: View) {
    val tvDay: TextView = root.findViewById(R.id.tvDay)
    val tvMonth: TextView = root.findViewById(R.id.tvMonth)
    val tvYear: TextView = root.findViewById(R.id.tvYear)
    val tvDueDate: TextView = root.findViewById(R.id.tvDueDate)
    val tvPregDuration: TextView = root.findViewById(R.id.tvPregDuration)
    val tvPregRemainDuration: TextView = root.findViewById(R.id.tvPregRemainDuration)
    val btnContinueReading: Button = root.findViewById(R.id.btnContinueReading)
    val progressLoadData: ProgressBar = root.findViewById(R.id.progressLoadData)
    /**
     * The banner goes in this container. DueDateBannerListener looks up the same id through the
     * activity to show it when a banner loads.
     */
    val bannerContainer: FrameLayout = root.findViewById(R.id.bannerContainer)

    companion object {
        fun inflate(inflater: LayoutInflater) = DueDateResultBinding(inflater.inflate(R.layout.due_date_result, null, false))
    }
}
