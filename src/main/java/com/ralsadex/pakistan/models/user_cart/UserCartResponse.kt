/*
 * Wraps a response code, a nullable Model and a message of any non-null type.
 */
package com.ralsadex.pakistan.models.user_cart

import com.ralsadex.pakistan.models.guest_cart.Model

data class UserCartResponse(
    val code: Int,
    val model: Model?,
    val msg: Any
)
