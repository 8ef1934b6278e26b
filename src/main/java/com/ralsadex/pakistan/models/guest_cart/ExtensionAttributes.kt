/*
 * Wraps a list of ShippingAssignment values in one immutable, value-compared record.
 */
package com.ralsadex.pakistan.models.guest_cart

data class ExtensionAttributes(
    val shipping_assignments: List<ShippingAssignment>
)
