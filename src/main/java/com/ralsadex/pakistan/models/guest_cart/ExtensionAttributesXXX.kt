/*
 * Holds one non-null Boolean, is_subscribed, as an immutable, value-compared record.
 */
package com.ralsadex.pakistan.models.guest_cart

data class ExtensionAttributesXXX(
    val is_subscribed: Boolean
)
