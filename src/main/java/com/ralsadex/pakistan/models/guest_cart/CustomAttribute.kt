package com.ralsadex.pakistan.models.guest_cart

/**
 * One custom attribute of the customer, as a code and its value.
 */
data class CustomAttribute(
    val attribute_code: String,
    val value: String
)
