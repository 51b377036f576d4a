/*
 * Checks the update prompt against the version record at app/MyHealth in FirebaseDatabase. A
 * record with a higher version written before launch makes MainActivity show UpdateDialogFragment,
 * whose two buttons start view intents for the store link and the download link. A write made
 * after the activity is destroyed shows nothing, and the record at version 1 shows no dialog.
 * After each test, version 1 is written back so that the next test starts from it.
 */
package com.prilevex.myhealth

import android.content.Intent
import android.net.Uri
import android.view.View
import app.health.main.dialog.UpdateDialogFragment
import com.google.firebase.database.FirebaseDatabase
import com.prilevex.myhealth.data.model.AppUpdate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class UpdateCheckTest : AppTest() {

    private val record = FirebaseDatabase.getInstance().reference.child("app").child("MyHealth")

    /**
     * The dialog is found by a tag equal to its class name; this gives null when none has been
     * added.
     */
    private fun MainActivity.dialog() =
        supportFragmentManager.findFragmentByTag(UpdateDialogFragment::class.java.name) as UpdateDialogFragment?

    @After
    fun publishTheInstalledVersionAgain() {
        // Puts the record back to version 1, so a newer version written by one test does not make
        // a dialog appear in the next.
        record.setValue(AppUpdate(1, "market://details?id=com.prilevex.myhealth"))
    }

    @Test
    fun aNewerVersionShowsTheDialogWhoseButtonsOpenItsLinks() {
        // Written before launch, so the activity's first read of the record already has version 2
        // and the dialog exists by the time launch returns.
        record.setValue(AppUpdate(2, "market://details?id=com.prilevex.myhealth", "https://download.example/2.apk"))
        val activity = launch()
        val dialog = activity.dialog()!!

        dialog.requireView().findViewById<View>(R.id.btnPlayStore).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=com.prilevex.myhealth"), store.data)
        // The flags must be exactly these two together: a new task with the old one cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, store.flags)

        dialog.requireView().findViewById<View>(R.id.btnDirectDownload).performClick()
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(Uri.parse("https://download.example/2.apk"), download.data)
    }

    @Test
    fun aDestroyedScreenNoLongerHearsTheRecord() {
        // The activity is taken all the way to destroyed before the write, so a listener left
        // registered would be called with version 2; a null dialog shows that none was added.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy().get()
        record.setValue(AppUpdate(2, "market://details?id=com.prilevex.myhealth"))
        assertNull(activity.dialog())
    }

    @Test
    fun theInstalledVersionShowsNoDialog() {
        assertNull(launch().dialog())
    }
}
