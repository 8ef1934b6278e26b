/*
 * Shares the integer code with LoginErrorResponse, but here model and msg are untyped and may be
 * null.
 */
package com.ralsadex.pakistan.models.login

data class LoginResponse(
    val code: Int,
    val model: Any?,
    val msg: Any?
)
