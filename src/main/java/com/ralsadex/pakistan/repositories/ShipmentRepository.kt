package com.ralsadex.pakistan.repositories

import com.ralsadex.pakistan.BuildConfig
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.ralsadex.pakistan.models.shipment.EstimateShippingRequest
import com.ralsadex.pakistan.models.shipment.EstimateShippingResponse
import org.json.JSONObject

class ShipmentRepository {

    /**
     * One LiveData is shared by both methods and by every call, so observers of an earlier call
     * also receive later results.
     */
    private var shippingResponse = MutableLiveData<EstimateShippingResponse>()

    fun getEstimateShipping(estimateShippingRequest: EstimateShippingRequest): MutableLiveData<EstimateShippingResponse> {


        AndroidNetworking.post(BuildConfig.END_POINT + "tcl-apicustomer/guestcart/checkout/estimateshipping")
            .addJSONObjectBody(JSONObject(Gson().toJson(estimateShippingRequest)))
            .setTag("Estimate Shipping")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                EstimateShippingResponse::class.java,
                object : ParsedRequestListener<EstimateShippingResponse> {

                    // A code of 0 is passed on unchanged. Any other code becomes a new response
                    // with code 1 that keeps only the server's msg.
                    override fun onResponse(estimateShippingResponse: EstimateShippingResponse) {
                        if (estimateShippingResponse.code == 0) {
                            shippingResponse.postValue(estimateShippingResponse)
                        } else {
                            shippingResponse.postValue(EstimateShippingResponse(1, msg = estimateShippingResponse.msg))
                        }
                    }

                    override fun onError(anError: ANError) {
                        // Network and parse failures reach observers in the same shape as server
                        // errors: code 1 with a fixed message.
                        shippingResponse.postValue(EstimateShippingResponse(1, msg = "Something went wrong. Please, try later."))
                    }
                })

        // This returns before the request finishes. The result arrives later through postValue,
        // which delivers on the main thread.
        return shippingResponse
    }

    fun getUserEstimateShipping(estimateShippingRequest: EstimateShippingRequest,
                                token: String): MutableLiveData<EstimateShippingResponse> {


        // This is the signed-in variant of the guest call: same body, plus a bearer token header.
        AndroidNetworking.post(BuildConfig.END_POINT + "tcl-apicustomer/checkout/estimateshipping")
            .addJSONObjectBody(JSONObject(Gson().toJson(estimateShippingRequest)))
            .setTag("Estimate Shipping")
            .addHeaders("Authorization", "Bearer $token")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                EstimateShippingResponse::class.java,
                object : ParsedRequestListener<EstimateShippingResponse> {

                    override fun onResponse(estimateShippingResponse: EstimateShippingResponse) {
                        if (estimateShippingResponse.code == 0) {
                            shippingResponse.postValue(estimateShippingResponse)
                        } else {
                            shippingResponse.postValue(EstimateShippingResponse(1, msg = estimateShippingResponse.msg))
                        }
                    }

                    override fun onError(anError: ANError) {
                        shippingResponse.postValue(EstimateShippingResponse(1, msg = "Something went wrong. Please, try later."))
                    }
                })

        return shippingResponse
    }

    companion object {
        private val instance = ShipmentRepository()

        @JvmStatic
        fun getInstance(): ShipmentRepository = instance
    }
}
