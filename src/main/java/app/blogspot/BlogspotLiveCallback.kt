/*
 * Pushes a Retrofit Blogspot result into the LiveData: a successful response posts its body, and a
 * failed call posts null.
 */
package app.blogspot

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.prilevex.myhealth.data.model.Blogspot
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class BlogspotLiveCallback(private val liveData: MutableLiveData<Blogspot>): Callback<Blogspot?> {

    override fun onResponse(call: Call<Blogspot?>, response: Response<Blogspot?>) {
        if (response.isSuccessful) {
            // When response.isSuccessful is false, nothing is set and the earlier value stays.
            liveData.postValue(response.body())
        }
    }

    /**
     * Lint is silenced because null is posted into a LiveData declared with non-null Blogspot.
     */
    @SuppressLint("NullSafeMutableLiveData")
    override fun onFailure(call: Call<Blogspot?>, t: Throwable) {
        liveData.postValue(null)
    }

}
