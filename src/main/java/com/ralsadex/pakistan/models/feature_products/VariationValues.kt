package com.ralsadex.pakistan.models.feature_products

import java.io.Serializable

/**
 * One variant. isSelected is not sent by the server: the screen sets it when the user picks the
 * variant.
 */
data class VariationValues(
    val inStock: Boolean?,
    val inventory: Int?,
    var isSelected: Boolean?,
    val price: String?,
    val shortDescription: String?,
    val sku: String?
) : Serializable
