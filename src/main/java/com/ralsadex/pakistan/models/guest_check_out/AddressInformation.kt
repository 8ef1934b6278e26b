/*
 * Bundles billing and shipping addresses with email, quote id and the chosen carrier and method
 * codes.
 */
package com.ralsadex.pakistan.models.guest_check_out

data class AddressInformation(
    val billing_address: BillingAddress,
    val email: String,
    val quote_id: String,
    val shipping_address: ShippingAddress,
    val shipping_carrier_code: String,
    val shipping_method_code: String
)
