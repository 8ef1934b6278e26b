/*
 * Loads home-page banners through the shared ApiService and publishes the parsed body in LiveData
 * for the caller to observe.
 */
package com.ralsadex.pakistan.repositories

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ralsadex.pakistan.models.banner_model.BannerResponse
import com.ralsadex.pakistan.networking.ApiService
import com.ralsadex.pakistan.networking.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BannerRepository {

    companion object {
        /**
         * Builds a fresh repository each time, so every caller gets separate LiveData.
         */
        fun getInstance(): BannerRepository {
            return BannerRepository()
        }
    }

    private var apiService: ApiService = RetrofitClient.getInstance().apiService
    private var bannerResponse: MutableLiveData<BannerResponse> = MutableLiveData()


    fun getBanners(): MutableLiveData<BannerResponse> {
        apiService.getBanners().enqueue(object : Callback<BannerResponse> {
            override fun onResponse(call: Call<BannerResponse>, response: Response<BannerResponse>) {
                // Non-2xx responses and failures leave the LiveData unchanged, so observers get no
                // value at all in those cases.
                if (response.isSuccessful) {
                    // Setting value directly works because Retrofit on Android runs callbacks on
                    // the main thread.
                    bannerResponse.value = response.body()
                }
            }

            override fun onFailure(call: Call<BannerResponse>, t: Throwable) {
                Log.e("@@@", " Banners API Failed")
            }
        })
        return bannerResponse
    }

}
