package com.ralsadex.pakistan.repositories

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.ralsadex.pakistan.models.citiesapi.GetCitiesResponse
import com.ralsadex.pakistan.networking.ApiService
import com.ralsadex.pakistan.networking.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * getInstance builds a new repository each time, so each caller gets its own LiveData.
 */
class CitiesRepository {
    private var apiService: ApiService = RetrofitClient.getInstance().apiService
    private var citiesResponse: MutableLiveData<GetCitiesResponse> =
        MutableLiveData()

    companion object {
        fun getInstance(): CitiesRepository {
            return CitiesRepository()
        }
    }

    fun getCities(): MutableLiveData<GetCitiesResponse> {
        val call = apiService.getCities()
        call.enqueue(object : Callback<GetCitiesResponse> {
            override fun onResponse(
                call: Call<GetCitiesResponse>,
                response: Response<GetCitiesResponse>
            ) {
                // Non-2xx responses and failures leave the LiveData unset, so observers are never
                // notified. A successful response with an empty body sets null.
                if (response.isSuccessful) {
                    citiesResponse.value = response.body()
                }
            }

            override fun onFailure(call: Call<GetCitiesResponse>, t: Throwable) {
                Log.e("@@@", " Banners API Failed")
            }

        })
        return citiesResponse
    }
}
