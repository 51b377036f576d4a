/*
 * Starts MainActivity and checks that it opens on HomeFragment with exactly one view in the banner
 * container. It waits for five posts in the list, prints the visible texts of the whole window,
 * and then opens each navigation item in turn, checking which fragment the NavHostFragment shows
 * after each one.
 */
package com.prilevex.myhealth

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.prilevex.myhealth.ui.bmi.BmiCalculationFragment
import com.prilevex.myhealth.ui.donation.ClickToDonateFragment
import com.prilevex.myhealth.ui.duedatecalculator.DueDateCalculatorFragment
import com.prilevex.myhealth.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app's start; README's start command runs it, and it prints what the home screen shows.
 */
class MainActivityTest : AppTest() {

    @Test
    fun startsOnHomeAndOpensEachScreenFromItsMenuItem() {
        val activity = launch()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The current screen is the nav host's primary navigation fragment, read anew on each call
        // because every open replaces it.
        fun screen() = navHost.childFragmentManager.primaryNavigationFragment!!

        assertTrue(screen() is HomeFragment)
        val banner = activity.binding.content.bannerContainer
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(1, banner.childCount)

        // The texts are printed only once the adapter holds five posts, so the printout includes
        // the list.
        idleUntil { activity.view<RecyclerView>(R.id.recyclerMain).adapter!!.itemCount == 5 }
        println(texts(activity.window.decorView).joinToString("\n", "The screen shows:\n"))

        activity.open(R.id.navigation_bmi)
        assertTrue(screen() is BmiCalculationFragment)
        activity.open(R.id.navigation_due_date)
        assertTrue(screen() is DueDateCalculatorFragment)
        activity.open(R.id.navigation_donation)
        assertTrue(screen() is ClickToDonateFragment)
        activity.open(R.id.navigation_home)
        assertTrue(screen() is HomeFragment)
    }

    /**
     * Walks the view tree depth-first in child order. A view that is INVISIBLE or GONE is skipped
     * together with its whole subtree, and each TextView, buttons included, adds its text unless
     * blank.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
