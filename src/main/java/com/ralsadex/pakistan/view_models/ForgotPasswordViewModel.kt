/*
 * Drives the forgot-password flow: requesting an OTP, then submitting the password reset. Each
 * call replaces its public LiveData field with the one the repository returns, so the UI observes
 * the field only after calling. The setters are private, so callers cannot swap the fields
 * themselves.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.forgot_password.ForgotPasswordRequest
import com.ralsadex.pakistan.models.forgot_password.ForgotPasswordResponse
import com.ralsadex.pakistan.models.forgot_password.OtpRequest
import com.ralsadex.pakistan.models.forgot_password.OtpResponse
import com.ralsadex.pakistan.repositories.ForgotPasswordRepository

class ForgotPasswordViewModel() : ViewModel() {

    var otpResponse = MutableLiveData<OtpResponse>()
        private set
    var forgotPasswordResponse = MutableLiveData<ForgotPasswordResponse>()
        private set

    fun callOtp(otpRequest: OtpRequest) {
        otpResponse = ForgotPasswordRepository.getInstance().callOTPAPI(otpRequest)
    }

    fun callForgotPassword(forgotPasswordRequest: ForgotPasswordRequest) {
        forgotPasswordResponse =
            ForgotPasswordRepository.getInstance().callForgotPassword(forgotPasswordRequest)
    }

    /**
     * Clears only the OTP result. forgotPasswordResponse keeps its last value.
     */
    fun clearOTPResponse() {
        otpResponse.postValue(null)
    }
}
