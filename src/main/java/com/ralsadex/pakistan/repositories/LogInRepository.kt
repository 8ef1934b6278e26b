/*
 * Sends login, sign-up and account-deletion requests and returns a LiveData that the request's
 * callback fills later. Login goes through AndroidNetworking as a JSON POST built from the request
 * object with Gson. Sign-up and deletion go through the Retrofit ApiService taken from
 * RetrofitClient at construction. Login and sign-up share the loginResponseLiveData field, and
 * each replaces it before sending. Every result is delivered with postValue, which may be called
 * from any thread.
 */
package com.ralsadex.pakistan.repositories

import com.ralsadex.pakistan.BuildConfig
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.ralsadex.pakistan.models.delete_user.DeleteUserResponse
import com.ralsadex.pakistan.models.login.LoginRequest
import com.ralsadex.pakistan.models.login.LoginResponse
import com.ralsadex.pakistan.networking.ApiService
import com.ralsadex.pakistan.networking.RetrofitClient
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One shared instance. Each call starts its LiveData afresh, so an observer attached after a call
 * gets that call's reply, not the previous one.
 */
class LogInRepository {

    private var apiService: ApiService
    /**
     * Holds the LiveData of the most recent login or sign-up call, because both methods replace it
     * before sending.
     */
    private var loginResponseLiveData: MutableLiveData<LoginResponse>
    private var deleteUserLiveData: MutableLiveData<DeleteUserResponse>

    init {
        apiService = RetrofitClient.getInstance().apiService
        loginResponseLiveData = MutableLiveData()
        deleteUserLiveData = MutableLiveData()
    }

    companion object{
        /**
         * Built when the companion is first initialised, so RetrofitClient is first reached on the
         * earliest getInstance call.
         */
        private val instance = LogInRepository()
        @JvmStatic
        fun getInstance(): LogInRepository {
            return instance
        }
    }

    /**
     * Serialises loginRequest to JSON and posts it to END_POINT plus tcl-apiauth/login. A reply
     * with code 0 is posted unchanged. Any other code becomes LoginResponse(1, null, msg), which
     * keeps the server's message. A network or parse error becomes code 1 with a fixed message.
     * For example, a reply with code 3 reaches observers as code 1, so callers only need to test
     * for 0.
     */
    fun logInUser(loginRequest: LoginRequest): MutableLiveData<LoginResponse> {
        loginResponseLiveData = MutableLiveData()
        // Captured locally so the callback posts to this call's holder, even if another logInUser
        // or signUp replaces the field before the reply arrives.
        val data = loginResponseLiveData
        AndroidNetworking
            .post(BuildConfig.END_POINT + "tcl-apiauth/login")
            .addJSONObjectBody(JSONObject(Gson().toJson(loginRequest)))
            .setTag("Login User")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(LoginResponse::class.java,object : ParsedRequestListener<LoginResponse> {
                override fun onResponse(loginResponse: LoginResponse?) {
                    if (loginResponse!!.code == 0) {
                        data.postValue(loginResponse)
                    } else {
                        data.postValue(LoginResponse(1, null, loginResponse.msg))
                    }
                }
                override fun onError(anError: ANError?) {
                    data.postValue(LoginResponse(1, null, "Something went wrong. Please try later."))
                }
            })
            return data
    }

    /**
     * Passes requestBody unchanged to ApiService.signUp, and the reply has the same LoginResponse
     * type that login yields.
     */
    fun signUp(requestBody: RequestBody): MutableLiveData<LoginResponse>{
            loginResponseLiveData = MutableLiveData()
            val data = loginResponseLiveData
            // A successful HTTP response posts its body. A failure or non-2xx reply posts null, so
            // observers must treat null as a failed sign-up.
            apiService.signUp(requestBody).enqueue(object : Callback<LoginResponse> {
                override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                    if (response.isSuccessful) {
                        data.postValue(response.body())
                        Log.e("@@@", " Sign Up API Success")
                    } else {
                        data.postValue(null)
                    }
                }

                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    Log.e("@@@", "Sign Up API Failed")
                    data.postValue(null)
                }
            })

        return data
    }

    /**
     * The callback reads deleteUserLiveData when the reply arrives, not a captured copy, so a
     * reply lands in whichever holder the latest deleteUser call created. Failures and non-2xx
     * replies leave the LiveData without a value.
     */
    fun deleteUser(requestBody: RequestBody): MutableLiveData<DeleteUserResponse>{
        deleteUserLiveData = MutableLiveData()
        apiService.deleteUser(requestBody).enqueue(object : Callback<DeleteUserResponse> {
            override fun onResponse(call: Call<DeleteUserResponse>, response: Response<DeleteUserResponse>) {
                if (response.isSuccessful) {
                    deleteUserLiveData.postValue(response.body())
                    Log.e("@@@", " Sign Up API Success")
                }
            }

            override fun onFailure(call: Call<DeleteUserResponse>, t: Throwable) {
                Log.e("@@@", "Sign Up API Failed")
            }
        })

        return deleteUserLiveData
    }
}
