package com.ralsadex.pakistan.models.guest_cart

/**
 * One cart line. price is a numeric string (it may hold commas); price, qty and outOfStock are
 * changed by the cart screen, and outOfStock is never sent by the server.
 */
data class ItemX(
    val extension_attributes: ExtensionAttributesXX?,
    val item_id: Int,
    val name: String,
    var price: String,
    var qty: Int,
    val quote_id: String,
    val sku: String,
    var outOfStock: Boolean = false
)
