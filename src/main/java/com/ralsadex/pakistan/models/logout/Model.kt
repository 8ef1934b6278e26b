package com.ralsadex.pakistan.models.logout

/**
 * Wraps the token revocation result under "data".
 */
data class Model(
    val data: Data
)
