/*
 * Request body that adds qty units of one product, by sku, to the cart named by quote_id.
 */
package com.ralsadex.pakistan.models.add_to_guest_cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddToCartRequest(
    @SerializedName("qty")
    @Expose
    val qty: Int,
    @SerializedName("quote_id")
    @Expose
    val quote_id: String,
    @SerializedName("sku")
    @Expose
    val sku: String
)
