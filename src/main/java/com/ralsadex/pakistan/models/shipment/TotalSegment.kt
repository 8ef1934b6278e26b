/*
 * One labelled line of totals, tagged with an area and code, whose value is a whole number.
 */
package com.ralsadex.pakistan.models.shipment

data class TotalSegment(
    val area: String,
    val code: String,
    val extension_attributes: ExtensionAttributes,
    val title: String,
    val value: Int
)
