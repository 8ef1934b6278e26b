/*
 * Carries an integer code, a model string that may be null and an untyped message.
 */
package com.ralsadex.pakistan.models.guest_check_out

data class GuestCheckOutResponse(
    val code: Int,
    val model: String?,
    val msg: Any
)
