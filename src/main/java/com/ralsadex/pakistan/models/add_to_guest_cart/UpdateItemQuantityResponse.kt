/*
 * Holds a cart quantity update reply: status code, message and a model that may be null.
 */
package com.ralsadex.pakistan.models.add_to_guest_cart

data class UpdateItemQuantityResponse(val code:Int, val model: ModelX?, val msg:String)
