/*
 * Holds the list of State entries that sits inside CitiesModel.
 */
package com.ralsadex.pakistan.models.citiesapi

data class PK(
    val states: List<State>
)
