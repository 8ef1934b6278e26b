package com.ralsadex.pakistan.models.user_cart

/**
 * One line of a shipping assignment.
 */
data class Item(
    val item_id: Int,
    val name: String,
    val price: Int,
    val product_type: String,
    val qty: Int,
    val quote_id: String,
    val sku: String
)
