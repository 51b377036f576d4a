/*
 * Receives IronSource banner events for MainActivity: every event is logged under the activity's
 * tag, and only a successful load changes the UI by showing the banner container.
 */
package app.main

import android.util.Log
import android.widget.LinearLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.prilevex.myhealth.MainActivity

internal class MainBannerListener(private val activity: MainActivity): BannerListener {

    override fun onBannerAdLoaded() {
        Log.d(activity.tag, "onBannerAdLoaded")
        // The container is made visible only here, so a failed load leaves whatever visibility the
        // layout set.
        activity.binding.content.bannerContainer.visibility = LinearLayout.VISIBLE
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
