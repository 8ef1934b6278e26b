/*
 * Robolectric tests of the cart tab for a guest. openCart builds a guest cart on the server from
 * (sku, qty) pairs, stores its quote id, launches MainActivity, selects tab 2 and waits until the
 * total shows. total, row and badge read the fragment's total text, a line's view holder and the
 * tab badge. The tests press line buttons and checkout and compare those readings. Prices come
 * from the server; one 43 inch TV line costs 84,999.
 */
package com.ralsadex.pakistan.cart

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.offline
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.addToGuestCart
import com.ralsadex.pakistan.newGuestCart
import com.ralsadex.pakistan.fragment.CartFragment
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.snackbars
import com.ralsadex.pakistan.text
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.view.CheckOutActivity
import com.ralsadex.pakistan.view.MainActivity
import com.ralsadex.pakistan.view.SignInActivity
import com.tsuryo.swipeablerv.SwipeableRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The cart tab of MainActivity, for a guest whose quote id is stored. */
@RunWith(RobolectricTestRunner::class)
class CartScreenTest : ShopTest() {
    /**
     * Set by openCart and read by badge and the started-activity checks, so openCart must run
     * first.
     */
    private lateinit var main: MainActivity

    /** Opens the cart tab on a guest cart holding these (sku, qty) lines. */
    private fun openCart(vararg lines: Pair<String, Int>): View {
        // lines[0] starts the cart, so at least one pair is required; an empty call throws before
        // anything is stored.
        val quoteId = newGuestCart(lines[0].first, lines[0].second)
        lines.drop(1).forEach { addToGuestCart(quoteId, it.first, it.second) }
        ActivityUtils.saveQuoteId(app, quoteId)
        main = launch(MainActivity::class.java)
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        // An empty total means the cart has not loaded yet.
        until { total().isNotEmpty() }
        return CartFragment.getInstance().requireView()
    }

    /**
     * Returns an empty string while the fragment has no view or no text, so a wait can call it
     * before the fragment exists.
     */
    private fun total() = CartFragment.getInstance().view?.findViewById<TextView>(R.id.total_cost_tv)?.text?.toString() ?: ""

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out; the !! then
     * fails the test.
     */
    private fun row(position: Int): View =
        CartFragment.getInstance().requireView().findViewById<SwipeableRecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(position)!!.itemView

    private fun badge() = main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.badge!!

    @Test
    fun guestCartShowsItsLinesAndTotal() {
        val cart = openCart("TV-43-FHD" to 1, "SB-2" to 2)
        // 84,999 for the TV plus two soundbars gives 124,997, so each soundbar costs 19,999.
        assertEquals("PKR  124,997", total())
        assertEquals(listOf("43 inch Full HD Smart TV", "PKR  84,999", "1"),
            listOf(R.id.cart_item_name_tv, R.id.cart_item_price_tv, R.id.cart_item_qty_tv).map { row(0).text(it) })
        assertEquals(listOf("Soundbar 2.1", "2"), listOf(row(1).text(R.id.cart_item_name_tv), row(1).text(R.id.cart_item_qty_tv)))
        assertEquals(View.GONE, cart.findViewById<View>(R.id.emptyCartHeadingTextView).visibility)
        // The badge counts two lines, although the cart holds three items.
        assertEquals(2, badge().number)
    }

    @Test
    fun quantityUpWithinStockIsKept() {
        openCart("TV-43-FHD" to 1)
        row(0).findViewById<Button>(R.id.cart_item_increase_btn).performClick()
        // Raising the single TV to two doubles the line: 2 × 84,999 = 169,998.
        until { total() == "PKR  169,998" }
        assertEquals("2", row(0).text(R.id.cart_item_qty_tv))
    }

    @Test
    fun quantityPastStockIsRefused() {
        // Starting with 3 of the 4K TV puts the line at its stock, so one more is refused: the
        // quantity stays 3 and the out-of-stock text shows.
        openCart("TV-55-4K" to 3)
        row(0).findViewById<Button>(R.id.cart_item_increase_btn).performClick()
        until { row(0).findViewById<View>(R.id.cart_item_out_of_stock_tv).visibility == View.VISIBLE }
        assertEquals("3", row(0).text(R.id.cart_item_qty_tv))
    }

    @Test
    fun quantityChangeOfflineSaysSoAndHidesTheLoading() {
        openCart("TV-43-FHD" to 1)
        offline()
        row(0).findViewById<Button>(R.id.cart_item_increase_btn).performClick()
        idle()
        assertEquals(listOf(main.getString(R.string.network_error)), snackbars(main))
        // The loading dialog shown for the change must be gone after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun deleteRemovesTheLineAndUpdatesTotalAndCount() {
        openCart("TV-43-FHD" to 1, "SB-2" to 2)
        row(0).findViewById<Button>(R.id.cart_item_delete_btn).performClick()
        // Deleting the TV leaves the two soundbars at 2 × 19,999 = 39,998, one line in the adapter
        // and a badge of 1.
        until { total() == "PKR  39,998" }
        assertEquals(1, CartFragment.getInstance().adapter!!.itemCount)
        assertEquals(1, badge().number)
    }

    @Test
    fun checkoutOpensCheckOutWithTheTotal() {
        val cart = openCart("TV-43-FHD" to 1)
        cart.findViewById<Button>(R.id.checkout_btn).performClick()
        // Robolectric records the started intent instead of launching it, so the test reads the
        // target class and the total passed under items_cost_key.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(CheckOutActivity::class.java.name, next.component!!.className)
        assertEquals("PKR  84,999", next.getStringExtra("items_cost_key"))
    }

    @Test
    fun signInMethodWithoutUserOpensSignIn() {
        val cart = openCart("TV-43-FHD" to 1)
        // With the sign-in checkout option chosen and no stored user, the checkout tap leads to
        // SignInActivity instead of CheckOutActivity.
        cart.findViewById<RadioButton>(R.id.loginCheckOutRadioButton).performClick()
        cart.findViewById<Button>(R.id.checkout_btn).performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
