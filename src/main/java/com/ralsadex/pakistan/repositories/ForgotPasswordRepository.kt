/*
 * Runs password reset against the auth API in two steps: callOTPAPI requests a one-time code, and
 * callForgotPassword submits the reset. Both turn the request into a JSONObject body with Gson,
 * POST it without an auth header, and return a LiveData that is filled later through postValue.
 * The two report failure differently. The OTP call posts null for any non-zero code or error,
 * which drops the server's message. The reset call maps non-zero codes to code 1 with the server's
 * msg, and errors to code 1 with a fixed message.
 */
package com.ralsadex.pakistan.repositories

import com.ralsadex.pakistan.BuildConfig
import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.ralsadex.pakistan.models.forgot_password.ForgotPasswordRequest
import com.ralsadex.pakistan.models.forgot_password.ForgotPasswordResponse
import com.ralsadex.pakistan.models.forgot_password.OtpRequest
import com.ralsadex.pakistan.models.forgot_password.OtpResponse

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * A single shared instance backs getInstance. Each call starts its LiveData afresh, so an observer
 * attached after a call gets that call's reply, not the previous one.
 */
class ForgotPasswordRepository {

    private var otpResponseLiveData = MutableLiveData<OtpResponse>()
    private var forgotPasswordResponseLiveData = MutableLiveData<ForgotPasswordResponse>()


    companion object {
        @JvmStatic
        private val instance = ForgotPasswordRepository()

        @JvmStatic
        fun getInstance(): ForgotPasswordRepository {
            return instance
        }
    }

    /**
     * Observers get the OtpResponse only when its code is 0. Every other outcome appears as null.
     */
    fun callOTPAPI(otpRequest: OtpRequest): MutableLiveData<OtpResponse> {
        otpResponseLiveData = MutableLiveData()
        AndroidNetworking.post(BuildConfig.END_POINT + "shop-apiauth/requestotp")
            .addJSONObjectBody(JSONObject(Gson().toJson(otpRequest)))
            .setTag("forgot")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                OtpResponse::class.java,
                object : ParsedRequestListener<OtpResponse> {
                    override fun onResponse(otpResponse: OtpResponse) {
                        // For example, a reply with code 3 is discarded, and null is posted in its
                        // place.
                        if (otpResponse.code == 0) {
                            otpResponseLiveData.postValue(otpResponse)
                        } else
                            otpResponseLiveData.postValue(null)
                    }

                    // Network and parse errors also post null, so observers cannot tell them apart
                    // from a rejected request.
                    override fun onError(anError: ANError) {
                        otpResponseLiveData.postValue(null)
                    }

                })
        return otpResponseLiveData
    }


    /**
     * The second step of the flow. Unlike the OTP call, it keeps the server's message on failure.
     */
    fun callForgotPassword(forgotPasswordRequest: ForgotPasswordRequest): MutableLiveData<ForgotPasswordResponse> {
        forgotPasswordResponseLiveData = MutableLiveData()
        AndroidNetworking.post(BuildConfig.END_POINT + "shop-apiauth/resetpassword")
            .addJSONObjectBody(JSONObject(Gson().toJson(forgotPasswordRequest)))
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                ForgotPasswordResponse::class.java,
                object : ParsedRequestListener<ForgotPasswordResponse> {
                    override fun onResponse(forgotPasswordResponse: ForgotPasswordResponse) {
                        // For example, a reply with code 2 and msg "Wrong code" is posted as
                        // ForgotPasswordResponse(1, null, "Wrong code"), so observers see either 0
                        // or 1.
                        if (forgotPasswordResponse.code == 0) {
                            forgotPasswordResponseLiveData.postValue(forgotPasswordResponse)
                        } else {
                            forgotPasswordResponseLiveData.postValue(
                                ForgotPasswordResponse(
                                    1,
                                    null,
                                    forgotPasswordResponse.msg
                                )
                            )
                        }
                    }

                    // Any ANError becomes code 1 with a generic message, and its details are not
                    // passed on.
                    override fun onError(anError: ANError) {
                        forgotPasswordResponseLiveData.postValue(
                            ForgotPasswordResponse(
                                1,
                                null,
                                "Something went wrong. Please, try later."
                            )
                        )
                    }
                })
        // The LiveData is returned immediately, and the reset outcome arrives later from the
        // listener.
        return forgotPasswordResponseLiveData
    }

}
