package app.blogspot

import android.annotation.SuppressLint
import c.q.w
import com.prilevex.myhealth.data.model.Blogspot
import k.d_2
import k.f_2
import k.z

internal class BlogspotLiveCallback(private val liveData: w<Blogspot?>): f_2<Blogspot?> {

    override fun a(call: d_2<Blogspot?>, response: z<Blogspot?>) {
        if (response.a()) {
            // When response.a() is false, nothing is set and the earlier value stays.
            liveData.i(response.b)
        }
    }

    /**
     * The suppression allows the null set below.
     */
    @SuppressLint("NullSafeMutableLiveData")
    override fun b(call: d_2<Blogspot?>, t: Throwable) {
        liveData.i(null)
    }

}
