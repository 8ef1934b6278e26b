package com.ralsadex.pakistan.models.guest_cart

/**
 * A cart (guest or signed-in). Every field may be null: the cart screen starts from an all-null
 * one. items is mutable because the screen removes deleted lines from it.
 */
data class Model(
    val billing_address: AddressX?,
    val created_at: String?,
    val currency: Any?,
    val customer: CustomerX?,
    val customer_is_guest: Boolean?,
    val customer_note_notify: Boolean?,
    val customer_tax_class_id: Int?,
    val extension_attributes: ExtensionAttributes?,
    val id: Int?,
    val is_active: Boolean?,
    val is_virtual: Boolean?,
    val items: MutableList<ItemX>?,
    val items_count: Int?,
    val items_qty: Int?,
    val orig_order_id: Int?,
    val store_id: Int?,
    val updated_at: String?
)
