/*
 * Wraps the dealer list reply: status code, message and a model that may be null.
 */
package com.ralsadex.pakistan.models.authorized_dealers

data class AuthorizedDealersResponse(
    val code: Int,
    val model: Model?,
    val msg: String
)
