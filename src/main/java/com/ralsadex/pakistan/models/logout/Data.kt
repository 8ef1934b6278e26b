/*
 * Holds one RevokeCustomerToken value as its only field, which cannot be null.
 */
package com.ralsadex.pakistan.models.logout

data class Data(
    val revokeCustomerToken: RevokeCustomerToken
)
