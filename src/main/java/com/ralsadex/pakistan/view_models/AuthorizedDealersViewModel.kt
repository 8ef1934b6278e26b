/*
 * Fetches the authorized dealers list through its repository and hands the resulting LiveData to
 * the UI. callAuthorizedDealers replaces the held reference, so getAuthorizedDealers must be
 * called after it. Before any call, the getter returns an empty LiveData that holds no value.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.authorized_dealers.AuthorizedDealersResponse
import com.ralsadex.pakistan.repositories.AuthorizedDealersRepository

class AuthorizedDealersViewModel : ViewModel() {
    private var response = MutableLiveData<AuthorizedDealersResponse>()
    private val authorizedDealersRepository = AuthorizedDealersRepository.getInstance()

    fun callAuthorizedDealers() {
        response = authorizedDealersRepository.getAuthorizedDealers()
    }

    fun getAuthorizedDealers(): MutableLiveData<AuthorizedDealersResponse> {
        return response
    }
}
