/*
 * onCreateView reads the AppUpdate from the fragment arguments, so the caller must put it under
 * "argument_app_update_data" before the dialog is shown. Taps go to whatever listener is set at
 * the moment of the tap.
 */
package app.health.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prilevex.myhealth.R
import com.prilevex.myhealth.data.model.AppUpdate

/**
 * Tells that a newer version is published and offers the store and, where the record has one, the
 * direct download; the listener carries out the chosen action.
 */
class UpdateDialogFragment : DialogFragment() {

    interface UpdateDialogListener {
        fun openPlayStore()
        fun openDirectDownload()
    }

    /**
     * The listener is kept only in this field. After the system recreates the fragment it is null
     * until set again, and taps then do nothing.
     */
    private var listener: UpdateDialogListener? = null

    fun setUpdateDialogListener(listener: UpdateDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val update = requireArguments().getSerializable("argument_app_update_data") as AppUpdate
        val view = inflater.inflate(R.layout.dialog_update, container, false)
        view.findViewById<View>(R.id.btnPlayStore).setOnClickListener { listener?.openPlayStore() }
        val directDownload = view.findViewById<View>(R.id.btnDirectDownload)
        // A null directDownload hides the button with GONE, so the button takes no space in the
        // layout either.
        directDownload.visibility = if (update.directDownload == null) View.GONE else View.VISIBLE
        directDownload.setOnClickListener { listener?.openDirectDownload() }
        return view
    }
}
