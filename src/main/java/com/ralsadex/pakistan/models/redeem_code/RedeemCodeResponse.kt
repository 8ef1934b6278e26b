package com.ralsadex.pakistan.models.redeem_code

/**
 * Only code and msg are read; model is null in the replies the repository makes itself.
 */
data class RedeemCodeResponse(
    val code: Int,
    val model: Any?,
    val msg: Any?
)
