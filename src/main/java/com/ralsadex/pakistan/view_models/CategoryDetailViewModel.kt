/*
 * Loads the products of one category by id and exposes the result. callCategoryDetailAPI swaps in
 * the repository's LiveData, so getCategoriesDetail must be read after the call to see that
 * result.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.feature_products.ProductResponse
import com.ralsadex.pakistan.repositories.CategoryRepository

class CategoryDetailViewModel : ViewModel() {
    private var productResponse = MutableLiveData<ProductResponse>()
    private var isLoaded = MutableLiveData<Boolean>()

    fun callCategoryDetailAPI(id: String) {
        productResponse = CategoryRepository.getInstance().getCategory(id)
    }
    fun getCategoriesDetail(): MutableLiveData<ProductResponse> {
        return productResponse
    }
}
