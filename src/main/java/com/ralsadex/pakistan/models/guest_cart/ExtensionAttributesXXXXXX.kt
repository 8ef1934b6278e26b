/*
 * Single image_url record again; equality never holds across these separate types.
 */
package com.ralsadex.pakistan.models.guest_cart

data class ExtensionAttributesXXXXXX(
    val image_url: String
)
