/*
 * Pairs an integer code and message text with a required DeleteUserModel payload.
 */
package com.ralsadex.pakistan.models.delete_user

data class DeleteUserResponse(
    val code: Int,
    val model: DeleteUserModel,
    val msg: String
)
