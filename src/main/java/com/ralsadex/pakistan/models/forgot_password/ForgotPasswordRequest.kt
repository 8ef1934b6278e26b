/*
 * Bundles email, password and token strings into one immutable value, none of them nullable.
 */
package com.ralsadex.pakistan.models.forgot_password

data class ForgotPasswordRequest(
    val email: String,
    val password: String,
    val token: String
)
