/*
 * Holds one code and value string pair, used in Model.custom_attributes.
 */
package com.ralsadex.pakistan.models.complaint

data class CustomAttribute(
    val attribute_code: String,
    val value: String
)
