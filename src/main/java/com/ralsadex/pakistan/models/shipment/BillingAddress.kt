/*
 * Holds one billing address; street is a list of lines, and region is given three ways: name, code
 * and numeric id.
 */
package com.ralsadex.pakistan.models.shipment

data class BillingAddress(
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
