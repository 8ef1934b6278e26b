/*
 * Describes one state entry: country id, label, title, value and an integer sort_number.
 */
package com.ralsadex.pakistan.models.citiesapi

data class State(
    val country_id: String,
    val label: String,
    val sort_number: Int,
    val title: String,
    val value: String
)
