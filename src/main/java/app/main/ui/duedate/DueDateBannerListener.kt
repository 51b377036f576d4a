/*
 * Attached to an IronSource banner of DueDateResultActivity. It logs every callback under that
 * activity's class name and, only on a successful load, makes the activity's bannerContainer
 * visible.
 */
package app.main.ui.duedate

import android.util.Log
import android.view.View
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.prilevex.myhealth.R
import com.prilevex.myhealth.ui.duedatecalculator.DueDateResultActivity

/**
 * The due-date result's banner listener: a load shows the banner; the other events are only
 * logged.
 */
internal class DueDateBannerListener(private val activity: DueDateResultActivity): BannerListener {

    private val tag = DueDateResultActivity::class.java.simpleName

    override fun onBannerAdLoaded() {
        Log.d(tag, "onBannerAdLoaded")
        // Looked up through the activity on each load, so the activity's content view must already
        // be set and hold bannerContainer. A failed load leaves the container as it was.
        activity.findViewById<View>(R.id.bannerContainer).visibility = View.VISIBLE
    }

    override fun onBannerAdLoadFailed(error: IronSourceError) {
        Log.d(tag, "onBannerAdLoadFailed $error")
    }

    override fun onBannerAdClicked() {
        Log.d(tag, "onBannerAdClicked")
    }

    override fun onBannerAdScreenPresented() {
        Log.d(tag, "onBannerAdScreenPresented")
    }

    override fun onBannerAdScreenDismissed() {
        Log.d(tag, "onBannerAdScreenDismissed")
    }

    override fun onBannerAdLeftApplication() {
        Log.d(tag, "onBannerAdLeftApplication")
    }
}
