/*
 * Submits complaints either for a signed-in user with a token or as a guest without one. Both
 * calls write the same field, so getRegisterComplaint returns the result of whichever ran last and
 * must be read after that call.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.complaint.ComplaintRequest
import com.ralsadex.pakistan.models.complaint.ComplaintResponse
import com.ralsadex.pakistan.repositories.ComplaintRepository

class ComplaintViewModel : ViewModel() {
    private var response = MutableLiveData<ComplaintResponse>()
    private val complaintRepository = ComplaintRepository.getInstance()

    fun callRegisterUserComplaint(
        complaintRequest: ComplaintRequest,
        token: String
    ) {
        response = complaintRepository.registerUserComplaint(complaintRequest, token)
    }

    fun callRegisterGuestComplaint(complaintRequest: ComplaintRequest) {
        response = complaintRepository.registerGuestComplaint(complaintRequest)
    }

    fun getRegisterComplaint(): MutableLiveData<ComplaintResponse> {
        return response
    }

    /**
     * Clears the current result by posting null to the main thread. The null arrives
     * asynchronously, not by the time this returns.
     */
    fun resetData() {
        response.postValue(null)
    }
}
