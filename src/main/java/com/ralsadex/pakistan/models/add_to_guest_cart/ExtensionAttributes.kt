/*
 * Extra cart item data nested in ModelX, holding only an image URL.
 */
package com.ralsadex.pakistan.models.add_to_guest_cart

data class ExtensionAttributes(
    val image_url: String
)
