package com.ralsadex.pakistan.models.guest_cart

/**
 * A cart's address; a new cart's address has no values yet, so every field may be null.
 */
data class AddressX(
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
