package com.ralsadex.pakistan.data

import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.await
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.view_models.CategoryDetailViewModel
import com.ralsadex.pakistan.view_models.CitiesViewModel
import com.ralsadex.pakistan.view_models.ProductDetailViewModel
import com.ralsadex.pakistan.view_models.SearchScreenViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogueTest : ShopTest() {
    @Test
    fun productsCategoriesAndOneProductWithItsVariations() {
        val all = SearchScreenViewModel().getAllProducts().await().products!!
        assertTrue(all.any { it.sku == "PH-20" } && all.any { it.productVisibility != "4" })

        val category = CategoryDetailViewModel().apply { callCategoryDetailAPI("5") }
        assertEquals(listOf("SB-2"), category.getCategoriesDetail().await().products!!.map { it.sku })

        val detail = ProductDetailViewModel().apply { setProduct("201") }
        val phone = detail.getProduct().await()
        assertEquals(listOf("PH-20-BLK" to 4, "PH-20-BLU" to 0), phone.variationDetails!![0].values!!.map { it.sku to it.inventory })
    }

    @Test
    fun statesRouteNamesTheCitiesOfTheAsset() {
        val states = CitiesViewModel().apply { callGetCitiesApi() }.getCitiesResponse().await().model!!.PK.states
        val cities = ActivityUtils.readJSONData(app)!!
        assertEquals(cities.map { it.city to it.id }.sortedBy { it.first }, states.map { it.label to it.value })
    }
}
