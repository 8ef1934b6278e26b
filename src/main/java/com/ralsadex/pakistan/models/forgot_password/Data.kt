/*
 * Holds a code string plus three integers; Model carries it as its data field.
 */
package com.ralsadex.pakistan.models.forgot_password

data class Data(
    val apartTime: Int,
    val code: String,
    val leftSends: Int,
    val spanTime: Int
)
