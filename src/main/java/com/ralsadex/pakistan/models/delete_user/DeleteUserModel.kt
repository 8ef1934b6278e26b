/*
 * Holds one status string, carried as the model payload inside DeleteUserResponse.
 */
package com.ralsadex.pakistan.models.delete_user

data class DeleteUserModel(
    val status: String
)
