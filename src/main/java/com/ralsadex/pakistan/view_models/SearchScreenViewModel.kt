/*
 * Loads all products as soon as the view model is built: init calls callAllProducts, which
 * replaces the field with the repository's LiveData, so getAllProducts already returns that
 * request's object.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsadex.pakistan.models.feature_products.ProductResponse
import com.ralsadex.pakistan.repositories.ProductsRepository

class SearchScreenViewModel : ViewModel() {

    private var featureProductResponse: MutableLiveData<ProductResponse> =
        MutableLiveData()

    init {
        callAllProducts()
    }

    private fun callAllProducts() {
        featureProductResponse  = ProductsRepository.getInstance().getAllProduct()
    }

    fun getAllProducts(): MutableLiveData<ProductResponse> {
        return featureProductResponse
    }

}
