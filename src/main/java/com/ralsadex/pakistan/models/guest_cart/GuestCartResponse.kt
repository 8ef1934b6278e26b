/*
 * Pairs an Int code and an untyped msg with a model that may be null, so readers must null-check
 * it.
 */
package com.ralsadex.pakistan.models.guest_cart

data class GuestCartResponse(
    val code: Int,
    val model: Model?,
    val msg: Any
)
