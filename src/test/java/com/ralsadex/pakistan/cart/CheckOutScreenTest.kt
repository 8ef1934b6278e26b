/*
 * Robolectric tests of CheckOutActivity launched over MainActivity, so its effects on the cart tab
 * can be seen. openCheckOut prepares a one-TV cart, either as a guest quote id or in a signed-in
 * user's cart, launches the tabs and calls checkOutAgain. checkOutAgain waits until the city
 * spinner has an item and a listener. toPaymentForm fills and submits the address form, and
 * toPayment also waits for the payment methods and returns the single payment fragment's view.
 * Orders are read back from ShopServer by number. Card payments go through a WebView, and
 * payByCard drives its page-finish callback by hand.
 */
package com.ralsadex.pakistan.cart

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ralsadex.pakistan.BuildConfig
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.offline
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.click
import com.ralsadex.pakistan.closeAll
import com.ralsadex.pakistan.newGuestCart
import com.ralsadex.pakistan.fragment.CartFragment
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.recreate
import com.ralsadex.pakistan.addToGuestCart
import com.ralsadex.pakistan.signedIn
import com.ralsadex.pakistan.snackbars
import com.ralsadex.pakistan.text
import com.ralsadex.pakistan.type
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.view.CheckOutActivity
import com.ralsadex.pakistan.view.MainActivity
import com.ralsadex.pakistan.view_models.CartFragmentViewModel
import com.ralsadex.pakistan.view_models.ProductDetailViewModel
import com.ralsadex.pakistan.await
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shopserver.ShopServer
import java.net.URL

/** CheckOutActivity over the app's tabs: address form, payment methods, order result. */
@RunWith(RobolectricTestRunner::class)
class CheckOutScreenTest : ShopTest() {
    /**
     * Set by openCheckOut and read after an order to check the cart tab and its badge.
     */
    private lateinit var main: MainActivity
    /**
     * Reassigned by every checkOutAgain, so after a second checkout it refers to the new activity.
     */
    private lateinit var checkout: CheckOutActivity

    /** The tabs and the checkout form, once the cities have come; the cart holds one TV. */
    private fun openCheckOut(asUser: Boolean = false): CheckOutActivity {
        if (asUser) {
            val user = signedIn("sana@example.com", "Secret123")
            ProductDetailViewModel().run {
                // The user's cart gets the same single TV as the guest path, added with the
                // session token. The wait makes sure the line is on the server before the tabs
                // load.
                callAddToUserCartAPI(JSONObject().put("qty", 1).put("sku", "TV-43-FHD"), user.session)
                getAddToUserCartResponse().await()
            }
        } else {
            ActivityUtils.saveQuoteId(app, newGuestCart("TV-43-FHD", 1))
        }
        main = launch(MainActivity::class.java)
        return checkOutAgain()
    }

    /** The checkout form over the open tabs, once the cities have come. */
    private fun checkOutAgain(): CheckOutActivity {
        checkout = launch(CheckOutActivity::class.java,
            Intent(app, CheckOutActivity::class.java).putExtra("items_cost_key", "PKR  84,999"))
        val city = checkout.findViewById<Spinner>(R.id.city_spinner)
        // Continue cannot move on until the spinner has its cities and listener; idle then settles
        // any work the selection started.
        until { city.onItemSelectedListener != null && city.selectedItem != null }
        idle()
        return checkout
    }

    private fun CheckOutActivity.fill(vararg fields: Pair<Int, String>) =
        fields.forEach { type(it.first, it.second) }

    /** Fills the guest's form and continues. */
    private fun toPaymentForm(activity: CheckOutActivity) {
        // Fills every field a guest needs; emptyRequiredFieldStopsContinue and
        // continueBeforeTheCitiesHaveComeStaysOnTheForm leave parts out.
        activity.fill(R.id.f_name_et to "Ali", R.id.l_name_et to "Raza", R.id.email_et to "ali@example.com",
            R.id.telephone_et to "03001234567", R.id.address_et to "House 5", R.id.street_address_et to "Street 2")
        activity.findViewById<Button>(R.id.continue_btn).performClick()
    }

    /** Fills the guest's form, continues and waits for the payment methods. */
    private fun toPayment(activity: CheckOutActivity): View {
        toPaymentForm(activity)
        // The bank option's label fills in only once the payment methods have come from the
        // server.
        until { activity.findViewById<RadioButton>(R.id.bankRadioButton)?.text?.isNotEmpty() == true }
        // single() fails the test unless exactly one fragment sits on the activity.
        return activity.supportFragmentManager.fragments.single().requireView()
    }

