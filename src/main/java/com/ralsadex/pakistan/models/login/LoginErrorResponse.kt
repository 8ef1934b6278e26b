/*
 * Holds an integer code, a message string and a list of untyped model values.
 */
package com.ralsadex.pakistan.models.login

data class LoginErrorResponse(
    val code: Int,
    val model: List<Any>,
    val msg: String
)
