/*
 * Logs the user out through its repository and exposes the result. callLogoutUser replaces the
 * held LiveData, so logoutUser must be read after it. Read earlier, it returns an empty object
 * that this class never fills.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.logout.LogoutResponse
import com.ralsadex.pakistan.repositories.LogoutRepository

class LogoutViewModel : ViewModel() {
    private var logoutResponseLiveData = MutableLiveData<LogoutResponse>()
    private val logoutRepository = LogoutRepository.getInstance()

    fun callLogoutUser() {
        logoutResponseLiveData = logoutRepository.logoutUser()
    }

    val logoutUser: MutableLiveData<LogoutResponse> get() {
        return logoutResponseLiveData
    }
}
