/*
 * Sends a shipping-estimate request to one of two checkout endpoints, a guest one or a signed-in
 * one that takes a bearer token, and hands the caller a LiveData that later receives the parsed
 * reply. Each method turns the request into a JSON body with Gson, posts it asynchronously, and
 * maps the outcome onto EstimateShippingResponse. Code 0 passes through unchanged, while any other
 * code or a network or parse error becomes a code-1 response with a message. Callers reach the
 * shared instance through getInstance.
 */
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
     * Started afresh by each call of either method, so an observer gets only its own call's
     * result.
     */
    private var shippingResponse = MutableLiveData<EstimateShippingResponse>()

    fun getEstimateShipping(estimateShippingRequest: EstimateShippingRequest): MutableLiveData<EstimateShippingResponse> {
        shippingResponse = MutableLiveData()
        // The listener writes to this local, not to the field, so if another call replaces the
        // field before this reply arrives, the reply still goes to the LiveData this call
        // returned.
        val data = shippingResponse

        AndroidNetworking.post(BuildConfig.END_POINT + "tcl-apicustomer/guestcart/checkout/estimateshipping")
            .addJSONObjectBody(JSONObject(Gson().toJson(estimateShippingRequest)))
            .setTag("Estimate Shipping")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                EstimateShippingResponse::class.java,
                object : ParsedRequestListener<EstimateShippingResponse> {

                    override fun onResponse(estimateShippingResponse: EstimateShippingResponse) {
                        if (estimateShippingResponse.code == 0) {
                            data.postValue(estimateShippingResponse)
                        } else {
                            // A non-zero code becomes code 1 and keeps only the server's msg;
                            // every other field takes the constructor's defaults.
                            data.postValue(EstimateShippingResponse(1, msg = estimateShippingResponse.msg))
                        }
                    }

                    override fun onError(anError: ANError) {
                        // Any failure reported by the networking library, whether transport or
                        // parsing, ends in the same fixed message, so the caller cannot tell the
                        // causes apart from the result.
                        data.postValue(EstimateShippingResponse(1, msg = "Something went wrong. Please, try later."))
                    }
                })

        return data
    }

    fun getUserEstimateShipping(estimateShippingRequest: EstimateShippingRequest,
                                token: String): MutableLiveData<EstimateShippingResponse> {
        shippingResponse = MutableLiveData()
        val data = shippingResponse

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
                            data.postValue(estimateShippingResponse)
                        } else {
                            data.postValue(EstimateShippingResponse(1, msg = estimateShippingResponse.msg))
                        }
                    }

                    override fun onError(anError: ANError) {
                        data.postValue(EstimateShippingResponse(1, msg = "Something went wrong. Please, try later."))
                    }
                })

        return data
    }

    companion object {
        /**
         * Created eagerly when the companion loads, and every getInstance call returns this one
         * object, so all callers share the field above.
         */
        private val instance = ShipmentRepository()

        @JvmStatic
        fun getInstance(): ShipmentRepository = instance
    }
}
