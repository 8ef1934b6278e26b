/*
 * Fetches the more-items list through the Retrofit ApiService and exposes it as a LiveData that is
 * set on success. getInstance builds a new repository each time, so each caller gets its own
 * LiveData, which the instance reuses for every call. Failures and non-2xx replies are only
 * logged, and the LiveData keeps its previous state.
 */
package com.ralsadex.pakistan.repositories

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ralsadex.pakistan.models.more_item.Model
import com.ralsadex.pakistan.models.more_item.MoreItem
import com.ralsadex.pakistan.networking.ApiService
import com.ralsadex.pakistan.networking.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoreItemsRepository {

    private val apiService: ApiService = RetrofitClient.getInstance().apiService
    private val moreItemsResponse: MutableLiveData<MoreItem> = MutableLiveData()

    companion object {
        fun getInstance(): MoreItemsRepository {
            return MoreItemsRepository()
        }
    }

    fun callMoreItemsApi(): MutableLiveData<MoreItem> {

        apiService.getMoreItems().enqueue(object : Callback<MoreItem> {
            override fun onResponse(call: Call<MoreItem>, response: Response<MoreItem>) {
                if (response.isSuccessful) {
                    // Unlike postValue, assigning value must happen on the main thread, so this
                    // relies on the callback being delivered there.
                    moreItemsResponse.value = response.body()
                    // Logs the head of the first model entry. The safe calls turn an empty or
                    // missing list into the text null instead of throwing.
                    Log.e("@@@", moreItemsResponse.value?.model?.firstOrNull()?.head.toString())
                } else {
                    Log.e("@@@", "Failed Get More Items.")
                }
            }

            override fun onFailure(call: Call<MoreItem>, t: Throwable) {
                Log.e("@@@", "Get More Items Failed API")
            }
        })
        return moreItemsResponse
    }
}
