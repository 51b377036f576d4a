/*
 * Covers the due-date flow. Picking a date and tapping calculate starts DueDateResultActivity with
 * a Pregnancy extra. That screen shows the due date, weeks and days elapsed and remaining, and a
 * button that opens a post from the pregnancy feed. result builds the screen straight from a
 * Pregnancy, skipping the form.
 */
package com.prilevex.myhealth

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.R as MaterialR
import com.ironsource.mediationsdk.IronSource
import com.prilevex.myhealth.data.model.Entry
import com.prilevex.myhealth.data.model.Pregnancy
import com.prilevex.myhealth.ui.duedatecalculator.DueDateResultActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class DueDateTest : AppTest() {

    private fun date(pattern: String, date: LocalDate) = DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH).format(date)

    /**
     * Pulls every run of digits out of the text in order, so a text such as "6 weeks 3 days" reads
     * as ["6", "3"] whatever the wording.
     */
    private fun numbers(view: TextView) = Regex("\\d+").findAll(view.text).map { it.value }.toList()

    private fun result(daysAgo: Long, cycleDiff: Int = 0): DueDateResultActivity {
        val lmp = date("dd-MM-yyyy", LocalDate.now().minusDays(daysAgo))
        val intent = Intent(RuntimeEnvironment.getApplication(), DueDateResultActivity::class.java)
            .putExtra("prg", Pregnancy(lmp, cycleDiff))
        return Robolectric.buildActivity(DueDateResultActivity::class.java, intent).setup().get()
    }

    /**
     * Joins the day, month and year views with spaces, to compare with an English "dd MMM yyyy"
     * date.
     */
    private fun DueDateResultActivity.dueDate() =
        listOf(R.id.tvDay, R.id.tvMonth, R.id.tvYear).joinToString(" ") { findViewById<TextView>(it).text }

    private fun MainActivity.pick(lmp: LocalDate) {
        view<View>(R.id.ivFirstDayOfLastMenstration).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0 and LocalDate's at 1, hence the minus one.
        picker.updateDate(lmp.year, lmp.monthValue - 1, lmp.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Picks the date in the date picker, then taps calculate. */
    private fun MainActivity.calculate(lmp: LocalDate) {
        pick(lmp)
        view<TextView>(R.id.btnCalculate).performClick()
    }

    @Test
    fun datePicked45DaysAgoGivesItsDueDateAndWeekReading() {
        val activity = launch()
        activity.open(R.id.navigation_due_date)
        val lmp = LocalDate.now().minusDays(45)
        activity.calculate(lmp)

        val intent = shadowOf(activity).nextStartedActivity
        val result = Robolectric.buildActivity(DueDateResultActivity::class.java, intent).setup().get()
        // The due date is the picked day plus 280 days. 45 days read as 6 weeks 3 days, since 45 =
        // 6 × 7 + 3, and 280 − 45 = 235 = 33 × 7 + 4 remain.
        assertEquals(date("dd MMM yyyy", lmp.plusDays(280)), result.dueDate())
        assertEquals(listOf("6", "3"), numbers(result.findViewById(R.id.tvPregDuration)))
        assertEquals(listOf("33", "4"), numbers(result.findViewById(R.id.tvPregRemainDuration)))

        result.findViewById<TextView>(R.id.btnContinueReading).performClick()
        // The post comes back on a network thread, so the looper runs until an activity is queued.
        // That activity must carry an Entry titled "Post 35".
        idleUntil { shadowOf(result).peekNextStartedActivity() != null }
        val entry = shadowOf(result).nextStartedActivity.getSerializableExtra("entry") as Entry
        assertEquals("Post 35", entry.title.value)
    }

    @Test
    fun errorsCycleLengthWordingAndBack() {
        val activity = launch()
        activity.open(R.id.navigation_due_date)
        // With no date picked, calculate must show an error snackbar and start nothing.
        activity.view<TextView>(R.id.btnCalculate).performClick()
        idle()
        assertTrue(activity.view<TextView>(MaterialR.id.snackbar_text).text.startsWith("Error : "))
        assertNull(shadowOf(activity).nextStartedActivity)

        val spinner = activity.view<Spinner>(R.id.spnAverageCycleLength)
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "35" })
        val lmp = LocalDate.now().minusDays(45)
        activity.calculate(lmp)
        val intent = shadowOf(activity).nextStartedActivity
        // Choosing "35" must pass averageCycle 7, the same difference that turns 280 days into 287
        // below.
        assertEquals(7, (intent.getSerializableExtra("prg") as Pregnancy).averageCycle)

        // The picked date outlives the screen being made again, as on a rotation.
        val rotated = Robolectric.buildActivity(MainActivity::class.java).setup()
        rotated.get().open(R.id.navigation_due_date)
        rotated.get().pick(lmp)
        // recreate rebuilds the activity. Calculate then has to work without a new pick, so the
        // chosen date must survive the rebuild.
        rotated.recreate()
        rotated.get().view<TextView>(R.id.btnCalculate).performClick()
        val picked = shadowOf(rotated.get()).nextStartedActivity.getSerializableExtra("prg") as Pregnancy
        assertEquals(date("dd-MM-yyyy", lmp), picked.firstDateOflm)
        // result(45, 7) passes the 7-day difference straight in: 280 + 7 = 287 days after the
        // period.
        assertEquals(date("dd MMM yyyy", lmp.plusDays(287)), result(45, 7).dueDate())

        // Days since the last period: the numbers in the duration and on the button.
        for ((daysAgo, duration, button) in listOf(
            Triple(42L, listOf("6"), listOf("6")),
            Triple(3L, listOf("3"), listOf("1")),
            Triple(0L, listOf(), listOf("1")),
        )) {
            // 42 days give only "6", as 6 full weeks leave 0 days. 3 days give only "3", and 0
            // days show no number. The button reads 1 for both 3 and 0 days, and 6 for 42 days.
            val screen = result(daysAgo)
            assertEquals(duration, numbers(screen.findViewById(R.id.tvPregDuration)))
            assertEquals(button, numbers(screen.findViewById(R.id.btnContinueReading)))
        }

        // A failed request tells so, as an empty feed does.
        RuntimeEnvironment.getApplication().getSharedPreferences("ConfigUtils", Context.MODE_PRIVATE)
            .edit().putString("PregnancyBlogUrl", deadUrl).commit()
        // The request now goes to deadUrl and fails, and the loop waits for the toast.
        val screen = result(45)
        screen.findViewById<TextView>(R.id.btnContinueReading).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "No More contents" }

        // A fresh interstitial is loaded so the back press can be seen to use it. Afterwards it is
        // no longer ready, the screen is finishing, and fade-in is its pending enter animation.
        IronSource.loadInterstitial()
        screen.onBackPressed()
        assertFalse(IronSource.isInterstitialReady())
        assertTrue(screen.isFinishing)
        assertEquals(R.anim.anim_fade_in, shadowOf(screen).pendingTransitionEnterAnimationResourceId)
    }
}
