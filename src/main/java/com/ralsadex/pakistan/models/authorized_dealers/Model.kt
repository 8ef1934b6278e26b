/*
 * Holds the stores list inside the dealers reply; the list is declared non-null.
 */
package com.ralsadex.pakistan.models.authorized_dealers

data class Model(
    val stores: List<Store>
)
