/*
 * model is a nullable String, so readers must handle null; msg takes any non-null value.
 */
package com.ralsadex.pakistan.models.quote_id

data class QuoteID(
    val code: Int,
    val model: String?,
    val msg: Any
)
