/*
 * Fetches the authorized dealers list with AndroidNetworking instead of the shared Retrofit
 * client. It parses the reply into AuthorizedDealersResponse and posts the result to LiveData that
 * callers observe.
 */
package com.ralsadex.pakistan.repositories

import com.ralsadex.pakistan.BuildConfig
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.ralsadex.pakistan.models.authorized_dealers.AuthorizedDealersResponse

class AuthorizedDealersRepository {
    companion object {
        /**
         * Returns a new repository on each call, so each caller gets its own LiveData.
         */
        fun getInstance(): AuthorizedDealersRepository {
            return AuthorizedDealersRepository()
        }
    }

    private var authorizedDealersResponseLiveData = MutableLiveData<AuthorizedDealersResponse>()

    /**
     * Returns the LiveData at once, and the value arrives later from the callback. Calling again
     * fires a new request that posts into the same LiveData.
     */
    fun getAuthorizedDealers(): MutableLiveData<AuthorizedDealersResponse> {
        AndroidNetworking.get(BuildConfig.END_POINT + "homepage/dealers")
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(AuthorizedDealersResponse::class.java, object : ParsedRequestListener<AuthorizedDealersResponse> {
                override fun onResponse(authorizedDealersResponse: AuthorizedDealersResponse) {
                    // Code 0 is treated as success. Any other code is rewritten as code 4 with no
                    // data, keeping the server's msg.
                    if (authorizedDealersResponse.code == 0) {
                        authorizedDealersResponseLiveData.postValue(authorizedDealersResponse)
                    } else {
                        authorizedDealersResponseLiveData.postValue(AuthorizedDealersResponse(4, null, authorizedDealersResponse.msg))
                    }
                }

                override fun onError(anError: ANError) {
                    // Network and parse errors also become code 4, so observers handle both
                    // failures the same way.
                    authorizedDealersResponseLiveData.postValue(AuthorizedDealersResponse(4, null, "Server Error"))
                }

            })

       return this.authorizedDealersResponseLiveData
    }
}
