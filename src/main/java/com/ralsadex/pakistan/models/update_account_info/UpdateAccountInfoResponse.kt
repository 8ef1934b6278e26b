package com.ralsadex.pakistan.models.update_account_info

/**
 * model, the updated account, is null on failure (and defaults to null).
 */
data class UpdateAccountInfoResponse(
    val code: Int,
    val model: Model? = null,
    val msg: Any?
)
