/*
 * Wraps the PK object, which holds the list of State entries.
 */
package com.ralsadex.pakistan.models.citiesapi

data class CitiesModel(
    val PK: PK
)
