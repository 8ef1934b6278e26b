/*
 * Signs a user up by turning a SignupDTO into a JSON request body and passing it to
 * LogInRepository, whose LiveData then replaces signUpResponse; read getSignUpResponse after
 * callSignUp, and destroy posts null into that object.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.ralsadex.pakistan.models.SignupDTO
import com.ralsadex.pakistan.models.login.LoginResponse
import com.ralsadex.pakistan.repositories.LogInRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class SignUpViewModel : ViewModel() {

    private var signUpResponse: MutableLiveData<LoginResponse> = MutableLiveData()
    private var logInRepository: LogInRepository = LogInRepository.getInstance()

    fun callSignUp(signupDTO: SignupDTO) {
        signUpResponse = logInRepository.signUp(getSignupRequestData(signupDTO))
    }

    fun getSignUpResponse(): MutableLiveData<LoginResponse> {
        return signUpResponse
    }

    /**
     * Gson turns the DTO into a JSON string, which becomes a request body with the
     * application/json media type.
     */
    fun getSignupRequestData(signupDTO: SignupDTO): RequestBody {
        val json: String = Gson().toJson(signupDTO)

        return RequestBody.create("application/json".toMediaTypeOrNull(), json)
    }

    fun destroy(){
        signUpResponse.postValue(null)
    }
}
