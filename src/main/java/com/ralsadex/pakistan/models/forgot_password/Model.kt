/*
 * Wraps a required Data payload together with message text and an integer status.
 */
package com.ralsadex.pakistan.models.forgot_password

data class Model(
    val data: Data,
    val msg: String,
    val status: Int
)
