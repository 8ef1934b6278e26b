package com.ralsadex.pakistan.models.feature_products

import java.io.Serializable

/**
 * Serializable because screens pass it in Bundle and Intent extras. Prices are whole-number
 * strings; labels is a string, or false when there is none. extras is a LinkedHashMap so that
 * Gson builds one (the product page casts it to that type).
 */
data class FeatureProduct(
    val discPercentage: String?,
    val discPrice: String?,
    val externalLink: String?,
    val extras: LinkedHashMap<String, Any>?,
    val features: List<Map<String, String>>?,
    val finalPriceWithTax: String?,
    val imageUrl: String?,
    val inStock: Boolean?,
    val isExternal: String?,
    val isOnDiscount: Boolean?,
    val labels: Any?,
    val mediaGallery: List<String>?,
    val name: String?,
    val price: String?,
    val productVisibility: String?,
    val shortDescription: String?,
    val sku: String?,
    val stockLevel: Int?,
    val variationDetails: List<VariationDetails>?
) : Serializable
