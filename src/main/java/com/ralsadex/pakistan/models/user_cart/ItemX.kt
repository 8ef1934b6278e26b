/*
 * Holds one cart line item; price is its only field reassignable after construction.
 */
package com.ralsadex.pakistan.models.user_cart

data class ItemX(
    val extension_attributes: ExtensionAttributesXXX,
    val item_id: Int,
    val name: String,
    var price: Int,
    val product_type: String,
    val qty: Int,
    val quote_id: String,
    val sku: String
)
