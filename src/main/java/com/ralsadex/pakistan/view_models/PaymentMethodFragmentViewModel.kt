/*
 * Backs the checkout step: estimating shipping and placing an order, each either as a guest or as
 * a signed-in user with a token. Every call method replaces a private field with the repository's
 * LiveData, and the get methods return the current field, so a screen calls first and then
 * observes. destroy posts null to the result fields.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.citiesapi.GetCitiesResponse
import com.ralsadex.pakistan.models.guest_check_out.GuestCheckOutRequest
import com.ralsadex.pakistan.models.guest_check_out.GuestCheckOutResponse
import com.ralsadex.pakistan.models.guest_check_out.UserCheckOutRequest
import com.ralsadex.pakistan.models.shipment.EstimateShippingRequest
import com.ralsadex.pakistan.models.shipment.EstimateShippingResponse
import com.ralsadex.pakistan.repositories.CheckOutRepository
import com.ralsadex.pakistan.repositories.ShipmentRepository


class PaymentMethodFragmentViewModel : ViewModel() {
    private var shippingResponse = MutableLiveData<EstimateShippingResponse>()
    private var userShippingResponse = MutableLiveData<EstimateShippingResponse>()
    private var guestCheckOutResponse = MutableLiveData<GuestCheckOutResponse>()
    private var userCheckOutResponse = MutableLiveData<GuestCheckOutResponse>()
    private var getCitiesResponse = MutableLiveData<GetCitiesResponse>()

    /**
     * Guest and user estimates both write shippingResponse. As a result, getEstimateShipping and
     * getUserEstimateShipping return the same object, holding whichever estimate ran last.
     */
    fun callEstimateShipping(estimateShippingRequest: EstimateShippingRequest) {
        shippingResponse = ShipmentRepository.getInstance().getEstimateShipping(estimateShippingRequest)
    }
    fun callUserEstimateShipping(
        estimateShippingRequest: EstimateShippingRequest,
        token: String
    ) {
        shippingResponse =
            ShipmentRepository.getInstance().getUserEstimateShipping(estimateShippingRequest, token)
    }

    fun callGuestCheckOut(guestCheckOutRequest: GuestCheckOutRequest) {
        guestCheckOutResponse = CheckOutRepository.getInstance().guestCheckOut(guestCheckOutRequest)
    }
    /**
     * The user checkout result is also a GuestCheckOutResponse, but it is kept in its own field,
     * separate from the guest one.
     */
    fun callUserCheckOut(userCheckOutRequest: UserCheckOutRequest, token: String) {
        userCheckOutResponse = CheckOutRepository.getInstance().userCheckOut(userCheckOutRequest, token)
    }
    fun getEstimateShipping(): MutableLiveData<EstimateShippingResponse> {
        return shippingResponse
    }
    fun getUserEstimateShipping(): MutableLiveData<EstimateShippingResponse> {
        return shippingResponse
    }
    fun getGuestCheckOut(): MutableLiveData<GuestCheckOutResponse> {
        return guestCheckOutResponse
    }
    fun getUserCheckOut(): MutableLiveData<GuestCheckOutResponse> {
        return userCheckOutResponse
    }

    /**
     * Each postValue is queued to the main thread, so the nulls arrive after this method returns.
     * Every field listed here receives null, and getCitiesResponse is left as it is.
     */
    fun destroy() {
        userCheckOutResponse.postValue(null)
        userShippingResponse.postValue(null)
        guestCheckOutResponse.postValue(null)
        shippingResponse.postValue(null)
    }
}
