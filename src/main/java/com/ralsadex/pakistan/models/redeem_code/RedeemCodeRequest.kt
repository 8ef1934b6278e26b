package com.ralsadex.pakistan.models.redeem_code

/**
 * image holds the photo of the code, Base64-encoded.
 */
data class RedeemCodeRequest(
    val image: String
)
