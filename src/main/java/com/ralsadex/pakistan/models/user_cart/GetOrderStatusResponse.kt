package com.ralsadex.pakistan.models.user_cart

/**
 * model is null when the order is unknown; code 0 means success.
 */
data class GetOrderStatusResponse(
    val code: Int,
    val model: OrderStatusModel?,
    val msg: Any?
)
