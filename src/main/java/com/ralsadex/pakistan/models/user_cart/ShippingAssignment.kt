/*
 * Groups cart items with the shipping details they are assigned to.
 */
package com.ralsadex.pakistan.models.user_cart

data class ShippingAssignment(
    val items: List<Item>,
    val shipping: Shipping
)
