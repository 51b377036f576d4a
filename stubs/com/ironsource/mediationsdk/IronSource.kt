// Stand-in for the IronSource ad SDK, which can't be had here: not the SDK, only the members that
// the app calls. It keeps real state and calls the listeners that the app registered, as an ad
// network that always fills would, at once and on the caller's thread.
package com.ironsource.mediationsdk

import android.app.Activity
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

object IronSource {

    private var interstitialListener: InterstitialListener? = null
    private var rewardedVideoListener: RewardedVideoListener? = null
    private var interstitialReady = false
    // The real SDK loads a rewarded video by itself.
    private var rewardedVideoAvailable = true

    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity, size)

    fun loadBanner(banner: IronSourceBannerLayout?) {
        banner?.bannerListener?.onBannerAdLoaded()
    }

    fun destroyBanner(banner: IronSourceBannerLayout?) {
        banner?.bannerListener = null
    }

    /**
     * Both do nothing here, while the SDK needs these calls to follow the activity's lifecycle.
     */
    fun onResume(activity: Activity) {}

    fun onPause(activity: Activity) {}

    fun setInterstitialListener(listener: InterstitialListener) {
        interstitialListener = listener
    }

    fun loadInterstitial() {
        interstitialReady = true
        interstitialListener?.onInterstitialAdReady()
    }

    fun isInterstitialReady() = interstitialReady

    fun showInterstitial() {
        val listener = interstitialListener
        if (!interstitialReady) {
            listener?.onInterstitialAdShowFailed(IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"))
            return
        }
        interstitialReady = false
        listener?.onInterstitialAdOpened()
        listener?.onInterstitialAdShowSucceeded()
        listener?.onInterstitialAdClosed()
    }

    fun setRewardedVideoListener(listener: RewardedVideoListener) {
        rewardedVideoListener = listener
    }

    fun isRewardedVideoAvailable() = rewardedVideoAvailable

    fun showRewardedVideo() {
        val listener = rewardedVideoListener
        listener?.onRewardedVideoAdOpened()
        listener?.onRewardedVideoAdStarted()
        listener?.onRewardedVideoAdEnded()
        listener?.onRewardedVideoAdRewarded(Placement())
        listener?.onRewardedVideoAdClosed()
        // After one showing, no video becomes available again here, whereas the SDK loads the next
        // one by itself.
        rewardedVideoAvailable = false
        listener?.onRewardedVideoAvailabilityChanged(false)
    }
}
