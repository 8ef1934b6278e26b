/*
 * Mirrors Model field for field but wraps DataX, so the two types can't stand in for each other.
 */
package com.ralsadex.pakistan.models.forgot_password

data class ModelXX(
    val data: DataX,
    val msg: String,
    val status: Int
)
