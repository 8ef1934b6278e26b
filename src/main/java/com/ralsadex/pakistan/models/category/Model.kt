package com.ralsadex.pakistan.models.category

/**
 * categoryId is the path segment of the category's product list request.
 */
data class Model(
    val categoryId: String,
    val image: String,
    val name: String
)
