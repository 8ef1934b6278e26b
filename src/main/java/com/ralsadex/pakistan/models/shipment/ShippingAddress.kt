package com.ralsadex.pakistan.models.shipment

/**
 * Same fields as BillingAddress: street is a list of lines, region is name, code and id.
 */
data class ShippingAddress(
    val city: String,
    val country_id: String,
    val email: String,
    val firstname: String,
    val lastname: String,
    val postcode: String,
    val region: String,
    val region_code: String,
    val region_id: Int,
    val street: List<String>,
    val telephone: String
)
