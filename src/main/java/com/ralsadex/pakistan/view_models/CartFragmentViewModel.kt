/*
 * Holds the cart screen's LiveData for guest and logged-in carts, item deletes, quantity changes
 * and order status, each obtained from the cart repository. Every call method replaces one private
 * field with the LiveData the repository returns. The public getters read that field at access
 * time, so a screen must call first and then fetch and observe the getter. Guest and user variants
 * keep separate fields, except deletes, which share one.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.add_to_guest_cart.AddToCartResponse
import com.ralsadex.pakistan.models.add_to_guest_cart.DeleteCartItemResponse
import com.ralsadex.pakistan.models.add_to_guest_cart.UpdateItemQuantityResponse
import com.ralsadex.pakistan.models.guest_cart.GuestCartResponse
import com.ralsadex.pakistan.models.user_cart.GetOrderStatusResponse
import com.ralsadex.pakistan.models.user_cart.UserCartResponse
import com.ralsadex.pakistan.repositories.CartRepository

import org.json.JSONObject

class CartFragmentViewModel() : ViewModel() {
    private var guestCarts = MutableLiveData<GuestCartResponse>()
    private var addToCart = MutableLiveData<AddToCartResponse>()
    private var getOrderStatusResponse = MutableLiveData<GetOrderStatusResponse>()
    private var deleteItemResponse = MutableLiveData<DeleteCartItemResponse>()
    private var addOrSubtractItemQtyGuestCart = MutableLiveData<UpdateItemQuantityResponse>()
    private var userCarts = MutableLiveData<GuestCartResponse>()
    private var loggedInUserCarts = MutableLiveData<UserCartResponse>()
    private var addOrSubtractItemQtyUserCart = MutableLiveData<UpdateItemQuantityResponse>()
    val guestCart: LiveData<GuestCartResponse>
        get() = guestCarts
    /**
     * Typed as MutableLiveData, unlike the neighbouring getters, so callers can also set values on
     * the object it returns.
     */
    val loggedInUserCartResponse: MutableLiveData<UserCartResponse>
        get() = loggedInUserCarts
    val userCartAPIResponse: LiveData<GuestCartResponse>
        get() = userCarts
    val deleteItemFromGuestCartResponse: LiveData<DeleteCartItemResponse>
        get() = deleteItemResponse

    /**
     * Backed by deleteItemResponse, so this and deleteItemFromGuestCartResponse both return
     * whichever delete ran last.
     */
    val deleteItemFromUserCartResponse: LiveData<DeleteCartItemResponse>
        get() = deleteItemResponse

    val addOrSubtractItemQuantityGuestCart: LiveData<UpdateItemQuantityResponse>
        get() = addOrSubtractItemQtyGuestCart

    val addOrSubtractItemQuantityUserCartReponse: LiveData<UpdateItemQuantityResponse>
        get() = addOrSubtractItemQtyUserCart

    val orderStatusResponse: LiveData<GetOrderStatusResponse>
        get() = getOrderStatusResponse

    fun setGuestCart(quoteId: String) {
        guestCarts = CartRepository.getInstance().getGuestCart(quoteId)
    }

    /**
     * The overload without a token fills userCarts with a GuestCartResponse, while the token
     * overload fills loggedInUserCarts with a UserCartResponse. Each must be observed through its
     * matching getter.
     */
    fun callGetUserCartAPI() {
        userCarts = CartRepository.getInstance().getUserCart()
    }

    fun callGetUserCartAPI(token: String) {
        loggedInUserCarts = CartRepository.getInstance().getLoggedInUserCart(token)
    }

    fun deleteItemFromGuestCart(quoteId: String, itemId: Int) {
        deleteItemResponse = CartRepository.getInstance().deleteItemGuestCart(quoteId, itemId)
    }

    fun deleteItemFromUserCart(token: String, itemId: Int) {
        deleteItemResponse = CartRepository.getInstance().deleteItemUserCart(token, itemId)
    }

    /**
     * Passes the JSON body through unchanged. Unlike the user variant, it sends no token.
     */
    fun setAddOrSubtractItemQuantityGuestCart(jsonObject: JSONObject) {
        addOrSubtractItemQtyGuestCart =
            CartRepository.getInstance().addOrSubtractItemQuantityGuestCart(jsonObject)
    }

    fun callAddOrSubtractItemQuantityUserCart(token: String, jsonObject: JSONObject) {
        addOrSubtractItemQtyUserCart =
            CartRepository.getInstance().addOrSubtractItemQuantityUserCart(token, jsonObject)
    }

    /**
     * The result is read through orderStatusResponse. A second call replaces the object that
     * getter returns.
     */
    fun callOrderStatusResponse(orderId: String) {
        getOrderStatusResponse = CartRepository.getInstance().getOrderStatus(orderId)
    }
}
