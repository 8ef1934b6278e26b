/*
 * Holds a single Boolean result; as a data class, two instances are equal when their results
 * match.
 */
package com.ralsadex.pakistan.models.logout

data class RevokeCustomerToken(
    val result: Boolean
)
