/*
 * Carries the same line item fields as Model, plus nested ExtensionAttributes for the image and
 * StockInfo for availability.
 */
package com.ralsadex.pakistan.models.add_to_guest_cart

data class ModelX(
    val extension_attributes: ExtensionAttributes,
    val item_id: Int,
    val name: String,
    val price: Int,
    val product_type: String,
    val qty: Int,
    val quote_id: String,
    val sku: String,
    val stockInfo: StockInfo
)
