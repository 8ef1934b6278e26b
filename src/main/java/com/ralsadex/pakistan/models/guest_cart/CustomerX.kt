/*
 * Immutable record of fourteen fields (names, email, timestamps, numeric ids and nested
 * attributes), compared by value as Kotlin data classes are.
 */
package com.ralsadex.pakistan.models.guest_cart

data class CustomerX(
    val addresses: List<Any>,
    val created_at: String,
    val created_in: String,
    val custom_attributes: List<CustomAttribute>,
    val disable_auto_group_change: Int,
    val email: String,
    val extension_attributes: ExtensionAttributesXXX,
    val firstname: String,
    val group_id: Int,
    val id: Int,
    val lastname: String,
    val store_id: Int,
    val updated_at: String,
    val website_id: Int
)
