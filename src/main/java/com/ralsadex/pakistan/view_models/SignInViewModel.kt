/*
 * Logs a user in through LogInRepository; callLogIn replaces logInResponse with the repository's
 * LiveData, so userLogIn must be read after that call, and clearLoginResponse posts null into that
 * current object.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsadex.pakistan.models.login.LoginRequest
import com.ralsadex.pakistan.models.login.LoginResponse
import com.ralsadex.pakistan.repositories.LogInRepository

class SignInViewModel : ViewModel() {

    private var logInResponse: MutableLiveData<LoginResponse> = MutableLiveData()
    private var logInRepository: LogInRepository = LogInRepository.getInstance()

    fun callLogIn(loginRequest: LoginRequest) {
        logInResponse = logInRepository.logInUser(loginRequest)
    }

    val userLogIn: MutableLiveData<LoginResponse> get() {
        return logInResponse
    }

    fun clearLoginResponse(){
        logInResponse.postValue(null)
    }
}
