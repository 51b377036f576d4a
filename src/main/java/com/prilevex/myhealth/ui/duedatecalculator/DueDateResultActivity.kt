/*
 * Shows the result of a due-date calculation for the Pregnancy passed in the launching Intent. It
 * derives the due date as firstDateOflm plus 280 days plus averageCycle days, then fills the day,
 * month, year and summary views. It also computes the weeks and days elapsed since firstDateOflm
 * and the weeks and days left until the due date, both counted by daysBetween on dd-MM-yyyy
 * strings. The continue button turns the elapsed week count into a feed index, fetches one entry
 * through Retrofit, hands its LiveData to the view model and opens WebPageActivity when the entry
 * arrives. An IronSource banner is created in onCreate, kept in bannerLayout and destroyed in
 * onDestroy.
 */
package com.prilevex.myhealth.ui.duedatecalculator

import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.prilevex.myhealth.R
import com.prilevex.myhealth.WebPageActivity
import com.prilevex.myhealth.data.model.Blogspot
import com.prilevex.myhealth.data.model.Pregnancy

import app.main.UpdateCheckActivity
import app.main.databinding.DueDateResultBinding
import app.main.ui.duedate.DueDateBannerListener
import app.main.ui.duedate.DueDateViewModel
import app.blogspot.BlogspotLiveCallback
import app.main.core.data.remote.BlogspotService

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class DueDateResultActivity : UpdateCheckActivity() {

    private val TAG = DueDateResultActivity::class.java.simpleName
    private lateinit var binding: DueDateResultBinding
    private lateinit var viewModel: DueDateViewModel
    private lateinit var dayText: TextView
    private lateinit var monthText: TextView
    private lateinit var yearText: TextView
    private lateinit var dueDateText: TextView
    private lateinit var pregDurationText: TextView
    private lateinit var remainDurationText: TextView
    private lateinit var continueButton: TextView
    /**
     * Shared by dateFormat and the Joda parser in daysBetween, so every string produced by
     * dateFormat can be parsed back there; changing it changes both sides together.
     */
    private val datePattern = "dd-MM-yyyy"
    /**
     * Locale.ENGLISH fixes the digits and the MMM month abbreviation regardless of the device
     * locale.
     */
    private val dateFormat = SimpleDateFormat(datePattern, Locale.ENGLISH)
    private val dayPattern = "dd"
    private val monthPattern = "MMM"
    private val yearPattern = "yyyy"
    private lateinit var progressBar: ProgressBar
    private var bannerLayout: IronSourceBannerLayout? = null


    /**
     * The interstitial is shown only if one is already loaded; the activity closes either way,
     * because super is always called afterwards.
     */
    override fun onBackPressed() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial()
        }
        super.onBackPressed()
    }

    /**
     * Parses both strings with datePattern and returns the signed whole-day count from startDate
     * to endDate. It is negative when endDate is earlier, and 0 for the same day. Converting to
     * LocalDate drops the time of day, so only calendar days count.
     */
    private fun daysBetween(startDate: String, endDate: String): Int {
        val formatter = DateTimeFormat.forPattern(datePattern)
        val start = formatter.parseDateTime(startDate)
        val end = formatter.parseDateTime(endDate)
        return Days.daysBetween(LocalDate(start), LocalDate(end)).days
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DueDateResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(DueDateViewModel::class.java)
        dayText = binding.tvDay
        monthText = binding.tvMonth
        yearText = binding.tvYear
        dueDateText = binding.tvDueDate
        pregDurationText = binding.tvPregDuration
        remainDurationText = binding.tvPregRemainDuration
        continueButton = binding.btnContinueReading
        progressBar = binding.progressLoadData
        // The caller must put a Pregnancy under the "prg" extra; the cast throws if it is absent
        // or of another type.
        val pregnancy = intent.getSerializableExtra("prg") as Pregnancy
        val calendar = Calendar.getInstance()
        // firstDateOflm must match dd-MM-yyyy; a non-matching string makes parse throw.
        val lmpDate = dateFormat.parse(pregnancy.firstDateOflm)!!
        calendar.time = lmpDate
        // For example, averageCycle 28 moves the date forward 308 days.
        calendar.add(Calendar.DATE, (280 + pregnancy.averageCycle))
        val result = calendar.time
        // result.time is a millisecond Long; SimpleDateFormat.format accepts a Number as well as a
        // Date.
        dayText.setText(SimpleDateFormat(dayPattern, Locale.ENGLISH).format(result.time))
        monthText.setText(SimpleDateFormat(monthPattern, Locale.ENGLISH).format(result.time))
        yearText.setText(SimpleDateFormat(yearPattern, Locale.ENGLISH).format(result.time))
        // Wraps the full dd-MM-yyyy due date in fixed localized text.
        dueDateText.setText(
            StringBuilder("\u101e\u1004\u103a\u1037\u101b\u1032\u1037 \u1019\u102e\u1038\u1016\u103d\u102c\u1038\u101b\u1000\u103a\u1000 ").append(dateFormat.format(result.time)).append(" \u1016\u103c\u1005\u103a\u1015\u102b\u1010\u101a\u103a").toString()
        )
        val lmp = dateFormat.format(lmpDate.time)

        // Today is reduced to a dd-MM-yyyy string, so the count below ignores the current time of
        // day.
        val today = dateFormat.format(Date().time)
        val duration = daysBetween(lmp, today)
        // For example, 45 days gives week 6 and day 3. Integer division truncates toward zero, so
        // a future firstDateOflm yields week and day values of zero or less.
        val week = duration / 7
        val day = duration % 7
        // The branches drop the zero part from the message. The final else covers a duration of 0
        // or less; it leaves pregDurationText as inflated and only sets the button text.
        if (week > 0 && day > 0) {
            pregDurationText.setText("\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u1010\u101a\u103a \u101e\u1004\u103a\u1037\u1019\u103e\u102c \u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a $week \u1015\u1010\u103a \u1014\u103e\u1004\u103a\u1037 $day \u101b\u1000\u103a \u101b\u103e\u102d\u1014\u1031\u1015\u102b\u1015\u103c\u102e")
            continueButton.setText("\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a $week \u1015\u1010\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038")
        } else if (week == 0 && day > 0) {
            pregDurationText.setText("\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u1010\u101a\u103a \u101e\u1004\u103a\u1037\u1019\u103e\u102c \u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a $day \u101b\u1000\u103a  \u101b\u103e\u102d\u1014\u1031\u1015\u102b\u1015\u103c\u102e")
            continueButton.setText("\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a 1 \u1015\u1010\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038")

        } else if (week > 0 && day == 0) {
            pregDurationText.setText("\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u1010\u101a\u103a \u101e\u1004\u103a\u1037\u1019\u103e\u102c \u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a $week \u1015\u1010\u103a \u101b\u103e\u102d\u1014\u1031\u1015\u102b\u1015\u103c\u102e")
            continueButton.setText("\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a $week \u1015\u1010\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038")

        } else {
            continueButton.setText("\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a 1 \u1015\u1010\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038")

        }

        val dueDate = dateFormat.format(result.time)
        // For example, 200 days left gives remainWeek 28 and remainDay 4.
        val remainDuration = daysBetween(today, dueDate)
        val remainWeek = remainDuration / 7
        val remainDay = remainDuration % 7
        if (remainWeek > 0 && remainDay > 0) {
            remainDurationText.setText("\u1019\u102e\u1038\u1016\u103d\u102c\u1038\u101b\u1014\u103a $remainWeek \u1015\u1010\u103a \u1014\u103e\u1004\u103a\u1037 $remainDay \u101b\u1000\u103a \u1021\u101c\u102d\u102f\u1010\u103d\u1004\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a")

        } else if (remainWeek == 0 && remainDay > 0) {
            remainDurationText.setText("\u1019\u102e\u1038\u1016\u103d\u102c\u1038\u101b\u1014\u103a $remainDay \u101b\u1000\u103a \u1021\u101c\u102d\u102f\u1010\u103d\u1004\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a")
        } else {
            // Reached when remainDay is 0, as with 14 days giving 2 weeks, and also for a passed
            // due date. For example, -3 days gives remainWeek 0.
            remainDurationText.setText("\u1019\u102e\u1038\u1016\u103d\u102c\u1038\u101b\u1014\u103a $remainWeek \u1015\u1010\u103a \u1021\u101c\u102d\u102f\u1010\u103d\u1004\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a")
        }

        // week is captured at creation time and does not change while the screen stays open.
        continueButton.setOnClickListener { view: View? ->
            if (week > 0) {
                // Maps the elapsed week to a descending start index. Week 1 gives 40, week 6 gives
                // 35 and week 40 gives 1.
                loadEntries(40 - (week - 1), 1)
            } else {
                loadEntries(40, 1)
            }
        }

        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER)

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Inserted at index 0 so the banner sits beneath any other children of bannerContainer,
        // filling it.
        binding.bannerContainer.addView(bannerLayout, 0, layoutParams)
        bannerLayout!!.setBannerListener(DueDateBannerListener(this))
        IronSource.loadBanner(bannerLayout)

    }

    override fun onResume() {
        super.onResume()
        // Forwards resume and pause to the IronSource SDK together with the activity lifecycle.
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    /**
     * Requests maxResults entries from the feed, starting at the 1-based startIndex. When no
     * network is active or connecting, it returns without any feedback.
     */
    private fun loadEntries(startIndex: Int, maxResults: Int) {


        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting

        if (isConnected) {
            progressBar.visibility = View.VISIBLE

            val params = HashMap<String, String>()
            params.put("alt", "json")
            params.put("start-index", startIndex.toString())
            params.put("max-results", maxResults.toString())
            val retrofit = Retrofit.Builder()
                .baseUrl("https://obstetrics-blog.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            val service = retrofit.create(BlogspotService::class.java)


            // The base URL comes from the "PregnancyBlogUrl" entry in the "ConfigUtils"
            // preferences, with a built-in default when the entry is missing.
            val pregnancyRetrofit = Retrofit.Builder()
                .baseUrl(getSharedPreferences("ConfigUtils", MODE_PRIVATE).getString("PregnancyBlogUrl", "https://pregnancy-blog.example")!!)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            val pregnancyBlogService = pregnancyRetrofit.create(BlogspotService::class.java)

            // Each click builds a new LiveData and a new observer. Repeated taps can therefore
            // open more than one WebPageActivity.
            val data = MutableLiveData<Blogspot>()
            pregnancyBlogService.getEntries(params).enqueue(BlogspotLiveCallback(data))
            // Hands the LiveData to the view model; the observer below is still tied to this
            // activity's lifecycle.
            viewModel.setData(data)
            data.observe(this, Observer<Blogspot> { entries: Blogspot? ->
                // A failed request posts null, which is told like an empty feed.
                if (entries?.feed?.entry != null) {
                    progressBar.visibility = View.GONE
                    // Only the first entry is used, which matches the maxResults of 1 passed from
                    // the button.
                    val entry = entries.feed.entry?.get(0)
                    val intent = Intent(this@DueDateResultActivity, WebPageActivity::class.java)
                    intent.putExtra("entry", entry)
                    startActivity(intent);

                } else {
                    progressBar.visibility = View.GONE
                    Toast.makeText(this, "No More contents", Toast.LENGTH_LONG)
                        .show()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner created in onCreate.
        IronSource.destroyBanner(bannerLayout)
    }

}
