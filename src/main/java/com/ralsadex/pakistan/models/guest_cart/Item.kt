package com.ralsadex.pakistan.models.guest_cart

/**
 * A cart line as listed in a shipping assignment; price and qty are numeric strings.
 */
data class Item(
    val extension_attributes: ExtensionAttributesX?,
    val price: String,
    val qty: String
)
