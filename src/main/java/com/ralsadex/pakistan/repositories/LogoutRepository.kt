/*
 * Revokes the session by posting an empty JSON object to END_POINT plus tcl-apiauth/revoke through
 * AndroidNetworking. It returns a LiveData that receives the parsed LogoutResponse. Only a reply
 * with code 0 is delivered as a value. Any other code or a request error posts null, so observers
 * read null as a failed logout.
 */
package com.ralsadex.pakistan.repositories

import com.ralsadex.pakistan.BuildConfig
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.ralsadex.pakistan.models.logout.LogoutResponse
import org.json.JSONObject

/**
 * One shared instance. Each logoutUser call starts its LiveData afresh, so an observer attached
 * after a call gets that call's reply, not the previous one.
 */
class LogoutRepository {

    private var logoutResponseLiveData: MutableLiveData<LogoutResponse>

    init {
        logoutResponseLiveData = MutableLiveData()
    }

    companion object{
        private val instance = LogoutRepository()
        @JvmStatic
        fun getInstance(): LogoutRepository {
            return instance
        }
    }

    fun logoutUser(): MutableLiveData<LogoutResponse>{
        logoutResponseLiveData = MutableLiveData()
        AndroidNetworking
            .post(BuildConfig.END_POINT + "tcl-apiauth/revoke")
            .addJSONObjectBody(JSONObject("{}"))
            .setTag("Logout")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(LogoutResponse::class.java,object : ParsedRequestListener<LogoutResponse> {
                override fun onResponse(logoutResponse: LogoutResponse) {

                    // The listener writes to the field at reply time, so if logoutUser runs again
                    // before this reply arrives, the reply goes to the newer holder.
                    if (logoutResponse.code == 0) {
                        logoutResponseLiveData.postValue(logoutResponse)
                    } else {
                        logoutResponseLiveData.postValue(null)
                    }
                }

                override fun onError(anError: ANError?) {
                    logoutResponseLiveData.postValue(null)
                }
            })

        return logoutResponseLiveData
    }
}
