/*
 * Reply to a cart item deletion, where model is a Boolean rather than an item and msg accepts any
 * value.
 */
package com.ralsadex.pakistan.models.add_to_guest_cart

data class DeleteCartItemResponse(
    val code: Int,
    val model: Boolean,
    val msg: Any
)
