package com.ralsadex.pakistan.models.update_account_info

/**
 * Sent as the JSON body of an account update.
 */
data class UpdateAccountInfoRequest(
    val email: String,
    val firstname: String,
    val lastname: String
)
