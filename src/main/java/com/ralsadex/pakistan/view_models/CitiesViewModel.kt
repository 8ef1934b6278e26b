/*
 * Fetches the city list through its repository and exposes it as LiveData. callGetCitiesApi
 * replaces the held object, so getCitiesResponse must be read after it. resetData clears only
 * whichever object is current at that moment.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.citiesapi.GetCitiesResponse
import com.ralsadex.pakistan.repositories.CitiesRepository

class CitiesViewModel : ViewModel() {
    private var response = MutableLiveData<GetCitiesResponse>()
    private val citiesRepository = CitiesRepository.getInstance()

    fun callGetCitiesApi() {
        response = citiesRepository.getCities()
    }

    fun getCitiesResponse(): MutableLiveData<GetCitiesResponse> {
        return response
    }

    /**
     * Posts null asynchronously to the current call's LiveData; the next call starts another.
     */
    fun resetData() {
        response.postValue(null)
    }
}
