/*
 * Another single image_url record, structurally identical to ExtensionAttributesX but a distinct
 * type.
 */
package com.ralsadex.pakistan.models.guest_cart

data class ExtensionAttributesXXXXX(
    val image_url: String
)
