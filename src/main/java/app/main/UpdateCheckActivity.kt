/*
 * Gives subclasses an update check that starts in onCreate: the activity listens to app/MyHealth
 * in Firebase Realtime Database, reads it as an AppUpdate and compares its versionCode with the
 * installed one. When the stored code is higher it shows UpdateDialogFragment wired to an
 * UpdateActionListener. The listener is kept in a field so onDestroy can detach it from the same
 * path.
 */
package app.main

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.health.main.dialog.UpdateDialogFragment
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.prilevex.myhealth.R
import com.prilevex.myhealth.data.model.AppUpdate

open class UpdateCheckActivity : AppCompatActivity() {
    lateinit var mDatabase: DatabaseReference
    private lateinit var updateListener: ValueEventListener

    override fun onBackPressed() {
        navigateBack()
        // Runs after the back navigation so the fade animations apply to the transition it starts.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    private fun navigateBack() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val firebaseDatabase = FirebaseDatabase.getInstance()

        mDatabase = firebaseDatabase.reference
        // addValueEventListener runs this once for the current value and again on every later
        // change under app/MyHealth until onDestroy removes it, so the dialog can be shown more
        // than once.
        updateListener = mDatabase.child("app").child("MyHealth").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val data = snapshot.getValue(AppUpdate::class.java)

                // Get current versionCode
                var versionCode = 0
                try {
                    versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                val newVersionCode: Int = data!!.versionCode

                // With installed 12 and stored 13 the dialog is shown; equal codes show nothing. A
                // failed package lookup leaves the installed code at 0, so any positive stored
                // code shows it.
                if (versionCode < newVersionCode) {
                    val dialogFragment = UpdateDialogFragment()
                    val args = Bundle()
                    args.putSerializable("argument_app_update_data", data)
                    dialogFragment.arguments = args
                    dialogFragment.show(supportFragmentManager, UpdateDialogFragment::class.java.name)
                    // The listener gets the same AppUpdate that went into the arguments, so its
                    // buttons open that record's links.
                    dialogFragment.setUpdateDialogListener(UpdateActionListener(this@UpdateCheckActivity, data))
                }
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        mDatabase.child("app").child("MyHealth").removeEventListener(updateListener)
    }
}
