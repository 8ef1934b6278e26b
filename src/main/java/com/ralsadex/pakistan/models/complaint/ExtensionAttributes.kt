/*
 * Wraps a single boolean, is_subscribed, used in Model.extension_attributes.
 */
package com.ralsadex.pakistan.models.complaint

data class ExtensionAttributes(
    val is_subscribed: Boolean
)
