/*
 * Exercises the home tab of the main activity against the shop server, each test launching its own
 * activity after setting any server or cart state it needs. Category taps replace the home content
 * with a product list inside the home fragment, and back restores it; that state must survive
 * recreation without a second landing screen. Failing category calls, whether offline or refused,
 * must leave one snackbar and a dismissed loading dialog. Product taps start exactly one detail
 * page, and the cart tab badge counts lines, not units. A direct adapter check confirms that
 * rebinding a card clears the discount styling left over from the previous product.
 */
package com.ralsadex.pakistan.home

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.offline
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.addToGuestCart
import com.ralsadex.pakistan.newGuestCart
import com.ralsadex.pakistan.adapter.FProductRecyclerAdapter
import com.ralsadex.pakistan.controller
import com.ralsadex.pakistan.fragment.HomeFragment
import com.ralsadex.pakistan.fragment.LandingScreenFragment
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.models.feature_products.ProductResponse
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.shownTexts
import com.ralsadex.pakistan.snackbars
import com.ralsadex.pakistan.text
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.NonSwipableViewPager
import com.ralsadex.pakistan.view.MainActivity
import com.ralsadex.pakistan.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest : ShopTest() {
    /**
     * Launches with no intent, so the activity opens on its first tab, the home.
     */
    private fun start(): MainActivity = launch(MainActivity::class.java)

    /**
     * Reads the category_tv text of each laid-out child in on-screen order; rows not yet laid out
     * are missed.
     */
    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.category_tv).text.toString() }

    @Test
    fun aCategoryTapShowsItsProductsAndBackReturnsToTheHome() {
        val main = start()
        // Searches only within the home fragment's view, so the detail list and title found later
        // belong to this fragment.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        val categories = home.findViewById<RecyclerView>(R.id.categories_recycler_view)
        until { categories.childCount > 0 }
        // The first category card is expected to be the televisions category, as the title
        // assertion below requires.
        categories.getChildAt(0).performClick()

        // The detail list may not exist yet, so a missing view counts as zero children instead of
        // throwing.
        until { home.findViewById<RecyclerView>(R.id.category_detail_recylcerView)?.childCount ?: 0 > 0 }
        assertEquals("Televisions", home.findViewById<TextView>(R.id.category_title_tv).text)
        assertEquals(listOf("43 inch Full HD Smart TV", "55 inch 4K QLED TV", "32 inch HD TV", "Soundbar 2.1"),
            names(home.findViewById(R.id.category_detail_recylcerView)))

        home.findViewById<View>(R.id.back_btn).performClick()
        // Back is complete only when the title view has left the hierarchy, not merely when it is
        // hidden.
        until { home.findViewById<TextView>(R.id.category_title_tv) == null }
        assertTrue(home.findViewById<RecyclerView>(R.id.featured_products_recycler_view).isShown)
    }

    @Test
    fun aRecreatedHomeKeepsOneLandingScreenAndTheOpenCategory() {
        // controller is used instead of launch because the test needs recreate(); home() is looked
        // up on every call because recreation replaces the activity and its fragments.
        val main = controller(MainActivity::class.java)
        fun home() = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val categories = home().requireView().findViewById<RecyclerView>(R.id.categories_recycler_view)
        until { categories.childCount > 0 }
        categories.getChildAt(0).performClick()
        idle()

        // Recreation restores fragments from saved state; the count below catches a landing screen
        // added again on top of the restored one.
        main.recreate()
        idle()
        assertEquals(1, home().childFragmentManager.fragments.filterIsInstance<LandingScreenFragment>().size)
        assertEquals("Televisions", home().requireView().text(R.id.category_title_tv))
    }

    @Test
    fun aCategoryTappedOfflineSaysSoAndTheLoadingGoes() {
        val main = start()
        val categories = main.findViewById<RecyclerView>(R.id.categories_recycler_view)
        until { categories.childCount > 0 }
        // The network goes away only after the categories have loaded, so only the category tap
        // meets the offline state.
        offline()
        categories.getChildAt(0).performClick()
        idle()
        // Exactly one snackbar, the network error, must be shown; any second message fails the
        // list equality.
        assertEquals(listOf(main.getString(R.string.network_error)), snackbars(main))
        // The latest dialog is the loading dialog opened for the tap, and it must have been
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aCategoryTheServerRefusesSaysSoAndTheLoadingGoes() {
        // Refuses only this category's products path and does so before launch, so the home itself
        // still loads and only the tap below fails.
        ShopServer.get().down("home/category/products/3")
        val main = start()
        val categories = main.findViewById<RecyclerView>(R.id.categories_recycler_view)
        until { categories.childCount > 0 }
        categories.getChildAt(0).performClick()
        until { "Something went wrong. Please, try later." in snackbars(main) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aProductTapOpensItsPageOnce() {
        val main = start()
        val featured = main.findViewById<RecyclerView>(R.id.featured_products_recycler_view)
        // Waits for at least two children because the second card is the one tapped.
        until { featured.childCount > 1 }
        featured.getChildAt(1).performClick()

        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, opened.component!!.className)
        // The product travels as a serializable extra under this key; the sku shows that the
        // second card's product was passed.
        assertEquals("TV-55-4K", (opened.getSerializableExtra("com.ralsadex.product.extras") as FeatureProduct).sku)
        // A second started activity here would mean the single tap opened the page twice.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aTabTapShowsItsPageAndTheCartTabCountsTheGuestCartsLines() {
        // Two distinct skus make two cart lines; quantities 1 and 3 are not summed, so the badge
        // shows 2, not 4.
        val quoteId = newGuestCart("TV-43-FHD", 1)
        addToGuestCart(quoteId, "PH-10", 3)
        // The quote id is saved before launch so the activity finds the guest cart as it starts.
        ActivityUtils.saveQuoteId(app, quoteId)
        val main = start()
        val cartTab = main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!
        until { cartTab.badge?.number == 2 }

        cartTab.select()
        // Selecting tab 2 moves the pager to page 2, so tab and page indexes line up.
        assertEquals(2, main.findViewById<NonSwipableViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun withoutNetworkTheHomeAsksForNoDataAndSaysSo() {
        // Offline before launch, so the home's very first loads meet no network.
        offline()
        val main = start()
        until { shownTexts(main.window.decorView).contains(main.getString(R.string.network_error)) }
        // The adapter exists but holds no items, so no data was shown from a failed request.
        assertEquals(0, main.findViewById<RecyclerView>(R.id.featured_products_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun aRecycledCardShowsTheNextProductsPricePlainAndShown() {
        // Product A carries discount fields and a label and B carries none; binding A and then B
        // into the same holder shows whether B's bind overwrites A's text, visibility and
        // strike-through.
        val products = AppUtils.gson.fromJson("""{"products": [
            {"name": "A", "price": 1000, "discPrice": 900, "discPercentage": "10", "isOnDiscount": true, "labels": "Coming soon", "productVisibility": "4"},
            {"name": "B", "price": 2000, "isOnDiscount": false, "labels": "false", "productVisibility": "4"}]}""", ProductResponse::class.java)
        val adapter = FProductRecyclerAdapter(products, object : FProductRecyclerAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {}
        })
        // A bare FrameLayout parent is enough for inflation; the same holder is reused for both
        // binds below.
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)

        val price = holder.itemView.findViewById<TextView>(R.id.price_tv)
        // B's price of 2000 is expected with a thousands separator and no discount price.
        assertEquals("PKR 2,000", price.text.toString())
        assertEquals(View.VISIBLE, price.visibility)
        // The strike-through bit is 0 only if the flag set while showing A was cleared for B.
        assertEquals(0, price.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
    }
}
