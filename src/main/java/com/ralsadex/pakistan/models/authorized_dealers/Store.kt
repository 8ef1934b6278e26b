/*
 * One store entry with address, city, name and phone, each a plain string.
 */
package com.ralsadex.pakistan.models.authorized_dealers

data class Store(
    val address: String,
    val city: String,
    val name: String,
    val phone: String
)
