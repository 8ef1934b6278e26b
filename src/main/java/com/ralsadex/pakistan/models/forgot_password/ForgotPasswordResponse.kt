/*
 * Code and message are always present, but model is nullable, so readers must handle its absence.
 */
package com.ralsadex.pakistan.models.forgot_password

data class ForgotPasswordResponse(
    val code: Int,
    val model: ModelX?,
    val msg: String
)
