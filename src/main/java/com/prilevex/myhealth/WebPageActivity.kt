/*
 * Reads one Entry from the "entry" extra, which must be present and be an Entry. It shows the
 * Entry's title and HTML, loads a banner below, and destroys the banner when the activity ends.
 */
package com.prilevex.myhealth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.main.WebPageBannerListener
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.prilevex.myhealth.data.model.Entry
import com.prilevex.myhealth.databinding.ActivityWebPageBinding

/**
 * Shows one post, given as the "entry" extra: its title in the action bar and its HTML content in a WebView.
 */
class WebPageActivity : AppCompatActivity() {

    val tag: String = WebPageActivity::class.java.simpleName
    private lateinit var bannerLayout: IronSourceBannerLayout
    lateinit var binding: ActivityWebPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val entry = intent.getSerializableExtra("entry") as Entry
        title = entry.title.value
        // With a null base URL the HTML gets about:blank as its base, so relative links in the
        // post have nothing to resolve against.
        binding.webView.loadDataWithBaseURL(null, entry.content.value, "text/html", "UTF-8", null)

        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER)
        binding.bannerContainer.addView(bannerLayout)
        // The listener is set before loadBanner so that this load's result reaches it.
        bannerLayout.setBannerListener(WebPageBannerListener(this))
        IronSource.loadBanner(bannerLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        IronSource.destroyBanner(bannerLayout)
    }
}
