package com.ralsadex.pakistan.models.shipment

/**
 * The cart's totals, one segment each (e.g. "subtotal", "shipping").
 */
data class Totals(
    val total_segments: List<TotalSegment>
)