    @Test
    fun guestPaysCashAndGetsAnOrderNumberAndAnEmptyCart() {
        val payment = toPayment(openCheckOut())
        payment.click(R.id.cashRadioButton)
        until { payment.text(R.id.totalValueTextView).isNotEmpty() }
        // Cash adds 250 shipping: 84,999 + 250 = 85,249.
        assertEquals(listOf("PKR  84,999", "PKR  250", "PKR  85,249"),
            listOf(R.id.itemsCostValueTextView, R.id.shippingValueTextView, R.id.totalValueTextView).map { payment.text(it) })

        payment.click(R.id.continue_btn)
        until { payment.findViewById<TextView>(R.id.orderNumberTextView)?.text?.isNotEmpty() == true }
        assertEquals("Your order number is 100000001", payment.text(R.id.orderNumberTextView))
        val order = ShopServer.get().order("100000001")!!
        assertEquals("cashondelivery", order.get("payment").asString)
        // The two address fields are joined with " | " into one street entry.
        assertEquals("[\"House 5 | Street 2\"]", order.getAsJsonObject("shipping_address").get("street").toString())
        // After the order the stored quote id is cleared, the cart tab shows its empty heading and
        // its badge is hidden.
        assertEquals("", ActivityUtils.getQuoteId(app))
        assertEquals(View.VISIBLE, CartFragment.getInstance().requireView().findViewById<View>(R.id.emptyCartHeadingTextView).visibility)
        assertFalse(main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.badge!!.isVisible)

        payment.click(R.id.done_btn)
        assertTrue(checkout.isFinishing)
    }

    @Test
    fun signedInUserIsFilledInAndBankTransferShipsFree() {
        val activity = openCheckOut(asUser = true)
        // The signed-in user's name, email and phone are filled in from the account, so only the
        // address fields need typing.
        assertEquals(listOf("Sana", "sana@example.com", "03001234567"),
            listOf(R.id.f_name_et, R.id.email_et, R.id.telephone_et).map { activity.findViewById<EditText>(it).text.toString() })
        activity.fill(R.id.address_et to "House 9", R.id.street_address_et to "Mall Road")
        activity.findViewById<Button>(R.id.continue_btn).performClick()
        until { activity.findViewById<RadioButton>(R.id.bankRadioButton)?.text?.isNotEmpty() == true }
        val payment = activity.supportFragmentManager.fragments.single().requireView()
        // Bank transfer makes shipping 0, so the total equals the items cost of 84,999.
        until { payment.text(R.id.shippingValueTextView) == "PKR  0" }
        assertEquals("PKR  84,999", payment.text(R.id.totalValueTextView))

        payment.click(R.id.continue_btn)
        until { payment.findViewById<TextView>(R.id.orderNumberTextView)?.text?.isNotEmpty() == true }
        val order = ShopServer.get().order("100000001")!!
        assertEquals(listOf("sana@example.com", "banktransfer"), listOf(order.get("email").asString, order.get("payment").asString))
    }

    /**
     * Visibility of the cart tab's empty heading: GONE while the cart still holds lines.
     */
    private fun emptyCart() = CartFragment.getInstance().requireView().findViewById<View>(R.id.emptyCartHeadingTextView).visibility

    /** Taps Card, places the order and lets the gateway stand-in answer, the order marked paid first or not. */
    private fun payByCard(payment: View, paid: Boolean, online: Boolean = true) {
        // Choosing card and continuing places the order and loads the gateway page for that order
        // number in the WebView.
        payment.click(R.id.baflCardRadioButton)
        payment.click(R.id.continue_btn)
        until { payment.findViewById<WebView>(R.id.webView) != null }
        val webView = payment.findViewById<WebView>(R.id.webView)
        assertEquals(BuildConfig.BANK_ALFALAH_END_POINT + "100000001", shadowOf(webView).lastLoadedUrl)
        // Whether the order is marked paid before the return decides the status the client then
        // reads.
        if (paid) ShopServer.get().setOrderPaid("100000001")

        // The gateway stand-in sends the browser back; the page it lands on is handed to the client.
        val gateway = URL(shadowOf(webView).lastLoadedUrl).openConnection()
        // Reading from the connection follows the gateway's redirect, so gateway.url is the page
        // the browser would land on.
        gateway.getInputStream().close()
        // Going offline only after the gateway has answered makes the client's own status request
        // fail, so the status line must not start with "Order Status".
        if (!online) offline()
        // Robolectric's WebView loads nothing, so the page-finish callback is called by hand with
        // the landing URL.
        shadowOf(webView).webViewClient.onPageFinished(webView, gateway.url.toString())
        // Waits for the status line to start with "Order Status" when online, and for it not to
        // when offline.
        until { payment.findViewById<TextView>(R.id.orderUnderProcessTextView)?.text?.startsWith("Order Status") == online }
    }

    @Test
    fun cashThenUnpaidCardShowsTransactionFailedAndKeepsTheCart() {
        val payment = toPayment(openCheckOut())
        // Cash is chosen first and card afterwards, so the card result must win over the earlier
        // choice.
        payment.click(R.id.cashRadioButton)
        payByCard(payment, paid = false)
        assertEquals("Transaction Failed!", payment.text(R.id.orderNumberHeadingTextView))
        assertEquals("Order Status : pending_payment", payment.text(R.id.orderUnderProcessTextView))
        assertEquals(View.GONE, emptyCart())
        payment.click(R.id.done_btn)
        closeAll(1) // the first checkout and its payment screen are destroyed, as leaving it does
        // A fresh checkout after the failed card payment must show no snackbar carried over from
        // the first one.
        toPayment(checkOutAgain())
        assertEquals(emptyList<String>(), snackbars(checkout))
    }

