/*
 * Pairs a cart id with the billing and shipping addresses to estimate shipping for.
 */
package com.ralsadex.pakistan.models.shipment

data class EstimateShippingRequest(
    val addressInformation: AddressInformation,
    val cartId: String
)
