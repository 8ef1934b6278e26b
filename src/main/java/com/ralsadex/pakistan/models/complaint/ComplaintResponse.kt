/*
 * Holds a status code, a message and a nullable Model, so callers must null-check model.
 */
package com.ralsadex.pakistan.models.complaint

data class ComplaintResponse(
    val code: Int,
    val model: Model?,
    val msg: String
)
