/*
 * Same single image_url shape as ExtensionAttributesX, yet a separate, non-interchangeable type.
 */
package com.ralsadex.pakistan.models.guest_cart

data class ExtensionAttributesXX(
    val image_url: String
)
