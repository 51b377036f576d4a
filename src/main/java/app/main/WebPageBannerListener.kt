/*
 * Same banner handling as for the main screen but bound to WebPageActivity: IronSource banner
 * events are logged under the activity's tag, and a loaded banner reveals the bannerContainer
 * view.
 */
package app.main

import android.util.Log
import android.view.View
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.prilevex.myhealth.WebPageActivity

internal class WebPageBannerListener(private val activity: WebPageActivity): BannerListener {

    override fun onBannerAdLoaded() {
        Log.d(activity.tag, "onBannerAdLoaded")
        // The container sits directly on this binding, not under content; View.VISIBLE equals the
        // LinearLayout.VISIBLE used by MainBannerListener.
        activity.binding.bannerContainer.visibility = View.VISIBLE
    }

    override fun onBannerAdLoadFailed(error: IronSourceError) {
        Log.d(activity.tag, "onBannerAdLoadFailed $error")
    }

    override fun onBannerAdClicked() {
        Log.d(activity.tag, "onBannerAdClicked")
    }

    override fun onBannerAdScreenPresented() {
        Log.d(activity.tag, "onBannerAdScreenPresented")
    }

    override fun onBannerAdScreenDismissed() {
        Log.d(activity.tag, "onBannerAdScreenDismissed")
    }

    override fun onBannerAdLeftApplication() {
        Log.d(activity.tag, "onBannerAdLeftApplication")
    }
}
