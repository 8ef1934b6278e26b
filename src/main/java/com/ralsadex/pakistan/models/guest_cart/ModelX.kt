package com.ralsadex.pakistan.models.guest_cart

/**
 * A signed-in user's cart, with its customer.
 */
data class ModelX(
    val billing_address: AddressX,
    val customer: CustomerX,
    val extension_attributes: ExtensionAttributesXXXX,
    val id: Int,
    val items: List<ItemXX>
)
