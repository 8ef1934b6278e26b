package com.ralsadex.pakistan.models.guest_check_out

/**
 * The signed-in user's shipping address; save_in_address_book is "1" to keep it, else "0".
 */
data class UserCheckOutShippingAddress(
    val city: String,
    val company: String,
    val country_id: String,
    val email: String,
    val firstname: String,
    val lastname: String,
    val postcode: String,
    val region: String,
    val save_in_address_book: String,
    val region_code: String,
    val region_id: String,
    val street: List<String>,
    val telephone: String
)
