/*
 * Carries qty, quote_id, sku and item_id together as one cart update payload.
 */
package com.ralsadex.pakistan.models.add_to_guest_cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each JSON key, so renaming a Kotlin property keeps the wire format the
 * same.
 */
data class UpdateItemToCartRequest(
        @SerializedName("qty")
        @Expose
        val qty: Int,

        @SerializedName("quote_id")
        @Expose
        val quote_id: String,

        @SerializedName("sku")
        @Expose
        val sku: String,

        @SerializedName("item_id")
        @Expose
        val item_id: String
        )
