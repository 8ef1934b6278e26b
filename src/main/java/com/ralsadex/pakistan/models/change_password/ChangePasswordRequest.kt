/*
 * Carries the email, password and newpassword strings for a password change request.
 */
package com.ralsadex.pakistan.models.change_password

data class ChangePasswordRequest(val email:String, val newpassword:String, val password:String)
