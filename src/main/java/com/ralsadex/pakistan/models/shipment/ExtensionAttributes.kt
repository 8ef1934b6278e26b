/*
 * Extra data attached to each total segment: a list of untyped tax grand-total details.
 */
package com.ralsadex.pakistan.models.shipment

data class ExtensionAttributes(
    val tax_grandtotal_details: List<Any>
)
