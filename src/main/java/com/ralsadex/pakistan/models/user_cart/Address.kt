package com.ralsadex.pakistan.models.user_cart

/**
 * The shipping address of a cart; every field may be null until one is set.
 */
data class Address(
    val city: String?,
    val country_id: String?,
    val email: String?,
    val firstname: String?,
    val lastname: String?,
    val postcode: String?,
    val region: String?,
    val region_code: String?,
    val region_id: Int?,
    val street: List<String>?,
    val telephone: String?
)
