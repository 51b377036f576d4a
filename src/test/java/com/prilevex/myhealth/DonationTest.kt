/*
 * Checks the order in which the donation button uses IronSource ads: the rewarded video first,
 * then the interstitial, then a not-ready toast.
 */
package com.prilevex.myhealth

import android.widget.TextView
import com.ironsource.mediationsdk.IronSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class DonationTest : AppTest() {

    @Test
    fun tapsGiveTheRewardedVideoThenTheInterstitialThenNotReady() {
        val activity = launch()
        activity.open(R.id.navigation_donation)
        val donate = activity.view<TextView>(R.id.btnDonation)

        assertTrue(IronSource.isRewardedVideoAvailable())
        donate.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Donation Success. Thanks!"))
        assertFalse(IronSource.isRewardedVideoAvailable())

        // Cleared so that the next check can see the interstitial tap leaves no toast.
        ShadowToast.reset()
        assertTrue(IronSource.isInterstitialReady())
        donate.performClick()
        assertFalse(IronSource.isInterstitialReady())
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        // Both ads are now used up, so the third tap shows only the not-ready toast.
        donate.performClick()
        assertEquals("It's not ready. Please Try Again.", ShadowToast.getTextOfLatestToast())
    }
}
