package app.blogspot

import android.annotation.SuppressLint
import c.q.w
import com.prilevex.myhealth.data.model.Blogspot
import k.d_2
import k.f_2
import k.z

internal class BlogspotLiveDataCallback(private val liveData: w<Blogspot?>): f_2<Blogspot?> {

    override fun a(call: d_2<Blogspot?>, response: z<Blogspot?>) {
        if (response.a()) {
            // If response.a() is false, the value is not changed.
            liveData.i(response.b)
        }
    }

    /**
     * Failures set null on purpose, which this lint suppression permits.
     */
    @SuppressLint("NullSafeMutableLiveData")
    override fun b(call: d_2<Blogspot?>, t: Throwable) {
        liveData.i(null)
    }

}
