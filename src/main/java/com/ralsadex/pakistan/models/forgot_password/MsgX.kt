/*
 * Same fields as Msg in swapped order, so destructuring yields status first, then message.
 */
package com.ralsadex.pakistan.models.forgot_password

data class MsgX(
    val status: String,
    val message: String
)
