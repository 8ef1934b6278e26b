/*
 * Fetches promotions through the Retrofit ApiService and delivers them as a LiveData. getInstance
 * creates a fresh repository, so each caller's LiveData holds only its own calls' outcomes. Each
 * completion sets exactly one value: the body on success, or null on refusal or failure.
 */
package com.ralsadex.pakistan.repositories

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ralsadex.pakistan.models.promotion.Promotion
import com.ralsadex.pakistan.networking.ApiService
import com.ralsadex.pakistan.networking.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PromotionRepository {

    private val apiService: ApiService = RetrofitClient.getInstance().apiService
    private val promotionResponse: MutableLiveData<Promotion> = MutableLiveData()


    companion object{
        fun getInstance(): PromotionRepository {
            return PromotionRepository()
        }
    }

    fun getPromotions(): MutableLiveData<Promotion>{

        apiService.getPromotions().enqueue(object : Callback<Promotion> {
            override fun onResponse(call: Call<Promotion>, response: Response<Promotion>) {
                // A refused call posts null, as a successful one with no content does, so the
                // observer learns of the failure.
                promotionResponse.value = if (response.isSuccessful) response.body() else null
            }
            override fun onFailure(call: Call<Promotion>, t: Throwable) {
                Log.e("@@@", " Promotions API Failed")
                // Null here matches the refused-call case, so observers cannot tell a network
                // failure from a non-2xx reply.
                promotionResponse.value = null
            }
        })

        return promotionResponse
    }
}
