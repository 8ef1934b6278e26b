/*
 * Pairs text content with an image string; neither field may be null.
 */
package com.ralsadex.pakistan.models.complaint

data class ComplaintRequest(
    val content: String,
    val image: String
)
