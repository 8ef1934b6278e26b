package com.ralsadex.pakistan.models.guest_cart

/**
 * The lines of a cart and where they ship to.
 */
data class ShippingAssignment(
    val items: List<Item>,
    val shipping: ShippingX
)
