/*
 * Loads featured products, a single product and the full product list through the Retrofit
 * ApiService, each into its own LiveData field on one shared instance. These fields are created
 * once in init and reused, so each method returns the same LiveData on every call. A new observer
 * therefore first receives the previous result before the new reply replaces it. Failed or non-2xx
 * calls only log, and the last value stays in place.
 */
package com.ralsadex.pakistan.repositories

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.models.feature_products.ProductResponse
import com.ralsadex.pakistan.models.feature_products.SingleProductResponse
import com.ralsadex.pakistan.networking.ApiService
import com.ralsadex.pakistan.networking.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductsRepository {

    private var apiService: ApiService
    private var featureProductResponse: MutableLiveData<ProductResponse>
    /**
     * Holds the product from the most recent getProduct reply, whatever productID was asked for.
     * When lookups for different IDs overlap, the holder ends with whichever reply arrived last.
     */
    private var product: MutableLiveData<FeatureProduct>
    private var products: MutableLiveData<ProductResponse>


    init {
        apiService = RetrofitClient.getInstance().apiService
        featureProductResponse = MutableLiveData()
        product = MutableLiveData()
        products = MutableLiveData()
    }

    companion object{
        private val instance = ProductsRepository()
        @JvmStatic
        fun getInstance(): ProductsRepository {
            return instance
        }
    }

    fun getFeatureProducts(): MutableLiveData<ProductResponse>{

        apiService.getFeatureProducts().enqueue(object : Callback<ProductResponse> {
            override fun onResponse(call: Call<ProductResponse>, response: Response<ProductResponse>) {
                if (response.isSuccessful) {
                    // A 2xx reply with no body assigns null, which observers receive as a value.
                    featureProductResponse.value = response.body()
                }
            }

            override fun onFailure(call: Call<ProductResponse>, t: Throwable) {
                // Only logs the failure, so observers receive nothing new.
                Log.e("@@@", "Feature Product Failed API")
                Log.e("JaneDoe",t.stackTraceToString())
                Log.e("JaneDoe",t.message.toString())
            }

        })

        return featureProductResponse
    }

    fun getProduct(productID: String): MutableLiveData<FeatureProduct>{

        apiService.getProduct(productID).enqueue(object : Callback<SingleProductResponse> {
            override fun onResponse(call: Call<SingleProductResponse>, response: Response<SingleProductResponse>) {
                if (response.isSuccessful) {
                    // Unwraps the product from the SingleProductResponse envelope before storing
                    // it.
                    this@ProductsRepository.product.value = response.body()!!.product
                }
            }
            override fun onFailure(call: Call<SingleProductResponse>, t: Throwable) {
                Log.e("@@@", "Get Product Failed API")
            }
        })

        return product
    }

    /**
     * Yields the same ProductResponse type as getFeatureProducts but uses the separate products
     * field, so the featured list and the full list never overwrite each other.
     */
    fun getAllProduct(): MutableLiveData<ProductResponse>{

        apiService.getAllProduct().enqueue(object : Callback<ProductResponse> {
            override fun onResponse(call: Call<ProductResponse>, response: Response<ProductResponse>) {
                if (response.isSuccessful) {
                    this@ProductsRepository.products.value = response.body()!!
                }
            }

            override fun onFailure(call: Call<ProductResponse>, t: Throwable) {
                Log.e("@@@", "Get Product Failed API")
            }

        })

        return products
    }
}
