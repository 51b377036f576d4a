/*
 * onCreate builds the main screen in a fixed order: content view, then navigation wired to the
 * action bar and the bottom bar, then a banner and an interstitial from IronSource. Later
 * lifecycle calls pass resume and pause on to IronSource, and onDestroy destroys the banner.
 */
package com.prilevex.myhealth

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.main.BooleanSupplierAdapter
import app.main.MainBannerListener
import app.main.MainInterstitialListener
import app.main.UpdateCheckActivity
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.prilevex.myhealth.databinding.ActivityMainBinding

/**
 * The launcher: the four screens as top-level destinations of the bottom navigation, under the
 * update check of UpdateCheckActivity and above the banner.
 */
class MainActivity : UpdateCheckActivity() {

    val tag: String = MainActivity::class.java.simpleName
    private lateinit var bannerLayout: IronSourceBannerLayout
    lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come after setContentView, since the NavHostFragment only exists once the layout is
        // inflated.
        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // These four destinations count as top level, so the action bar shows no Up arrow on them.
        // When NavigationUI cannot go up, the fallback hands the press to the superclass's
        // onSupportNavigateUp.
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.navigation_home, R.id.navigation_bmi, R.id.navigation_due_date, R.id.navigation_donation
        ).setFallbackOnNavigateUpListener(BooleanSupplierAdapter { super.onSupportNavigateUp() }).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(binding.navView, navController)

        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER)
        binding.content.bannerContainer.addView(bannerLayout)
        // The listener is set before loadBanner so that it hears the result of that load.
        bannerLayout.setBannerListener(MainBannerListener(this))
        IronSource.loadBanner(bannerLayout)

        // For the same reason, the listener is set before loadInterstitial.
        IronSource.setInterstitialListener(MainInterstitialListener(this))
        IronSource.loadInterstitial()
    }

    override fun onSupportNavigateUp(): Boolean = NavigationUI.navigateUp(navController, appBarConfiguration)

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        IronSource.destroyBanner(bannerLayout)
    }
}
