package com.ralsadex.pakistan.models.user_cart

/**
 * A cart line's extra data: the address of the product image.
 */
data class ExtensionAttributesXXX(
    val image_url: String
)
