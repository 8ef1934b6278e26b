/*
 * Exposes the results of a password change and an account-info update to the UI as LiveData. Each
 * call method swaps its public field for the LiveData its repository returns, so a screen must
 * call first and then read and observe the field. An observer left on the earlier object receives
 * nothing from the new call.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.change_password.ChangePasswordRequest
import com.ralsadex.pakistan.models.change_password.ChangePasswordResponse
import com.ralsadex.pakistan.models.update_account_info.UpdateAccountInfoRequest
import com.ralsadex.pakistan.models.update_account_info.UpdateAccountInfoResponse
import com.ralsadex.pakistan.repositories.PasswordRepository
import com.ralsadex.pakistan.repositories.UpdateAccountInfoRepository

class AccountViewModel : ViewModel() {
    /**
     * Readable from outside but replaced only here, through the private setter. It holds whichever
     * LiveData the latest callChangePassword returned.
     */
    var changePasswordResponse = MutableLiveData<ChangePasswordResponse>()
        private set
    var updateAccountInfoResponse = MutableLiveData<UpdateAccountInfoResponse>()
        private set
    private val passwordRepository = PasswordRepository.getInstance()
    private val updateAccountInfoRepository = UpdateAccountInfoRepository.getInstance()

    fun callChangePassword(changePasswordRequest: ChangePasswordRequest, token: String) {
        changePasswordResponse = passwordRepository.changePassword(changePasswordRequest, token)
    }

    fun callUpdateAccountInfo(updateAccountInfoRequest: UpdateAccountInfoRequest, token: String) {
        updateAccountInfoResponse =
            updateAccountInfoRepository.updateAccountInfo(updateAccountInfoRequest, token)
    }


    /**
     * Posts null only to the current change-password LiveData, asynchronously on the main thread.
     * updateAccountInfoResponse keeps its last value.
     */
    fun resetData() {
        changePasswordResponse.postValue(null)
    }
}
