/*
 * Loads the landing screen's banners, categories and featured products as soon as the view model
 * is built. The init block fills the three fields from their repositories, in that order. The
 * getters at the end read those fields, so they already hold repository results when first read.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.banner_model.BannerResponse
import com.ralsadex.pakistan.models.category.CategoryResponse
import com.ralsadex.pakistan.models.feature_products.ProductResponse
import com.ralsadex.pakistan.repositories.BannerRepository
import com.ralsadex.pakistan.repositories.CategoryRepository
import com.ralsadex.pakistan.repositories.ProductsRepository

class LandingScreenViewModel : ViewModel() {
    /**
     * These three fields must stay above the init block. Kotlin runs initializers in source order,
     * so declaring them below it would reset them to empty LiveData after init had assigned the
     * repository results.
     */
    private var categoryResponse = MutableLiveData<CategoryResponse>()
    private var bannerResponse = MutableLiveData<BannerResponse>()
    private var featureProductResponse = MutableLiveData<ProductResponse>()

    init {
        callBanners()
        callCategories()
        callFeatureProducts()
    }

    private fun callFeatureProducts() {
        featureProductResponse = ProductsRepository.getInstance().getFeatureProducts()
    }

    /**
     * Public, unlike the other two loaders, so banners can be fetched again. bnners then returns
     * the new object, and observers on the old one receive nothing more.
     */
    fun callBanners() {
        bannerResponse = BannerRepository.getInstance().getBanners()
    }

    private fun callCategories() {
        categoryResponse = CategoryRepository.getInstance().getAllCategories()
    }

    val featureProducts: MutableLiveData<ProductResponse>
        get() = featureProductResponse
    val bnners: MutableLiveData<BannerResponse>
        get() = bannerResponse
    val categories: MutableLiveData<CategoryResponse>
        get() = categoryResponse
}
