/*
 * Wraps a single UserAddressInformation as the whole body of a checkout request.
 */
package com.ralsadex.pakistan.models.guest_check_out

data class UserCheckOutRequest(
    val addressInformation: UserAddressInformation
)
