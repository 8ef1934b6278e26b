/*
 * Sends checkout requests to the shop API with AndroidNetworking and reports each outcome through
 * LiveData, with one method for signed-in users and one for guests. Each method turns its request
 * into a JSONObject body with Gson, posts it, and maps the parsed reply in the callback. A code of
 * 0 passes through as is, and any other code is rebuilt as code 1 with the server's msg. Transport
 * or parse errors also become code 1, with a fixed message. The LiveData is returned at once, and
 * its value arrives later through postValue.
 */
package com.ralsadex.pakistan.repositories

import com.ralsadex.pakistan.BuildConfig
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.ralsadex.pakistan.models.citiesapi.GetCitiesResponse
import com.ralsadex.pakistan.models.guest_check_out.GuestCheckOutRequest
import com.ralsadex.pakistan.models.guest_check_out.GuestCheckOutResponse
import com.ralsadex.pakistan.models.guest_check_out.UserCheckOutRequest

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * A single shared instance backs getInstance. Each checkout call starts its LiveData afresh, so an
 * observer gets only its own call's result.
 */
class CheckOutRepository {

    private var guestCheckOutResponseLiveData = MutableLiveData<GuestCheckOutResponse>()
    private var getCitiesResponseLiveData = MutableLiveData<GetCitiesResponse>()

    companion object {
        @JvmStatic
        private val instance = CheckOutRepository()

        // @JvmStatic lets Java callers call CheckOutRepository.getInstance() directly instead of
        // going through Companion. The instance is created when the companion is first
        // initialised.
        @JvmStatic
        fun getInstance(): CheckOutRepository {
            return instance
        }
    }

    fun userCheckOut(
        userCheckOutRequest: UserCheckOutRequest,
        token: String
    ): MutableLiveData<GuestCheckOutResponse> {
        guestCheckOutResponseLiveData = MutableLiveData()
        // The callbacks write to this local, not the field. A later call that reassigns the field
        // therefore cannot redirect this call's result.
        val data = guestCheckOutResponseLiveData
        // The path has no leading slash, so END_POINT is expected to end with one. The
        // Authorization header carries the caller's token as a bearer credential.
        AndroidNetworking.post(BuildConfig.END_POINT + "shop-apicustomer/checkout")
            .addJSONObjectBody(JSONObject(Gson().toJson(userCheckOutRequest)))
            .setTag("Estimate Shipping")
            .addHeaders("Authorization", "Bearer $token")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                GuestCheckOutResponse::class.java,
                object : ParsedRequestListener<GuestCheckOutResponse> {
                    override fun onResponse(guestCheckOutResponse: GuestCheckOutResponse) {
                        // Only code 0 counts as success. For example, a reply with code 5 and msg
                        // "Out of stock" reaches observers as GuestCheckOutResponse(1, null, "Out
                        // of stock").
                        if (guestCheckOutResponse.code == 0) {
                            data.postValue(guestCheckOutResponse)
                        } else {
                            data.postValue(
                                GuestCheckOutResponse(
                                    1,
                                    null,
                                    guestCheckOutResponse.msg
                                )
                            )
                        }
                    }

                    // The ANError details are dropped, so observers cannot tell a network failure
                    // from a parse failure.
                    override fun onError(anError: ANError) {
                        data.postValue(
                            GuestCheckOutResponse(
                                1,
                                null,
                                "Something went wrong. Please, try later."
                            )
                        )
                    }
                })
        // This is returned before the request finishes, and it holds no value until a callback
        // posts one.
        return data
    }

    /**
     * Follows the same flow as userCheckOut, with the same mapping to codes 0 and 1. It posts to
     * the guestcart path and sends no Authorization header.
     */
    fun guestCheckOut(
        guestCheckOutRequest: GuestCheckOutRequest
    ): MutableLiveData<GuestCheckOutResponse> {
        guestCheckOutResponseLiveData = MutableLiveData()
        val data = guestCheckOutResponseLiveData
        AndroidNetworking.post(BuildConfig.END_POINT + "shop-apicustomer/guestcart/checkout")
            .addJSONObjectBody(JSONObject(Gson().toJson(guestCheckOutRequest)))
            .setTag("Estimate Shipping")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                GuestCheckOutResponse::class.java,
                object : ParsedRequestListener<GuestCheckOutResponse> {
                    override fun onResponse(guestCheckOutResponse: GuestCheckOutResponse) {
                        if (guestCheckOutResponse.code == 0) {
                            data.postValue(guestCheckOutResponse)
                        } else {
                            data.postValue(
                                GuestCheckOutResponse(
                                    1,
                                    null,
                                    guestCheckOutResponse.msg
                                )
                            )
                        }
                    }

                    override fun onError(anError: ANError) {
                        data.postValue(
                            GuestCheckOutResponse(
                                1,
                                null,
                                "Something went wrong. Please, try later."
                            )
                        )
                    }
                })
        return data
    }

}
