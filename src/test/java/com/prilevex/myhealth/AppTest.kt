/*
 * Base class of the Robolectric tests. A @Before hook writes the feed URLs into shared
 * preferences, and launch builds MainActivity through its full lifecycle. Helpers run the main
 * looper, select bottom-navigation items and find views.
 */
package com.prilevex.myhealth

import android.content.Context
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import feed.FeedServer
import okhttp3.mockwebserver.MockWebServer
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as it runs here: MainActivity, with both blog URLs pointed at the feed stand-in.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        /**
         * Lazy and in the companion, so one FeedServer starts on first use and serves every test
         * of the run.
         */
        val feedUrl by lazy { FeedServer().start() }

        /** A server that is gone: every request to it fails. */
        val deadUrl by lazy { MockWebServer().run { start(); shutdown(); url("/").toString() } }
    }

    @Before
    fun pointFeedsAtStandIn() {
        // commit writes synchronously, so the URLs are stored before any test launches the
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("ConfigUtils", Context.MODE_PRIVATE)
            .edit().putString("FirstBlogUrl", feedUrl).putString("PregnancyBlogUrl", feedUrl).commit()
    }

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Opens a top-level screen from its item of the bottom navigation. */
    fun MainActivity.open(item: Int) {
        binding.navView.selectedItemId = item
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds, as answers from the stand-in server come. */
    fun idleUntil(condition: () -> Boolean) {
        // Polls every 10 ms and throws IllegalStateException "timed out" after 10 seconds. The
        // sleep gives network threads time to deliver, and idle then runs what they posted.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }

    fun <T : View> MainActivity.view(id: Int): T = findViewById(id)
}
