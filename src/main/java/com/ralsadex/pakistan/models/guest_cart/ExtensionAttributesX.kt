/*
 * Immutable, value-compared record holding a single non-null image_url string.
 */
package com.ralsadex.pakistan.models.guest_cart

data class ExtensionAttributesX(
    val image_url: String
)
