/*
 * Holds a guest checkout's billing and shipping addresses, contact email, and the chosen shipping
 * carrier and method codes.
 */
package com.ralsadex.pakistan.models.guest_check_out

data class UserAddressInformation(
    val billing_address: BillingAddress,
    val email: String,
    val shipping_address: UserCheckOutShippingAddress,
    val shipping_carrier_code: String,
    val shipping_method_code: String
)
