package com.ralsadex.pakistan.models.forgot_password

/**
 * Asks the server to mail a one-time code to this address.
 */
data class OtpRequest(
    val email: String
)
