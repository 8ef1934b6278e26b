package com.ralsadex.pakistan.models.category

/**
 * The shop's categories, as listed on the landing screen.
 */
data class CategoryResponse(
    val code: Int,
    val model: List<Model>,
    val msg: Any?
)
