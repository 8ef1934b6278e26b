/*
 * Groups a list of payment methods with a single Totals value.
 */
package com.ralsadex.pakistan.models.shipment

data class Model(
    val payment_methods: List<PaymentMethod>,
    val totals: Totals
)
