/*
 * Holds two non-null strings, head and link; data class equality compares both of them.
 */
package com.ralsadex.pakistan.models.more_item

data class Model(
    val head: String,
    val link: String
)
