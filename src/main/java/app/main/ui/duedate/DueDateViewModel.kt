/*
 * setData replaces any earlier LiveData and keeps it for the ViewModel's lifetime, across
 * configuration changes.
 */
package app.main.ui.duedate

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.prilevex.myhealth.data.model.Blogspot

/**
 * Holds the LiveData of the due-date screen's latest week reading.
 */
class DueDateViewModel : ViewModel() {
    private var data: LiveData<Blogspot>? = null

    fun setData(data: LiveData<Blogspot>) {
        this.data = data
    }
}
