/*
 * Changes the password by posting a Gson-serialised ChangePasswordRequest to END_POINT plus
 * tcl-apiauth/changepassword, with the token in a Bearer Authorization header. Replies are folded
 * into one shape for observers. Code 0 passes through unchanged. Any other server code, or a
 * request error, becomes a ChangePasswordResponse with code 4 and a message. The shared instance
 * replaces its LiveData on each call, and the listener reads that field when the reply arrives.
 */
package com.ralsadex.pakistan.repositories

import com.ralsadex.pakistan.BuildConfig
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.ralsadex.pakistan.models.change_password.ChangePasswordRequest
import com.ralsadex.pakistan.models.change_password.ChangePasswordResponse
import org.json.JSONObject

/**
 * One shared instance. Each changePassword call starts its LiveData afresh, so an observer attached
 * after a call gets that call's reply, not the previous one.
 */
class PasswordRepository {

    private var changePasswordResponseLiveData: MutableLiveData<ChangePasswordResponse>

    init {
        changePasswordResponseLiveData = MutableLiveData()
    }

    companion object{
        private val instance = PasswordRepository()
        @JvmStatic
        fun getInstance(): PasswordRepository {
            return instance
        }
    }

    /**
     * The token is placed after the Bearer prefix as given, so callers pass it without that
     * prefix.
     */
    fun changePassword(changePasswordRequest: ChangePasswordRequest,token: String): MutableLiveData<ChangePasswordResponse>{
        changePasswordResponseLiveData = MutableLiveData()
        AndroidNetworking
            .post(BuildConfig.END_POINT + "tcl-apiauth/changepassword")
            .addJSONObjectBody(JSONObject(Gson().toJson(changePasswordRequest)))
            .addHeaders("Authorization", "Bearer $token")
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(ChangePasswordResponse::class.java,object : ParsedRequestListener<ChangePasswordResponse> {
                override fun onResponse(changePasswordResponse: ChangePasswordResponse) {

                    if (changePasswordResponse.code == 0) {
                        changePasswordResponseLiveData.postValue(changePasswordResponse)
                    } else {
                        // For example, a server reply with code 2 and the message Wrong password
                        // reaches the observer as code 4 with that same message.
                        changePasswordResponseLiveData.postValue(ChangePasswordResponse(4, null, changePasswordResponse.msg.toString()))
                    }
                }
                // Network failures and unparsable bodies land here and share code 4 with server
                // rejections, so observers can tell them apart only by the message.
                override fun onError(anError: ANError?) {
                    changePasswordResponseLiveData.postValue(ChangePasswordResponse(4, null, "Something went wrong. Please, try later."))
                }
            })
        return changePasswordResponseLiveData
    }
}
