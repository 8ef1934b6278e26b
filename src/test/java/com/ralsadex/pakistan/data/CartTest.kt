package com.ralsadex.pakistan.data

import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.await
import com.ralsadex.pakistan.data.AccountTest.Companion.logIn
import com.ralsadex.pakistan.data.AccountTest.Companion.session
import com.ralsadex.pakistan.view_models.CartFragmentViewModel
import com.ralsadex.pakistan.view_models.ProductDetailViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartTest : ShopTest() {
    @Test
    fun guestCartAddUpdateAboveStockAndDelete() {
        val quoteId = newGuestCart("TV-43-FHD", 1)
        val cart = CartFragmentViewModel().apply { setGuestCart(quoteId) }
        val item = cart.guestCart.await().model!!.items!!.single()
        assertEquals("TV-43-FHD" to 1, item.sku to item.qty)

        // 6 of 5 in stock: the line keeps its quantity, and stockInfo tells the screen why
        cart.setAddOrSubtractItemQuantityGuestCart(JSONObject().put("qty", 6).put("quote_id", quoteId).put("sku", item.sku).put("item_id", item.item_id))
        val update = cart.addOrSubtractItemQuantityGuestCart.await().model!!
        assertEquals(listOf(1, 5), listOf(update.qty, update.stockInfo.stock_level))

        val added = addToGuestCart(quoteId, "TV-43-FHD", 5)
        assertEquals(1 to "The requested qty is not available", added.code to added.msg)

        cart.deleteItemFromGuestCart(quoteId, item.item_id)
        assertTrue(cart.deleteItemFromGuestCartResponse.await().model)
        cart.setGuestCart(quoteId)
        assertTrue(cart.guestCart.await().model!!.items!!.isEmpty())
    }

    @Test
    fun aLoginsTokenOpensThatUsersCart() {
        val token = session(logIn("sana@example.com", "Secret123"))
        val product = ProductDetailViewModel().apply { callAddToUserCartAPI(JSONObject().put("qty", 2).put("sku", "PH-20-BLK"), token) }
        assertEquals(0, product.getAddToUserCartResponse().await().code)

        val cart = CartFragmentViewModel().apply { callGetUserCartAPI(token) }
        assertEquals(listOf("PH-20-BLK" to 2), cart.loggedInUserCartResponse.await().model!!.items!!.map { it.sku to it.qty })
        cart.callGetUserCartAPI()
        assertEquals(1, cart.userCartAPIResponse.await().code)
    }

    companion object {
        fun addToGuestCart(quoteId: String, sku: String, qty: Int) = ProductDetailViewModel()
            .apply { callAddToGuestCartAPI(JSONObject().put("qty", qty).put("quote_id", quoteId).put("sku", sku)) }
            .getAddToGuestCartResponse().await()

        /** A new quote id whose cart holds qty of sku. */
        fun newGuestCart(sku: String, qty: Int): String {
            val quoteId = ProductDetailViewModel().apply { setQuoteId() }.getQuoteId().await().model!!
            assertEquals(0, addToGuestCart(quoteId, sku, qty).code)
            return quoteId
        }
    }
}
