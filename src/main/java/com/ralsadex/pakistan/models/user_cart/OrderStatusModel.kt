/*
 * Wraps a single order status string as a one-field data class.
 */
package com.ralsadex.pakistan.models.user_cart

data class OrderStatusModel(
    val status: String
)
