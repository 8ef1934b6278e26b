package com.ralsadex.pakistan.models.feature_products

import java.io.Serializable

/**
 * One variation group (its name is shown as the title) and its values.
 */
data class VariationDetails(
    val name: String?,
    val values: List<VariationValues>?
) : Serializable
