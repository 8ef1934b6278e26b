package com.ralsadex.pakistan.models.guest_cart

/**
 * One line of a signed-in user's cart.
 */
data class ItemXX(
    val extension_attributes: ExtensionAttributesXXXXX,
    val item_id: Int,
    val name: String,
    val price: String,
    val qty: Int,
    val quote_id: String,
    val sku: String
)
