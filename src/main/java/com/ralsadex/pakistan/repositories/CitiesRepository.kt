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
 * getInstance builds a new repository each time, and each call starts its LiveData afresh, so a
 * caller gets only its own call's result.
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
        citiesResponse = MutableLiveData()
        val data = citiesResponse
        val call = apiService.getCities()
        call.enqueue(object : Callback<GetCitiesResponse> {
            override fun onResponse(
                call: Call<GetCitiesResponse>,
                response: Response<GetCitiesResponse>
            ) {
                // Non-2xx responses and failures set null, as a successful response with an
                // empty body does.
                if (response.isSuccessful) {
                    data.value = response.body()
                } else {
                    data.postValue(null)
                }
            }

            override fun onFailure(call: Call<GetCitiesResponse>, t: Throwable) {
                Log.e("@@@", " Banners API Failed")
                data.postValue(null)
            }

        })
        return data
    }
}
