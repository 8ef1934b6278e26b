package com.ralsadex.pakistan.models.forgot_password

/**
 * Success is code 0 with model.msg "success"; model is read without a null check.
 */
data class OtpResponse(
    val code: Int,
    val model: Model,
    val msg: Any?
)
