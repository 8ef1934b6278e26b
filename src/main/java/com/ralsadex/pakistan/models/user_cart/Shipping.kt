/*
 * Pairs an address with a shipping method typed as any non-null value.
 */
package com.ralsadex.pakistan.models.user_cart

data class Shipping(
    val address: Address,
    val method: Any
)
