package com.ralsadex.pakistan.models.flaship_store

/**
 * The list and its entries may be null; code 0 means success.
 */
data class FlagshipStoreResponse(
    val code: Int?,
    val model: List<Model?>?,
    val msg: Any?
)
