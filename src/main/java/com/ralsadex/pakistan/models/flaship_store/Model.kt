package com.ralsadex.pakistan.models.flaship_store

/**
 * A store without latitude or longitude gets no map pin; both are decimal strings.
 */
data class Model(
    val address: String?,
    val latitude: String?,
    val longitude: String?,
    val name: String?
)
