/*
 * Wraps a cart model together with an integer code and an untyped message.
 */
package com.ralsadex.pakistan.models.guest_cart

data class UserCartResponse(
    val code: Int,
    val model: ModelX,
    val msg: Any
)
