/*
 * Describes a region by its name, code and numeric id.
 */
package com.ralsadex.pakistan.models.user_cart

data class Region(
    val region: String,
    val region_code: String,
    val region_id: Int
)
