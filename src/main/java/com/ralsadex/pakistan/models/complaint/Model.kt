/*
 * Describes the record carried by ComplaintResponse: ids, names, email, string timestamps, and
 * nested custom and extension attributes.
 */
package com.ralsadex.pakistan.models.complaint

/**
 * addresses is typed List<Any>, so its elements must be cast before use.
 */
data class Model(
    val addresses: List<Any>,
    val created_at: String,
    val created_in: String,
    val custom_attributes: List<CustomAttribute>,
    val disable_auto_group_change: Int,
    val email: String,
    val extension_attributes: ExtensionAttributes,
    val firstname: String,
    val group_id: Int,
    val id: Int,
    val lastname: String,
    val store_id: Int,
    val updated_at: String,
    val website_id: Int
)
