/*
 * Sends a delete-user request built from a DeleteUserDTO and exposes the response. callDeleteUser
 * serializes the DTO, passes the body to the login repository and replaces deleteUserResponse with
 * the returned LiveData. destroy posts null to whichever object is current.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.ralsadex.pakistan.models.DeleteUserDTO
import com.ralsadex.pakistan.models.delete_user.DeleteUserResponse
import com.ralsadex.pakistan.repositories.LogInRepository

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class DeleteUserViewModel : ViewModel() {
    var deleteUserResponse = MutableLiveData<DeleteUserResponse>()
        private set
    private val logInRepository = LogInRepository.getInstance()

    fun callDeleteUser(deleteUserDTO: DeleteUserDTO) {
        deleteUserResponse = logInRepository.deleteUser(getDeleteUserRequestData(deleteUserDTO))
    }

    /**
     * Gson turns the DTO's fields into a JSON string, which becomes an OkHttp body tagged
     * application/json. That literal parses, so the media type is not null.
     */
    fun getDeleteUserRequestData(deleteUserDTO: DeleteUserDTO): RequestBody {
        return Gson().toJson(deleteUserDTO)
            .toRequestBody("application/json".toMediaTypeOrNull())
    }

    fun destroy() {
        deleteUserResponse.postValue(null)
    }
}
