/*
 * Runs the home screen's post list through MainActivity under Robolectric. It checks that the
 * first page holds five posts and that scrolling to the bottom appends the next five. It checks
 * that tapping an entry starts WebPageActivity with that post, that a page asked for twice while
 * pending loads once, and that the list restarts from the first page after another screen is
 * visited. It also checks the toasts for no connection, a failing feed and the end of the feed.
 * Helpers read the EntryAdapter's entries and scroll the nested scroll view, and every check after
 * an action waits on a condition about the entries with idleUntil.
 */
package com.prilevex.myhealth

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.main.core.ui.home.EntryAdapter
import com.prilevex.myhealth.data.model.Entry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomeFragmentTest : AppTest() {

    /**
     * Reads the list straight from the adapter that recyclerMain holds, so checks see the
     * adapter's data rather than what is drawn; the cast throws ClassCastException if the adapter
     * is of another type.
     */
    private fun MainActivity.entries() = (view<RecyclerView>(R.id.recyclerMain).adapter as EntryAdapter).entries

    private fun MainActivity.scrollToBottom() {
        val scroll = view<NestedScrollView>(R.id.viewNestedScroll)
        // Scrolling to the measured height of the scroll view's only child lands at its bottom,
        // because NestedScrollView clamps the offset; the tests use this to make the next page
        // load.
        scroll.scrollTo(0, scroll.getChildAt(0).measuredHeight)
    }

    @Test
    fun listsFivePostsLoadsFiveMoreAtTheBottomAndOpensATappedPost() {
        val activity = launch()
        idleUntil { activity.entries().size == 5 }
        assertEquals("Post 1", activity.entries()[0].title.value)

        activity.scrollToBottom()
        idleUntil { activity.entries().size == 10 }
        // Posts 1 to 10 in order show that the second page was appended after the first, neither
        // replacing nor duplicating it.
        assertEquals((1..10).map { "Post $it" }, activity.entries().map { it.title.value })

        // Position 1 is the second entry, so the opened page must be Post 2;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !!
        // turns that into a failure.
        activity.view<RecyclerView>(R.id.recyclerMain).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Robolectric records the started intent instead of starting the activity, so
        // WebPageActivity is then built by hand from that same intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        assertEquals("Post 2", page.title)
        // The post's body reaches the WebView through loadDataWithBaseURL, and the shadow keeps
        // the data of the last such call.
        assertEquals("<p>Post 2</p>", shadowOf(page.binding.webView).lastLoadDataWithBaseURL.data)
    }

    private fun MainActivity.titles() = entries().map { it.title.value }

    @Test
    fun loadsAPageOnceWhileItIsPendingAndAfreshWhenComingBack() {
        val activity = launch()
        idleUntil { activity.entries().size == 5 }
        activity.scrollToBottom()
        // Going back to the top and then to the bottom again asks for the second page a second
        // time, while the first request may still be pending.
        activity.view<NestedScrollView>(R.id.viewNestedScroll).scrollTo(0, 0)
        activity.scrollToBottom()
        // Waiting for at least ten, not exactly ten, keeps this wait from hanging if a repeated
        // load pushed the count past ten; the exact check follows.
        idleUntil { activity.entries().size >= 10 }
        // The pause gives a duplicate load time to land, so a repeat would show as titles beyond
        // Post 10.
        Thread.sleep(300)
        idle()
        assertEquals((1..10).map { "Post $it" }, activity.titles())

        // After the BMI screen is opened and Back is pressed, the list is rebuilt from the first
        // page: the wait ends once the count leaves ten, and it must then be posts 1 to 5.
        activity.open(R.id.navigation_bmi)
        activity.onBackPressed()
        idle()
        idleUntil { activity.entries().size != 10 }
        assertEquals((1..5).map { "Post $it" }, activity.titles())
    }

    @Test
    fun tellsWhenOfflineFailedOrAtTheEndOfTheFeed() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The active network is kept so that it can be restored after the offline launch.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        launch()
        idle()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())

        // With deadUrl stored as FirstBlogUrl before the next launch, the feed request fails, and
        // the test expects the same "No More contents" toast as at the end of the feed.
        RuntimeEnvironment.getApplication().getSharedPreferences("ConfigUtils", Context.MODE_PRIVATE)
            .edit().putString("FirstBlogUrl", deadUrl).commit()
        shadowOf(connectivity).setActiveNetworkInfo(network)
        launch()
        idleUntil { ShadowToast.getTextOfLatestToast() == "No More contents" }
        pointFeedsAtStandIn()
        // Clearing the toast record means the later wait for "No More contents" can only be met by
        // a new toast.
        ShadowToast.reset()

        val activity = launch()
        idleUntil { activity.entries().size == 5 }
        // Setting End to 40 after the first page makes the next scroll report the end of the feed
        // instead of loading: the list stays at five and the progress view ends GONE.
        activity.getSharedPreferences("ConfigUtils", Context.MODE_PRIVATE).edit().putInt("End", 40).commit()
        activity.scrollToBottom()
        idleUntil { ShadowToast.getTextOfLatestToast() == "No More contents" }
        assertEquals(5, activity.entries().size)
        assertEquals(View.GONE, activity.view<View>(R.id.mainProgress).visibility)
    }
}
