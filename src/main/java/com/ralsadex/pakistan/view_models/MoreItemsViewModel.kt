/*
 * Fetches extra items through its repository as a MoreItem LiveData. callMoreItemsApi must run
 * before getMoreItems, because the call replaces the object the getter returns.
 */
package com.ralsadex.pakistan.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralsadex.pakistan.models.more_item.MoreItem
import com.ralsadex.pakistan.repositories.MoreItemsRepository

class MoreItemsViewModel : ViewModel() {
    private var moreItemsResponse = MutableLiveData<MoreItem>()

    fun callMoreItemsApi() {
        moreItemsResponse = MoreItemsRepository.getInstance().callMoreItemsApi()
    }

    fun getMoreItems(): MutableLiveData<MoreItem> {
        return moreItemsResponse
    }
}
