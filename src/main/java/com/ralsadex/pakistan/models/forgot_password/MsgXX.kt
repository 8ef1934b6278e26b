/*
 * Same field order as Msg, yet equals never matches a Msg because the types differ.
 */
package com.ralsadex.pakistan.models.forgot_password

data class MsgXX(
    val message: String,
    val status: String
)
