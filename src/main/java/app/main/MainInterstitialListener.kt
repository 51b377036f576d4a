/*
 * Logs each IronSource interstitial event for MainActivity under its tag; no handler changes the
 * UI or loads another ad.
 */
package app.main

import android.util.Log
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.prilevex.myhealth.MainActivity

internal class MainInterstitialListener(private val activity: MainActivity): InterstitialListener {

    override fun onInterstitialAdReady() {
        Log.d(activity.tag, "onInterstitialAdReady")
    }

    override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
        // Only the error's errorMessage is logged, not the whole error object as the banner
        // listeners do.
        Log.d(activity.tag, "onInterstitialAdLoadFailed: ${ironSourceError!!.errorMessage}")
    }

    override fun onInterstitialAdOpened() {
        Log.d(activity.tag, "onInterstitialAdOpened")
    }

    override fun onInterstitialAdClosed() {
        Log.d(activity.tag, "onInterstitialAdClosed")
    }

    override fun onInterstitialAdShowSucceeded() {
        Log.d(activity.tag, "onInterstitialAdShowSucceeded")
    }

    override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
        // Show failures are logged the same way, told apart from load failures only by the message
        // prefix.
        Log.d(activity.tag, "onInterstitialAdShowFailed: ${ironSourceError!!.errorMessage}")
    }

    override fun onInterstitialAdClicked() {
        Log.d(activity.tag, "onInterstitialAdClicked")
    }

}
