/*
 * Wraps a list of ShippingAssignmentX values, unlike ExtensionAttributes, which holds
 * ShippingAssignment.
 */
package com.ralsadex.pakistan.models.guest_cart

data class ExtensionAttributesXXXX(
    val shipping_assignments: List<ShippingAssignmentX>
)
