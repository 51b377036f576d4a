/*
 * Posts a Retrofit Blogspot response into the given LiveData, from whatever thread Retrofit calls
 * back on, and posts null when the call itself fails.
 */
package app.blogspot

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.prilevex.myhealth.data.model.Blogspot
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class BlogspotLiveDataCallback(private val liveData: MutableLiveData<Blogspot>): Callback<Blogspot?> {

    override fun onResponse(call: Call<Blogspot?>, response: Response<Blogspot?>) {
        if (response.isSuccessful) {
            // If response.isSuccessful is false, the value is not changed.
            liveData.postValue(response.body())
        }
    }

    /**
     * Suppressed because the LiveData's type argument is non-null Blogspot while null is posted.
     */
    @SuppressLint("NullSafeMutableLiveData")
    override fun onFailure(call: Call<Blogspot?>, t: Throwable) {
        liveData.postValue(null)
    }

}
