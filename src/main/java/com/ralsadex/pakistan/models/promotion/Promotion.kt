/*
 * Groups an integer code, a msg string and a list of this package's Model entries.
 */
package com.ralsadex.pakistan.models.promotion

data class Promotion(
    val code: Int,
    val model: List<Model>,
    val msg: String
)
