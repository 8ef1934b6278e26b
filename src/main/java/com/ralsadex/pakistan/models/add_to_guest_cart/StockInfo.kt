/*
 * Stock availability nested in ModelX, where stock_level can be reassigned but in_stock cannot.
 */
package com.ralsadex.pakistan.models.add_to_guest_cart

data class StockInfo(
    val in_stock: Boolean,
    var stock_level: Int
)
