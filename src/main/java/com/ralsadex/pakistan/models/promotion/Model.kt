/*
 * Holds two non-null strings, head and link; data class equality compares both of them.
 */
package com.ralsadex.pakistan.models.promotion

data class Model(
    val head: String,
    val link: String
)
