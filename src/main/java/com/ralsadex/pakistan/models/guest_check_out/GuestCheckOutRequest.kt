/*
 * Wraps the address information as the single field of a guest checkout request.
 */
package com.ralsadex.pakistan.models.guest_check_out

data class GuestCheckOutRequest(
    val addressInformation: AddressInformation
)
