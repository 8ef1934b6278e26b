package com.ralsadex.pakistan.models.feature_products

/**
 * The reply to a request for one product id.
 */
data class SingleProductResponse(
    val product: FeatureProduct?
)
