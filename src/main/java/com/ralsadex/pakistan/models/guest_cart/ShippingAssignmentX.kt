/*
 * Pairs a list of cart items with the shipping details chosen for them.
 */
package com.ralsadex.pakistan.models.guest_cart

data class ShippingAssignmentX(
    val items: List<ItemXX>,
    val shipping: ShippingX
)
