/*
 * Holds a customer id string and a boolean flag; ForgotPasswordResponse may carry it or null.
 */
package com.ralsadex.pakistan.models.forgot_password

data class ModelX(
    val customer_id: String,
    val local_respo: Boolean
)