    @Test
    fun paidCardPaymentEmptiesTheCartTab() {
        val payment = toPayment(openCheckOut())
        assertEquals(View.GONE, emptyCart())
        payByCard(payment, paid = true)
        assertEquals("Thank You!", payment.text(R.id.orderNumberHeadingTextView))
        // After a paid card order the cart tab empties, though not at once, hence the wait.
        until { emptyCart() == View.VISIBLE }
    }

    @Test
    fun unpaidCardResultOfflineStillLeavesByDone() {
        val payment = toPayment(openCheckOut())
        payByCard(payment, paid = false, online = false)
        payment.click(R.id.done_btn)
        // Done must still close checkout when the order status could not be read.
        assertTrue(checkout.isFinishing)
    }

    /**
     * True only while the latest dialog exists and is showing; here it tells whether the loading
     * dialog is up.
     */
    private fun loadingShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    /** Removes the stored guest cart's line on the server, as an order placed elsewhere does. */
    private fun emptyGuestCart() {
        val quoteId = ActivityUtils.getQuoteId(app)
        // Reads the first line of the stored guest cart from the server and deletes it, leaving
        // the quote id pointing at an empty cart.
        val line = CartFragmentViewModel().apply { setGuestCart(quoteId) }.guestCart.await().model!!.items!![0]
        CartFragmentViewModel().apply { deleteItemFromGuestCart(quoteId, line.item_id) }.deleteItemFromGuestCartResponse.await()
    }

    @Test
    fun offlinePaymentScreenSaysSoAndHidesItsLoading() {
        val activity = openCheckOut()
        // Going offline before the address form is sent makes both the estimate request and the
        // order request fail.
        offline()
        toPaymentForm(activity)
        idle()
        assertFalse(loadingShown())
        activity.supportFragmentManager.fragments.single().requireView().click(R.id.continue_btn)
        idle()
        assertFalse(loadingShown())
        // last() is used because an earlier step may already have shown the same network error.
        assertEquals(activity.getString(R.string.network_error), snackbars(activity).last())
    }

    @Test
    fun continueBeforeTheCitiesHaveComeStaysOnTheForm() {
        // Offline from launch, so the cities never arrive and continue cannot move on; no payment
        // fragment is added.
        offline()
        val activity = launch(CheckOutActivity::class.java)
        activity.fill(R.id.f_name_et to "Ali", R.id.l_name_et to "Raza", R.id.email_et to "ali@example.com",
            R.id.telephone_et to "03001234567", R.id.address_et to "House 5")
        activity.findViewById<Button>(R.id.continue_btn).performClick()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun guestEstimateOfAnEmptiedCartSaysSomethingWentWrong() {
        openCheckOut()
        // Emptying the cart after the form has opened makes the shipping estimate fail.
        emptyGuestCart()
        toPaymentForm(checkout)
        until { snackbars(checkout).isNotEmpty() }
        assertEquals(listOf("Something went wrong. Please try later."), snackbars(checkout))
        assertFalse(loadingShown())
    }

    @Test
    fun orderRetriedAfterARefusalShowsOneResult() {
        val payment = toPayment(openCheckOut())
        // Emptying the cart before the order makes the first continue be refused; the line is then
        // added back and the second continue succeeds.
        emptyGuestCart()
        payment.click(R.id.continue_btn)
        until { !loadingShown() }
        addToGuestCart(ActivityUtils.getQuoteId(app), "TV-43-FHD", 1)
        payment.click(R.id.continue_btn)
        until { payment.findViewById<TextView>(R.id.orderNumberTextView)?.text?.isNotEmpty() == true }
        idle()
        // One child fragment means the refusal left no result screen behind and the retry added
        // just one.
        assertEquals(1, checkout.supportFragmentManager.fragments.single().childFragmentManager.fragments.size)
    }

    @Test
    fun rotatingTheOrderResultKeepsItsScreens() {
        val payment = toPayment(openCheckOut())
        payment.click(R.id.continue_btn)
        until { payment.findViewById<TextView>(R.id.orderNumberTextView)?.text?.isNotEmpty() == true }
        // recreate rebuilds checkout, and the order result must appear again in the new instance
        // with the same number.
        val again = recreate(checkout)
        until { again.findViewById<TextView>(R.id.orderNumberTextView)?.text?.isNotEmpty() == true }
        assertEquals("Your order number is 100000001", again.text(R.id.orderNumberTextView))
    }

    @Test
    fun emptyRequiredFieldStopsContinue() {
        val activity = openCheckOut()
        // The first name is left out, so continue marks it required and adds no fragment.
        activity.fill(R.id.l_name_et to "Raza", R.id.email_et to "ali@example.com", R.id.address_et to "House 5")
        activity.findViewById<Button>(R.id.continue_btn).performClick()
        assertEquals("required", activity.findViewById<EditText>(R.id.f_name_et).error)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
