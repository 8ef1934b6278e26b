package com.ralsadex.pakistan.models.guest_check_out

/**
 * Same fields and order as BillingAddress; region_id is sent as a string.
 */
data class ShippingAddress(
    val city: String,
    val company: String,
    val country_id: String,
    val email: String,
    val firstname: String,
    val lastname: String,
    val postcode: String,
    val region: String,
    val region_code: String,
    val region_id: String,
    val street: List<String>,
    val telephone: String
)
