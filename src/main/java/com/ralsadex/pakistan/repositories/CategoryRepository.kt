/*
 * Fetches the category list and the product list of one category through the Retrofit ApiService
 * and exposes each through a MutableLiveData held by the repository. getInstance builds a new
 * repository on every call, so the LiveData fields are shared only among calls on the same
 * instance. Both callbacks write with setValue, which relies on Retrofit's default main-thread
 * callback delivery on Android.
 */
package com.ralsadex.pakistan.repositories

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.ralsadex.pakistan.models.category.CategoryResponse
import com.ralsadex.pakistan.models.feature_products.ProductResponse
import com.ralsadex.pakistan.networking.ApiService
import com.ralsadex.pakistan.networking.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryRepository {

    companion object {
        /**
         * Not a singleton: each call returns a fresh repository with its own LiveData fields and
         * ApiService lookup.
         */
        fun getInstance (): CategoryRepository{
            return CategoryRepository()
        }
    }

    private var apiService: ApiService = RetrofitClient.getInstance().apiService

    /**
     * Reused by every getAllCategories call on this instance.
     */
    private var categoryResponse: MutableLiveData<CategoryResponse> = MutableLiveData()

    private var productsResponse: MutableLiveData<ProductResponse> = MutableLiveData()



    /**
     * On an error status or a failure only a log line is written, so observers keep the last list
     * and get no update.
     */
    fun getAllCategories(): MutableLiveData<CategoryResponse>{
        apiService.getCategories().enqueue(object: Callback<CategoryResponse?>{
            override fun onResponse(call: Call<CategoryResponse?>, response: Response<CategoryResponse?>) {
                if (response.isSuccessful()){
                    categoryResponse.value = response.body()
                }else{
                    Log.e("@@@", "Failed Get All Categories.")
                }
            }

            override fun onFailure(call: Call<CategoryResponse?>, t: Throwable) {
                Log.e("@@@", "Get Categories Failed API")
            }
        })
        return categoryResponse

    }


    /**
     * categoryId is passed straight to getProductList. A failed or refused call posts null.
     */
    fun getCategory(categoryId: String): MutableLiveData<ProductResponse>{
        // The field is never replaced, so repeated calls on one instance share a LiveData, and a
        // later category's products overwrite an earlier one's for all observers.
        val data = productsResponse
        apiService.getProductList(categoryId).enqueue(object: Callback<ProductResponse?>{

            override fun onResponse(call: Call<ProductResponse?>, response: Response<ProductResponse?>) {
                if (response.isSuccessful){
                    data.value = response.body()
                }else{
                    Log.e("@@@", "Failed Get All Categories.")
                    data.value = null
                }
            }

            override fun onFailure(call: Call<ProductResponse?>, t: Throwable) {
                Log.e("@@@", "Category Detail API Failed ")
                data.value = null
            }

        })
        return data
    }




}
