/*
 * Pairs a region's name and code with its integer id.
 */
package com.ralsadex.pakistan.models.login

data class Region(
    val region: String,
    val region_code: String,
    val region_id: Int
)
