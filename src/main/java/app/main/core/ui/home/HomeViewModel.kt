/*
 * Null until a request sets it. Being a ViewModel, it survives configuration changes, so a
 * recreated screen finds the same LiveData.
 */
package app.main.core.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.prilevex.myhealth.data.model.Blogspot

/**
 * Holds the LiveData of the home feed's latest request.
 */
class HomeViewModel : ViewModel() {
    var liveData: LiveData<Blogspot>? = null
}
