/*
 * Inflates the post layout with no parent, so the XML root's layout params are dropped until
 * setContentView sets them. The WebView and the banner container are found once, at construction.
 */
package com.prilevex.myhealth.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.prilevex.myhealth.R

/**
 * The view binding of R.layout.activity_web_page, written by hand as Android's build would make it.
 */
class ActivityWebPageBinding private constructor(val root: View) {
    val webView: WebView = root.findViewById(R.id.webView)
    val bannerContainer: FrameLayout = root.findViewById(R.id.bannerContainer)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityWebPageBinding(inflater.inflate(R.layout.activity_web_page, null, false))
    }
}
