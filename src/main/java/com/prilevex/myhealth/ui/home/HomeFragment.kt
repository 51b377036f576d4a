/*
 * Shows a paged list of feed entries in a RecyclerView inside a NestedScrollView, and opens a
 * tapped entry in WebPageActivity. onCreateView binds the views that onViewCreated and loadEntries
 * use later, so the lateinit view fields hold only between view creation and destruction.
 * loadEntries checks connectivity and sends one Retrofit request for the range start to end. An
 * observer on that request's LiveData then fills or extends the adapter. The last loaded range is
 * kept in the ConfigUtils preferences as Start and End; the scroll listener reads End to ask for
 * the next five entries, and loading stops a second request while one is pending.
 */
package com.prilevex.myhealth.ui.home

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blogspot.BlogspotLiveDataCallback
import app.main.core.data.remote.BlogspotService
import app.main.core.databinding.HomeBinding
import app.main.core.ui.home.EntryAdapter
import app.main.core.ui.home.HomeViewModel
import com.google.gson.Gson
import com.prilevex.myhealth.WebPageActivity
import com.prilevex.myhealth.data.model.Blogspot
import com.prilevex.myhealth.data.model.Entry
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HomeFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView. Reading binding outside that span throws.
     */
    private var _binding: HomeBinding? = null

    /**
     * Created with the fragment, not the view, so its entries survive when the view is made again.
     */
    private val adapter = EntryAdapter()
    /**
     * True from the moment a request is sent until its LiveData answers or the view is destroyed.
     */
    private var loading = false

    private val binding get() = _binding!!

    lateinit var homeViewModel: HomeViewModel

    lateinit var mainRecyclerView: RecyclerView

    lateinit var mainProgress: ProgressBar

    lateinit var nestedScrollView: NestedScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider returns the same instance for this fragment as in onCreate, so this
        // second lookup changes nothing.
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        _binding = HomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        mainRecyclerView = binding.recyclerMain
        mainProgress = binding.mainProgress
        nestedScrollView = binding.viewNestedScroll

        mainRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@HomeFragment.context, RecyclerView.VERTICAL, false)
            // A pool size of 0 for view type 0 keeps no spare item views for reuse.
            recycledViewPool.setMaxRecycledViews(0, 0)
        }

        mainRecyclerView.adapter = adapter

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // A pending request's observer goes with the view, so its answer can no longer clear this.
        loading = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Each new view starts at index 1, so the first page replaces whatever the adapter kept.
        loadEntries(1, 5)

        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener {
                v: NestedScrollView, _, scrollY, _, oldScrollY ->

            if (mainRecyclerView.visibility == View.VISIBLE) {

                // The last child is the scrolled content. With content 3000 high and viewport
                // 1000, scrollY of 2000 or more means the bottom.
                if (v.getChildAt(v.childCount - 1) != null) {

                    if (v.getChildAt(v.childCount - 1)
                            ?.let {
                                scrollY >= it.measuredHeight - v.measuredHeight
                            } == true && scrollY > oldScrollY && !loading
                    ) {

                        // With End at 5, this asks for entries 6 to 10. With no End stored, it
                        // asks for 1 to 5, and start 1 replaces the list.
                        val start = requireContext().getSharedPreferences("ConfigUtils", Context.MODE_PRIVATE)
                            .getInt("End", 0) + 1
                        loadEntries(
                            start,
                            requireContext().getSharedPreferences("ConfigUtils", Context.MODE_PRIVATE)
                                .getInt("End", 0) + 5
                        )

                    }
                }
            }
        })

        adapter.listener = object : EntryAdapter.OnEntryClickListener {
            override fun onEntryClick(entry: Entry) {
                val intent = Intent(requireContext(), WebPageActivity::class.java)
                // putExtra accepts Entry only as Parcelable or Serializable, so Entry must be one
                // of them.
                intent.putExtra("entry", entry)
                startActivity(intent)
            }
        }

    }

    private fun loadEntries(start: Int, end: Int) {
        // activeNetworkInfo is null when there is no network. Either offline case only shows a
        // toast and leaves loading and the progress bar as they were.
        val systemService = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = systemService.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show()
        } else {
            mainProgress.visibility = View.VISIBLE
            loading = true


            // For start 6 and end 10, the request carries start-index 6 and max-results 5.
            val params = HashMap<String, String>().apply {
                this["alt"] = "json"
                this["start-index"] = start.toString()
                // The feed expects a count, while end is the last index to load
                this["max-results"] = (end - start + 1).toString()
            }

            // The base URL comes from the FirstBlogUrl preference, and the fixed default is used
            // when it is unset.
            val blogService: BlogspotService =
                Retrofit.Builder().baseUrl(requireContext().getSharedPreferences("ConfigUtils", Context.MODE_PRIVATE).getString("FirstBlogUrl", "https://first-blog.example")!!)
                    .addConverterFactory(GsonConverterFactory.create(Gson())).build()
                    .create(BlogspotService::class.java)


            // Built like the first service but not used for any request
            val secondBlogService: BlogspotService =
                Retrofit.Builder().baseUrl("https://second-blog.example")
                    .addConverterFactory(GsonConverterFactory.create(Gson())).build()
                    .create(BlogspotService::class.java)


            // Each request gets a new LiveData, so each observer sees only its own answer.
            val liveData: MutableLiveData<Blogspot> = MutableLiveData<Blogspot>()

            // The answer reaches the observer below through liveData.
            blogService.getEntries(params)
                .enqueue(BlogspotLiveDataCallback(liveData))

            // Only the latest request's LiveData is kept on the view model. Earlier ones stay
            // observed until the view is destroyed.
            homeViewModel.liveData = liveData
            // The observer is tied to the view lifecycle and removed in onDestroyView, so it runs
            // only while the view exists.
            liveData.observe(getViewLifecycleOwner()) { blogspot ->
                loading = false
                // A failed request posts null, which is taken as the end of the feed below.
                val entries = blogspot?.feed?.entry
                if (entries != null) {
                    // The first page replaces the list, which outlives the view when it is made
                    // again from the back stack; later pages are appended.
                    this.adapter.entries = if (start == 1) entries else this.adapter.entries + entries
                    // Redraws every row, not only the appended ones.
                    this.adapter.notifyDataSetChanged()
                    mainProgress.visibility = View.GONE
                    // Start and End are saved only on success. After a failed or empty page, End
                    // stays the same and the next scroll asks for the same range again.
                    requireContext().getSharedPreferences("ConfigUtils", Context.MODE_PRIVATE)
                        .edit().putInt("Start", start)
                        .apply()

                    requireContext().getSharedPreferences("ConfigUtils", Context.MODE_PRIVATE).edit()
                        .putInt("End", end).apply()
                } else {
                    // Every null answer ends here, network failures included, so this toast also
                    // appears for errors.
                    mainProgress.visibility = View.GONE
                    Toast.makeText(requireContext(), "No More contents", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
