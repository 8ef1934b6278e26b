/*
 * Describes one payment method by its code, title and instruction text.
 */
package com.ralsadex.pakistan.models.shipment

data class PaymentMethod(
    val code: String,
    val instructions: String,
    val title: String
)
