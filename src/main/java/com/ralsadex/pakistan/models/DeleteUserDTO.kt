package com.ralsadex.pakistan.models

/**
 * Sent as the JSON body of an account deletion: the password and the user's session token.
 */
data class DeleteUserDTO(
    val password: String,
    val token: String
)
