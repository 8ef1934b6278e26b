package com.ralsadex.pakistan.models.update_account_info

/**
 * The account as the server stored it; the screen copies these into the saved User.
 */
data class Model(
    val email: String,
    val firstname: String,
    val lastname: String
)
