/*
 * Holds the product-detail screen's state in three LiveData fields, and each call method swaps its
 * field for the LiveData that the repository returns: setProduct fills product, setQuoteId fills
 * quoteID, and either add-to-cart call fills addToCart. A getter hands back whatever object its
 * field holds at that moment, so a screen must call the request method before it reads and
 * observes the getter. onDestroy and clearCart post null into the current product and cart
 * objects, so their observers receive an empty value.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsadex.pakistan.models.add_to_guest_cart.AddToCartResponse
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.models.quote_id.QuoteID
import com.ralsadex.pakistan.repositories.CartRepository
import com.ralsadex.pakistan.repositories.ProductsRepository
import org.json.JSONObject

class ProductDetailViewModel : ViewModel() {
    companion object {
        // Returns a new view model on every access
        @JvmStatic
        val instance: ProductDetailViewModel
            get() = ProductDetailViewModel()
    }

    private var product:MutableLiveData<FeatureProduct> = MutableLiveData()
    private var quoteID:MutableLiveData<QuoteID> = MutableLiveData()
    private var addToCart:MutableLiveData<AddToCartResponse> = MutableLiveData()

    fun setQuoteId(){
        quoteID = CartRepository.getInstance()
            .getQuoteIdGuestCart()
    }

    fun getQuoteId():MutableLiveData<QuoteID>{
        return quoteID
    }

    fun callAddToGuestCartAPI(addToCartJSONObject:JSONObject){
        addToCart = CartRepository.getInstance()
            .addToGuestCart(addToCartJSONObject)
    }

    fun getAddToGuestCartResponse():MutableLiveData<AddToCartResponse>{
        return addToCart
    }

    fun callAddToUserCartAPI(addToCartJSONObject: JSONObject,token:String){
        addToCart = CartRepository.getInstance()
            .addToUserCart(addToCartJSONObject,token)

    }

    /**
     * Returns the same field as getAddToGuestCartResponse, so it shows the result of whichever
     * add-to-cart call ran last, guest or user.
     */
    fun getAddToUserCartResponse() : MutableLiveData<AddToCartResponse>{
        return addToCart
    }

    fun setProduct(id:String){
        product = ProductsRepository.getInstance()
            .getProduct(id)
    }

    fun getProduct(): MutableLiveData<FeatureProduct>{
        return product
    }

    fun onDestroy(){
        product.postValue(null)
    }

    fun clearCart(){
        addToCart.postValue(null)
    }


}
