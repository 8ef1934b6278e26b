/*
 * Pairs the billing and shipping addresses that an estimate-shipping request carries.
 */
package com.ralsadex.pakistan.models.shipment

data class AddressInformation(
    val billing_address: BillingAddress,
    val shipping_address: ShippingAddress
)
