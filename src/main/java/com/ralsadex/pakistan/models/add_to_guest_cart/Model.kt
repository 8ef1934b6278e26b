/*
 * Cart line item returned in AddToCartResponse, tying a product's sku to the cart's quote_id.
 */
package com.ralsadex.pakistan.models.add_to_guest_cart

data class Model(
    val item_id: Int,
    val name: String,
    val price: Int,
    val product_type: String,
    val qty: Int,
    val quote_id: String,
    val sku: String
)
