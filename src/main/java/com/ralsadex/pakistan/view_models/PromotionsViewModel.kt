/*
 * Fetches promotions through the shared PromotionRepository; callPromotionsApi swaps in the
 * repository's LiveData, so getPromotionsResponse must be read after that call to observe the
 * result.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsadex.pakistan.models.promotion.Promotion
import com.ralsadex.pakistan.repositories.PromotionRepository

class PromotionsViewModel : ViewModel() {

    private val promotionRepository:PromotionRepository = PromotionRepository.getInstance()
    private var response:MutableLiveData<Promotion> = MutableLiveData()

    fun callPromotionsApi(){
        response = promotionRepository.getPromotions()
    }

    fun getPromotionsResponse():MutableLiveData<Promotion>{
        return response
    }
}
