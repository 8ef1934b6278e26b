package com.ralsadex.pakistan.models.feature_products

import java.io.Serializable

/**
 * Screens build an empty one and set products themselves; the list is mutable because adapters
 * filter it in place.
 */
data class ProductResponse(
    var products: MutableList<FeatureProduct>? = null
) : Serializable
