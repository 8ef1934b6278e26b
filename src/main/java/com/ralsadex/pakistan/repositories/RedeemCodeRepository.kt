/*
 * Redeems a code by sending a PUT with the Gson-serialised RedeemCodeRequest to END_POINT plus
 * tcl-apicustomer/redeem, authorised with a Bearer token. The reply is normalised into
 * RedeemCodeResponse. Code 0 passes through unchanged. Any other code becomes code 1 with the
 * server's message, and a request error becomes code 1 with a fixed message.
 */
package com.ralsadex.pakistan.repositories

import com.ralsadex.pakistan.BuildConfig
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.ralsadex.pakistan.models.redeem_code.RedeemCodeRequest
import com.ralsadex.pakistan.models.redeem_code.RedeemCodeResponse
import org.json.JSONObject

/**
 * getInstance returns a new repository each time, and each call starts its LiveData afresh, so a
 * retry's observer gets only its own call's result.
 */
class RedeemCodeRepository {

    /**
     * Declared nullable, although each path in redeemCode posts a non-null response.
     */
    private var redeemCodeResponseLiveData: MutableLiveData<RedeemCodeResponse?>

    init {
        redeemCodeResponseLiveData = MutableLiveData()
    }

    companion object{
        fun getInstance(): RedeemCodeRepository {
            return RedeemCodeRepository()
        }
    }

    fun redeemCode(redeemCodeRequest: RedeemCodeRequest, token: String): MutableLiveData<RedeemCodeResponse?>{
        redeemCodeResponseLiveData = MutableLiveData()
        // Captured so the listener posts to this call's holder, even if redeemCode runs again on
        // the same instance before the reply arrives.
        val data = redeemCodeResponseLiveData
        AndroidNetworking
            .put(BuildConfig.END_POINT + "tcl-apicustomer/redeem")
            .addJSONObjectBody(JSONObject(Gson().toJson(redeemCodeRequest)))
            .addHeaders("Authorization", "Bearer $token")
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(RedeemCodeResponse::class.java, object : ParsedRequestListener<RedeemCodeResponse> {
                override fun onResponse(redeemCodeResponse: RedeemCodeResponse) {

                    if (redeemCodeResponse.code == 0) {
                        data.postValue(redeemCodeResponse)
                    } else {
                        // Keeps only msg and sets the second field to null. For example, a reply
                        // with code 5 and a message arrives as code 1 with that message.
                        data.postValue(RedeemCodeResponse(1, null, redeemCodeResponse.msg))
                    }
                }
                override fun onError(anError: ANError?) {
                    data.postValue(RedeemCodeResponse(1, null, "Something went wrong. Please, try later."))
                }
            })
        return data
    }

}
