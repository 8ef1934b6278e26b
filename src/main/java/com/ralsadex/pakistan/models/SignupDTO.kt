/*
 * Holds the six mutable string fields that a new account signup carries.
 */
package com.ralsadex.pakistan.models

data class SignupDTO(
    var email: String,
    var password: String,
    var firstname: String,
    var lastname: String,
    var tel: String,
    var cnic: String
)
