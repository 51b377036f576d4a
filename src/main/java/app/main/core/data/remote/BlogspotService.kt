/*
 * The Retrofit path has no leading slash, so it resolves against the base URL, which must end in
 * "/". Each map pair becomes a query parameter.
 */
package app.main.core.data.remote

import com.prilevex.myhealth.data.model.Blogspot
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The blog's feed of posts; the callers give alt, start-index and max-results.
 */
interface BlogspotService {

    @GET("feeds/posts/default")
    fun getEntries(@QueryMap params: Map<String, String>): Call<Blogspot?>
}
