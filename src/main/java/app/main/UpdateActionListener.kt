/*
 * Handles the two buttons of the update dialog for one AppUpdate record, opening either its Play
 * Store address or its direct download link in an outside app.
 */
package app.main

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.prilevex.myhealth.data.model.AppUpdate
import app.health.main.dialog.UpdateDialogFragment

internal class UpdateActionListener(
    private val activity: UpdateCheckActivity,
    private val update: AppUpdate
) : UpdateDialogFragment.UpdateDialogListener {

    override fun openPlayStore() {
        val playStore: String = update.playStore
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.myhealth"))
        // This replaces the URI given to the constructor, so the address opened is
        // update.playStore.
        intent.data = Uri.parse(playStore)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        ContextCompat.startActivity(activity, intent, null)
    }

    override fun openDirectDownload() {
        val directDownload: String = update.directDownload!!
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(directDownload)))
    }

}
