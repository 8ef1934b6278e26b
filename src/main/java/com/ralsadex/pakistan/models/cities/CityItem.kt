package com.ralsadex.pakistan.models.cities

/**
 * One city of the bundled pk.json; all values are strings. admin is the province, id and code are
 * the region id and postcode used for a saved address.
 */
data class CityItem(
    val admin: String,
    val capital: String,
    val city: String,
    val code: String,
    val country: String,
    val id: String,
    val iso2: String,
    val lat: String,
    val lng: String,
    val population: String,
    val population_proper: String
)
