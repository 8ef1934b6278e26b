/*
 * Has the same four fields as Data but is a separate type, nested by ModelXX.
 */
package com.ralsadex.pakistan.models.forgot_password

data class DataX(
    val apartTime: Int,
    val code: String,
    val leftSends: Int,
    val spanTime: Int
)
