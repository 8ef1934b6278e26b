/*
 * Sends a redeem-code request with the user's token through RedeemCodeRepository and exposes the
 * reply as LiveData; the getter returns whatever object the last callRedeemCode installed, so read
 * it after calling.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsadex.pakistan.models.redeem_code.RedeemCodeRequest
import com.ralsadex.pakistan.models.redeem_code.RedeemCodeResponse
import com.ralsadex.pakistan.repositories.RedeemCodeRepository

class RedeemCodeViewModel : ViewModel() {
    private var redeemCodeResponse: MutableLiveData<RedeemCodeResponse?> = MutableLiveData()
    private var redeemCodeRepository: RedeemCodeRepository =
        RedeemCodeRepository.getInstance()

    fun callRedeemCode(redeemCodeRequest: RedeemCodeRequest,token:String) {
        redeemCodeResponse = redeemCodeRepository.redeemCode(redeemCodeRequest,token)
    }

    fun getRedeemCode(): MutableLiveData<RedeemCodeResponse?> {
        return redeemCodeResponse
    }

    /**
     * Posts null into the current response object, which is why its type allows null.
     */
    fun resetData(){
        redeemCodeResponse.postValue(null)
    }
}
