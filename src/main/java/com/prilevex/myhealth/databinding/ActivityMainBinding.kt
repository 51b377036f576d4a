/*
 * Inflates the main layout without a parent. It exposes the bottom navigation and
 * ContentMainBinding, a nested binding over the view with id content.
 */
package com.prilevex.myhealth.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilevex.myhealth.R

/**
 * The view binding of R.layout.activity_main, written by hand as Android's build would make it.
 */
class ActivityMainBinding private constructor(val root: View) {
    val content = ContentMainBinding(root.findViewById(R.id.content))
    val navView: BottomNavigationView = root.findViewById(R.id.navView)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}

/**
 * The binding of the content part of R.layout.activity_main: the screens above the banner.
 */
class ContentMainBinding(val root: View) {
    /**
     * Searched from the content view only, so this id must lie inside it. MainActivity adds its
     * banner here.
     */
    val bannerContainer: FrameLayout = root.findViewById(R.id.bannerContainer)
}
