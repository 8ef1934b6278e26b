/*
 * Groups an integer code, a Model and msg, which is typed Any and so takes any non-null value.
 */
package com.ralsadex.pakistan.models.logout

data class LogoutResponse(
    val code: Int,
    val model: Model,
    val msg: Any
)
