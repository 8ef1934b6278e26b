/*
 * Sends the account update as a JSON PUT with a bearer token and returns a LiveData that later
 * receives the result. The request object becomes JSON through Gson, and the reply is parsed into
 * UpdateAccountInfoResponse. A reply with code 0 is posted as is, a reply with any other code is
 * replaced by a code-1 response holding the server message, and any network or parse error yields
 * a fixed message. One shared instance is served by getInstance.
 */
package com.ralsadex.pakistan.repositories

import com.ralsadex.pakistan.BuildConfig
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.ralsadex.pakistan.models.update_account_info.UpdateAccountInfoRequest
import com.ralsadex.pakistan.models.update_account_info.UpdateAccountInfoResponse
import org.json.JSONObject

class UpdateAccountInfoRepository {


    /**
     * Every call starts this LiveData afresh, so an observer attached after a call gets that call's
     * reply, not the previous one.
     */
    private var updateAccountInfoResponseLiveData = MutableLiveData<UpdateAccountInfoResponse>()

    fun updateAccountInfo(updateAccountInfoRequest: UpdateAccountInfoRequest, token: String): MutableLiveData<UpdateAccountInfoResponse> {
        updateAccountInfoResponseLiveData = MutableLiveData()
        AndroidNetworking.put(BuildConfig.END_POINT + "tcl-apicustomer/update")
            .addJSONObjectBody(JSONObject(Gson().toJson(updateAccountInfoRequest)))
            .addHeaders("Authorization", "Bearer $token")
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(
                UpdateAccountInfoResponse::class.java,
                object : ParsedRequestListener<UpdateAccountInfoResponse> {
                    override fun onResponse(updateAccountInfoResponse: UpdateAccountInfoResponse) {
                        if (updateAccountInfoResponse.code == 0) {
                            updateAccountInfoResponseLiveData.postValue(updateAccountInfoResponse)
                        } else {
                            // Only the code and msg are carried over, so any other data in a
                            // failing reply is dropped.
                            updateAccountInfoResponseLiveData.postValue(
                                UpdateAccountInfoResponse(1, msg = updateAccountInfoResponse.msg)
                            )
                        }
                    }

                    override fun onError(anError: ANError) {
                        // The second argument is null, so an error result carries nothing besides
                        // code 1 and the message.
                        updateAccountInfoResponseLiveData.postValue(
                            UpdateAccountInfoResponse(
                                1,
                                null,
                                "Something went wrong. Please, try later."
                            )
                        )
                    }


                })


        // Returned before the request completes, and it stays empty until one of the callbacks
        // posts.
        return updateAccountInfoResponseLiveData
    }

    companion object {
        private val instance = UpdateAccountInfoRepository()

        @JvmStatic
        fun getInstance(): UpdateAccountInfoRepository = instance
    }

}
