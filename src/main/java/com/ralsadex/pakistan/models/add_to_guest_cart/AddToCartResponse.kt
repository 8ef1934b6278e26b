/*
 * Reply to an add-to-cart call, with a status code, an optional cart item Model and an optional
 * message.
 */
package com.ralsadex.pakistan.models.add_to_guest_cart

data class AddToCartResponse(
    val code: Int,
    val model: Model?,
    val msg: String?
)
