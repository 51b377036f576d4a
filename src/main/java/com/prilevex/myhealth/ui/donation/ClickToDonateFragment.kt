/*
 * Shows a donate button that plays an IronSource ad when one is ready, preferring a rewarded video
 * over an interstitial and showing a "not ready" toast when neither is available. The view binding
 * exists only between onCreateView and onDestroyView. onViewCreated registers the fragment for
 * rewarded-video callbacks before it wires the button. Every SDK callback logs its event name
 * under TAG. Only the rewarded callback and the interstitial show-succeeded callback also show a
 * thank-you toast, so a donation counts only when one of those two events arrives.
 */
package com.prilevex.myhealth.ui.donation

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

import app.main.binding.FragmentClickToDonateBinding

class ClickToDonateFragment : Fragment(), RewardedVideoListener, InterstitialListener {

    /**
     * The fully qualified class name is used as the log tag for every callback below.
     */
    private val TAG = ClickToDonateFragment::class.java.name
    /**
     * Non-null only while the view exists, so the !! accesses assume they run between onCreateView
     * and onDestroyView.
     */
    private var binding: FragmentClickToDonateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentClickToDonateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Registers this fragment to receive the rewarded-video callbacks implemented below.
        IronSource.setRewardedVideoListener(this);

        binding!!.btnDonation.setOnClickListener {
            showRewardedOrInterstitial(it)
        }
    }

    /**
     * Checks availability at click time, trying rewarded video first and interstitial second; the
     * toast appears only when both checks fail.
     */
    private fun showRewardedOrInterstitial(view: View) {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo()
        } else if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial()
        } else {
            Toast.makeText(requireContext(), "It's not ready. Please Try Again.", Toast.LENGTH_LONG)
                    .show()
        }
    }

    override fun onInterstitialAdClicked() {
        Log.i(TAG, "onInterstitialAdClicked")
    }

    /**
     * Invoked when the interstitial ad is closed.
     */
    override fun onInterstitialAdClosed() {
        Log.i(TAG, "onInterstitialAdClosed")
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
        Log.i(TAG, "onInterstitialAdLoadFailed")
    }

    override fun onInterstitialAdOpened() {
        Log.i(TAG, "onInterstitialAdOpened")
    }

    override fun onInterstitialAdReady() {
        Log.i(TAG, "onInterstitialAdReady")
    }

    override fun onInterstitialAdShowFailed(error: IronSourceError?) {
        Log.i(TAG, "onInterstitialAdShowFailed")
    }

    override fun onInterstitialAdShowSucceeded() {
        Log.i(TAG, "onInterstitialAdShowSucceeded")

        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the SDK delivers this callback.
        Toast.makeText(requireContext(), "Donation Success. Thanks! \u101c\u103e\u1030\u1012\u102b\u1014\u103a\u1038\u1019\u103e\u102f\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104a \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1021\u1011\u1030\u1038\u1010\u1004\u103a\u101b\u103e\u102d\u1015\u102b\u101e\u100a\u103a", Toast.LENGTH_LONG).show()
    }

    override fun onRewardedVideoAdClicked(placement: Placement?) {
        // Invoked when the RewardedVideo ad is clicked.
        Log.i(TAG, "onRewardedVideoAdClicked")
    }

    override fun onRewardedVideoAdClosed() {
        // Invoked when the video ad is closed.
        Log.i(TAG, "onRewardedVideoAdClosed")
    }

    override fun onRewardedVideoAdEnded() {
        Log.i(TAG, "onRewardedVideoAdEnded")
    }

    override fun onRewardedVideoAdOpened() {
        Log.i(TAG, "onRewardedVideoAdOpened")
    }

    override fun onRewardedVideoAdRewarded(placement: Placement?) {
        // Invoked when the user completed the video and should be rewarded.
        Log.i(TAG, "onRewardedVideoAdRewarded")

        // This is the only rewarded-video event that thanks the user; a video that is closed or
        // ends without this callback shows nothing.
        Toast.makeText(requireContext(), "Donation Success. Thanks! \u101c\u103e\u1030\u1012\u102b\u1014\u103a\u1038\u1019\u103e\u102f\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104a \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1021\u1011\u1030\u1038\u1010\u1004\u103a\u101b\u103e\u102d\u1015\u102b\u101e\u100a\u103a", Toast.LENGTH_LONG).show()
    }

    override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
        Log.i(TAG, "onRewardedVideoAdShowFailed")
    }

    override fun onRewardedVideoAdStarted() {
        Log.i(TAG, "onRewardedVideoAdStarted")
    }

    /**
     * The new availability is only logged; the button reads isRewardedVideoAvailable itself on
     * each click.
     */
    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        Log.i(TAG, "onRewardedVideoAvailabilityChanged")
    }
}
