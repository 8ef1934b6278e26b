package com.ralsadex.pakistan.models.banner_model

/**
 * One banner: the address of its image.
 */
data class Model(
    val image: String
)
