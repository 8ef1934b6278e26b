/*
 * Holds a status code, an optional message and a nullable CitiesModel, so callers must null-check
 * model.
 */
package com.ralsadex.pakistan.models.citiesapi

data class GetCitiesResponse(
    val code: Int,
    val message: String?,
    val model: CitiesModel?
)
