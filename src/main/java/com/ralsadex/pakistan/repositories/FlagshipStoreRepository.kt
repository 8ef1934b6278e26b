/*
 * Fetches flagship store data through the shared Retrofit ApiService and reports it on a LiveData.
 * getFlagshipStores keeps reusing the field's LiveData instead of creating a new one. Repeated
 * calls on one instance therefore return the same object, and a new observer first receives the
 * earlier value. getInstance builds a new repository each time, which limits that reuse to a
 * single instance. A successful response sets its body as is, which is null when the body is
 * empty.
 */
package com.ralsadex.pakistan.repositories

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.ralsadex.pakistan.models.flaship_store.FlagshipStoreResponse
import com.ralsadex.pakistan.networking.ApiService
import com.ralsadex.pakistan.networking.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FlagshipStoreRepository {
    private var apiService: ApiService = RetrofitClient.getInstance().apiService
    private var flagshipStoreResponse: MutableLiveData<FlagshipStoreResponse> =
        MutableLiveData()

    companion object {
        fun getInstance(): FlagshipStoreRepository {
            return FlagshipStoreRepository()
        }
    }

    fun getFlagshipStores(): MutableLiveData<FlagshipStoreResponse> {
        // enqueue runs the request asynchronously, so this method does not block.
        val call = apiService.getFlagshipStores()
        call.enqueue(object : Callback<FlagshipStoreResponse> {
            override fun onResponse(
                call: Call<FlagshipStoreResponse>,
                response: Response<FlagshipStoreResponse>
            ) {
                // Unsuccessful responses and failures set code 1, so observers stop loading and say
                // so (their null means a reset). setValue relies on Retrofit calling back on the
                // main thread.
                if (response.isSuccessful) {
                    flagshipStoreResponse.value = response.body()
                } else {
                    flagshipStoreResponse.value = FlagshipStoreResponse(1, null, null)
                }
            }

            override fun onFailure(call: Call<FlagshipStoreResponse>, t: Throwable) {
                Log.e("@@@", " Banners API Failed")
                flagshipStoreResponse.value = FlagshipStoreResponse(1, null, null)
            }

        })
        // The LiveData is returned before the callback fires, so it stays unset or keeps the
        // previous result until the reply arrives.
        return flagshipStoreResponse
    }
}
