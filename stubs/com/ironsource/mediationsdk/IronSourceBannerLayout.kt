// Stand-in for the IronSource ad SDK's banner view and its size: a plain grey strip of the
// banner's height, holding the listener that IronSource.loadBanner reports to.
package com.ironsource.mediationsdk

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import com.ironsource.mediationsdk.sdk.BannerListener

/**
 * Only a height is kept; the SDK's BANNER size is 320 by 50.
 */
class ISBannerSize private constructor(val height: Int) {
    companion object {
        val BANNER = ISBannerSize(50)
    }
}

class IronSourceBannerLayout(activity: Activity, size: ISBannerSize) : FrameLayout(activity) {

    internal var bannerListener: BannerListener? = null

    init {
        minimumHeight = (size.height * resources.displayMetrics.density).toInt()
        setBackgroundColor(Color.LTGRAY)
    }

    fun setBannerListener(listener: BannerListener) {
        bannerListener = listener
    }
}
