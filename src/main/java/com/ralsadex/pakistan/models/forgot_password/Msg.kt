/*
 * Pairs message and status strings; destructuring yields message first, then status.
 */
package com.ralsadex.pakistan.models.forgot_password

data class Msg(
    val message: String,
    val status: String
)
