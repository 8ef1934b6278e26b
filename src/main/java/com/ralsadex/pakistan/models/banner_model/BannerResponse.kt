package com.ralsadex.pakistan.models.banner_model

/**
 * The landing screen's banners, one Model per image.
 */
data class BannerResponse(
    val code: Int,
    val model: List<Model>,
    val msg: Any?
)
