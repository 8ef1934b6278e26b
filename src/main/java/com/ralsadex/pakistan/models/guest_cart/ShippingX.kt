/*
 * Holds a shipping address alongside a method whose type is left as Any.
 */
package com.ralsadex.pakistan.models.guest_cart

data class ShippingX(
    val address: AddressX,
    val method: Any
)
