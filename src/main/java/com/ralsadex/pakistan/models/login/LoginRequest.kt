package com.ralsadex.pakistan.models.login

/**
 * Sent as the JSON body of a sign-in request.
 */
data class LoginRequest(
    val email: String,
    val password: String
)
