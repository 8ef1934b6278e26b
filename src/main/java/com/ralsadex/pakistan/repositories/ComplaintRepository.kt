/*
 * Registers a service complaint with the shop API by sending a PUT request with AndroidNetworking.
 * Both methods use the same path: the user version adds a bearer token header and the guest
 * version sends none. The request becomes a JSONObject body through Gson. The parsed
 * ComplaintResponse passes through when its code is 0. Any other code is replaced by code 4 with
 * the server's msg, and errors give code 4 with a fixed message. Results reach the returned
 * LiveData later, through postValue.
 */
package com.ralsadex.pakistan.repositories

import com.ralsadex.pakistan.BuildConfig
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.ralsadex.pakistan.models.complaint.ComplaintRequest
import com.ralsadex.pakistan.models.complaint.ComplaintResponse

import org.json.JSONObject

/**
 * getInstance returns a new repository each time. Each register call starts its LiveData afresh, so
 * an observer gets only its own call's result.
 */
class ComplaintRepository {

    private var complaintResponseLiveData = MutableLiveData<ComplaintResponse>()

    companion object {
        fun getInstance(): ComplaintRepository {
            return ComplaintRepository()
        }
    }

    fun registerUserComplaint(
        complaintRequest: ComplaintRequest,
        token: String
    ): MutableLiveData<ComplaintResponse> {
        complaintResponseLiveData = MutableLiveData()
        // The callbacks capture this local, so each call keeps its own LiveData even after the
        // field is reassigned by another call.
        val data = complaintResponseLiveData
        // This is a PUT rather than a POST, and the body is the Gson JSON of the whole
        // ComplaintRequest.
        AndroidNetworking.put(BuildConfig.END_POINT + "shop-apicustomer/service")
            .addJSONObjectBody(JSONObject(Gson().toJson(complaintRequest)))
            .setTag("test")
            .addHeaders("Authorization", "Bearer $token")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ComplaintResponse::class.java,
                object : ParsedRequestListener<ComplaintResponse> {
                    override fun onResponse(complaintResponse: ComplaintResponse) {
                        // For example, a reply with code 2 and msg "Invalid order" is posted as
                        // ComplaintResponse(4, null, "Invalid order"). Observers therefore see
                        // either 0 or 4.
                        if (complaintResponse.code == 0) {
                            data.postValue(complaintResponse)
                        } else {
                            data.postValue(
                                ComplaintResponse(
                                    4,
                                    null,
                                    complaintResponse.msg
                                )
                            )
                        }
                    }

                    // Network and parse errors both end up here and yield code 4 with a generic
                    // message. The ANError itself is not passed on.
                    override fun onError(anError: ANError) {
                        data.postValue(
                            ComplaintResponse(
                                4,
                                null,
                                "Something went wrong. Please, try later."
                            )
                        )
                    }
                })
        // The method returns before the PUT completes, and the value is set later from the
        // listener.
        return data
    }

    /**
     * This is the same request and mapping as registerUserComplaint, without the Authorization
     * header.
     */
    fun registerGuestComplaint(complaintRequest: ComplaintRequest): MutableLiveData<ComplaintResponse> {
        complaintResponseLiveData = MutableLiveData()
        val data = complaintResponseLiveData
        AndroidNetworking.put(BuildConfig.END_POINT + "shop-apicustomer/service")
            .addJSONObjectBody(JSONObject(Gson().toJson(complaintRequest)))
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ComplaintResponse::class.java,
                object : ParsedRequestListener<ComplaintResponse> {
                    override fun onResponse(complaintResponse: ComplaintResponse) {
                        if (complaintResponse.code == 0) {
                            data.postValue(complaintResponse)
                        } else {
                            data.postValue(
                                ComplaintResponse(
                                    4,
                                    null,
                                    complaintResponse.msg
                                )
                            )
                        }
                    }

                    override fun onError(anError: ANError) {
                        data.postValue(
                            ComplaintResponse(
                                4,
                                null,
                                "Something went wrong. Please, try later."
                            )
                        )
                    }
                })
        return data
    }

}
