/*
 * Loads flagship store data through its repository and exposes it as LiveData. callFlagshipStore
 * replaces the held object, so getFlagshipStore must follow it. resetData posts null to whichever
 * object is current at that time.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.flaship_store.FlagshipStoreResponse
import com.ralsadex.pakistan.repositories.FlagshipStoreRepository

class FlagshipStoreViewModel : ViewModel() {
    private var response = MutableLiveData<FlagshipStoreResponse>()
    private val flagshipStoreRepository = FlagshipStoreRepository.getInstance()

    fun callFlagshipStore() {
        response = flagshipStoreRepository.getFlagshipStores()
    }

    fun getFlagshipStore(): MutableLiveData<FlagshipStoreResponse> {
        return response
    }

    fun resetData() {
        response.postValue(null)
    }
}
