/*
 * Holds an integer code, an untyped message, and an untyped model that defaults to null.
 */
package com.ralsadex.pakistan.models.shipment

data class EstimateShippingResponse(
    val code: Int,
    val model: Any? = null,
    val msg: Any
)
