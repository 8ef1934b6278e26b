/*
 * Describes a billing address in plain strings; street is a list, allowing several lines, and
 * region comes as name, code and id.
 */
package com.ralsadex.pakistan.models.guest_check_out

data class BillingAddress(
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
