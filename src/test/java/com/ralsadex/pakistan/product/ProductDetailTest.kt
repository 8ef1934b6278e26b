/*
 * Exercises ProductDetailActivity with products fetched by id from ProductsRepository; open()
 * awaits the product and launches the page with it in the com.ralsadex.product.extras extra. The
 * tests cover the shown fields, the discount, variant choice and stock, and adding to the cart as
 * a guest or a signed-in user, including its failures. They also cover the image preview and
 * SpecificationFragment across a recreation. Cart effects are read back from the server through
 * CartFragmentViewModel, while ActivityUtils holds the quote id and guest cart that successive
 * adds share. until waits on a condition and idle runs pending main-thread work.
 */
package com.ralsadex.pakistan.product

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.chrisbanes.photoview.PhotoView
import com.google.gson.Gson
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.await
import com.ralsadex.pakistan.controller
import com.ralsadex.pakistan.fragment.SpecificationFragment
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.models.guest_cart.GuestCartResponse
import com.ralsadex.pakistan.models.quote_id.QuoteID
import com.ralsadex.pakistan.repositories.ProductsRepository
import com.ralsadex.pakistan.signedIn
import com.ralsadex.pakistan.snackbars
import com.ralsadex.pakistan.text
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.view.FullPreviewActivity
import com.ralsadex.pakistan.view.MainActivity
import com.ralsadex.pakistan.view.ProductDetailActivity
import com.ralsadex.pakistan.view_models.CartFragmentViewModel
import com.ralsadex.pakistan.view_models.ProductDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProductDetailTest : ShopTest() {
    @Test
    fun aPlainProductShowsItsFields() {
        val page = open("101")
        assertEquals("43 inch Full HD Smart TV", page.text(R.id.product_name_text_view))
        assertEquals("PKR 84,999", page.text(R.id.product_price_text_view))
        assertEquals("New", page.text(R.id.productLabelTextView))
        assertEquals("A 43 inch Full HD smart TV.", page.text(R.id.product_short_description_text_view))
        // Product 101 is expected to have exactly two feature rows.
        assertEquals(2, page.findViewById<RecyclerView>(R.id.features_recycler_view).adapter!!.itemCount)
        val sections = page.findViewById<LinearLayout>(R.id.productDetailsMainLinearLayout)
        // Sections are child views of one LinearLayout, one per description title, in this order.
        // Warranty appears here but not in the specification list checked at the end.
        assertEquals(listOf("General Features", "Display", "Audio", "Connectivity", "Warranty"),
            (0 until sections.childCount).map { sections.getChildAt(it).findViewById<TextView>(R.id.productDescriptionTitleTextView).text.toString() })

        // The counter is 1-based: index 0 of 2 images reads 1/2. Setting currentItem to 1 updates
        // it to 2/2 at once, because setCurrentItem calls the pager's page-change callback
        // synchronously.
        assertEquals("1/2", page.text(R.id.images_count_tv))
        page.findViewById<ViewPager>(R.id.product_images_viewpager).currentItem = 1
        assertEquals("2/2", page.text(R.id.images_count_tv))
        // Expanding switches the button's label to See Less.
        page.findViewById<Button>(R.id.expand_collapse_btn).performClick()
        assertEquals("See Less", page.text(R.id.expand_collapse_btn))
    }

    @Test
    fun aDiscountStrikesThroughThePrice() {
        val page = open("102")
        // The regular price is struck through with a paint flag, not by changing its text, and the
        // discounted price shows in its own view.
        assertTrue(page.findViewById<TextView>(R.id.product_price_text_view).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("PKR 169999", page.text(R.id.product_discount_price_text_view))
        assertEquals("-11%", page.text(R.id.discount_percentage_tv))
    }

    @Test
    fun pickingAVariantSetsItsSkuPriceAndStock() {
        val page = open("201")
        // The variants block is titled with the attribute the buyer must pick.
        assertEquals("Colour", page.text(R.id.variants_title_text_view))
        variant(page, 0).performClick()
        // variation_sku is read straight from the activity. It is the SKU a later add sends, as
        // the cart check in the next test shows.
        assertEquals("PH-20-BLK", page.variation_sku)
        assertEquals("PKR 39,999", page.text(R.id.product_price_text_view))
        // The short description shows the chosen variant's value.
        assertEquals("Black", page.text(R.id.product_short_description_text_view))
        assertTrue(page.findViewById<Button>(R.id.add_to_cart_btn).isEnabled)

        // The second variant deselects the first, so the choice is single. It has no stock, so the
        // button turns into a disabled Out of Stock.
        variant(page, 1).performClick()
        assertEquals("PH-20-BLU", page.variation_sku)
        assertFalse(variant(page, 0).isSelected)
        assertEquals("Out of Stock", page.text(R.id.add_to_cart_btn))
        assertFalse(page.findViewById<Button>(R.id.add_to_cart_btn).isEnabled)
    }

    @Test
    fun aVariantProductAsksForAValueFirst() {
        launch(MainActivity::class.java)
        val page = open("201")
        // An add with no variant picked still leaves a guest quote id behind (checked below) but
        // puts nothing in the cart, and asks for the colour instead.
        page.findViewById<Button>(R.id.add_to_cart_btn).performClick()
        until { "Please select Colour!" in snackbars(page) }
        assertTrue(ActivityUtils.getQuoteId(app).isNotEmpty())
        assertEquals(0, guestCart(ActivityUtils.getQuoteId(app)).size)

        variant(page, 0).performClick()
        page.findViewById<Button>(R.id.add_to_cart_btn).performClick()
        // A successful add finishes the page; the cart then holds the picked variant's SKU with
        // quantity 1.
        until { page.isFinishing }
        assertEquals(listOf("PH-20-BLK" to 1), guestCart(ActivityUtils.getQuoteId(app)))
    }

    @Test
    fun anOutOfStockProductCannotBeAddedAndAFalseLabelIsNotShown() {
        val page = open("103")
        // GONE rather than INVISIBLE, so the specification label takes no space for product 103.
        assertEquals(View.GONE, page.findViewById<View>(R.id.specification_tv).visibility)
        val button = page.findViewById<Button>(R.id.add_to_cart_btn)
        assertEquals("Out of Stock", button.text.toString())
        assertFalse(button.isEnabled)
    }

    @Test
    fun aGuestsAddsGoIntoOneServerCart() {
        launch(MainActivity::class.java, Intent(app, MainActivity::class.java))
        val first = open("101")
        first.findViewById<Button>(R.id.add_to_cart_btn).performClick()
        // The snackbar shows before the page finishes.
        until { "Added to cart." in snackbars(first) }
        until { first.isFinishing }
        val quoteId = ActivityUtils.getQuoteId(app)
        // The stored guest cart may be updated after the page closes, so it is polled until it
        // lists only the TV's SKU; the second add depends on that stored cart.
        until { ActivityUtils.getGuestCart(app)?.model?.items?.map { it.sku } == listOf("TV-43-FHD") }

        // The stored cart's quote id is reused.
        val second = open("202")
        second.findViewById<Button>(R.id.add_to_cart_btn).performClick()
        until { second.isFinishing }
        // The quote id is unchanged, so the second add opened no new guest cart.
        assertEquals(quoteId, ActivityUtils.getQuoteId(app))
        // The list comparison checks order too: both SKUs in the order added, each with quantity
        // 1.
        assertEquals(listOf("TV-43-FHD" to 1, "PH-10" to 1), guestCart(quoteId))
    }

    @Test
    fun aSignedInUsersAddGoesIntoTheirCart() {
        launch(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // signedIn returns the user whose session is used below to read the server cart.
        val user = signedIn("sana@example.com", "Secret123")
        val page = open("301")
        page.findViewById<Button>(R.id.add_to_cart_btn).performClick()
        until { "Added to cart." in snackbars(page) }
        until { page.isFinishing }
        // A fresh CartFragmentViewModel reads the user's cart with their session, apart from the
        // page.
        val cart = CartFragmentViewModel().apply { callGetUserCartAPI(user.session) }
        // Exactly one item, so nothing from a guest cart ended up in the user's cart.
        assertEquals(listOf("AC-15"), cart.loggedInUserCartResponse.await().model!!.items!!.map { it.sku })
    }

    @Test
    fun aRefusedAddShowsTheErrorAndTheButtonComesBack() {
        // A cart kept from before the server forgot it.
        ActivityUtils.saveGuestCart(app, Gson().fromJson("""{"code":0,"model":{"items":[]},"msg":""}""", GuestCartResponse::class.java))
        // With a stored cart present, the page reuses this quote id rather than asking for a new
        // one, so the add goes to a quote the server does not know.
        ActivityUtils.saveQuoteId(app, "gone")
        val page = open("101")
        val button = page.findViewById<Button>(R.id.add_to_cart_btn)
        button.performClick()
        until { "Something went wrong. Please, try later." in snackbars(page) }
        // After the refusal the button is enabled again and the page stays open, unlike after a
        // successful add, which finishes it.
        assertTrue(button.isEnabled)
        assertFalse(page.isFinishing)
    }

    @Test
    fun aProductWithoutExtrasIsNotLeftBehindTheLoadingDialog() {
        // copy gives product 202 with its extras cleared and everything else kept.
        val product = ProductsRepository.getInstance().getProduct("202").await().copy(extras = null)
        launch(ProductDetailActivity::class.java, Intent(app, ProductDetailActivity::class.java).putExtra("com.ralsadex.product.extras", product))
        // The latest dialog is the page's loading dialog, which must be dismissed even when there
        // are no extras to load.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aQuoteIdReplyWithoutAnIdShowsTheErrorAndTheButtonComesBack() {
        val page = open("101")
        val button = page.findViewById<Button>(R.id.add_to_cart_btn)
        button.performClick()
        // The reply to the new guest cart's request, in place of the server's own.
        ViewModelProvider(page).get(ProductDetailViewModel::class.java).getQuoteId().apply {
            // This null-id reply is set right after the click. setValue delivers synchronously to
            // active observers, so the page handles it at once. Removing the observers then keeps
            // the server's own later reply away from the page.
            value = QuoteID(1, null, "")
            removeObservers(page)
        }
        // Checked before idle(), because the observer re-enabled the button while it handled the
        // value.
        assertTrue(button.isEnabled)
        idle()
        // Exactly one snackbar, so the error is shown only once.
        assertEquals(listOf("Something went wrong. Please, try later."), snackbars(page))
    }

    @Test
    fun tappingAnImageOpensThePreview() {
        val page = open("101")
        // Child 0 of the pager is the first image's page.
        page.findViewById<ViewPager>(R.id.product_images_viewpager).getChildAt(0).performClick()
        // Robolectric records the started intent instead of starting it. The intent is launched by
        // hand below so that the preview gets the same extras.
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(FullPreviewActivity::class.java.name, intent.component!!.className)

        val preview = launch(FullPreviewActivity::class.java, intent)
        val pager = preview.findViewById<ViewPager>(R.id.image_viewPager)
        // The preview gets both product images and opens at the tapped index 0.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        assertTrue(pager.getChildAt(0).findViewById<View>(R.id.photo_view) is PhotoView)
    }

    @Test
    fun theSpecificationListShowsTheProductsSectionsAndComesBackAfterARecreation() {
        val product: FeatureProduct = ProductsRepository.getInstance().getProduct("101").await()
        val host = controller(AppCompatActivity::class.java)
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SpecificationFragment.newInstance(product)).commitNow()
        // Looks the list up again on each call because the recreation replaces the activity. Then
        // waits for four rows and reads their titles.
        fun titles(): List<String> {
            val list = host.get().findViewById<RecyclerView>(R.id.recycler_view)
            until { list.childCount == 4 }
            return (0 until 4).map { list.getChildAt(it).findViewById<TextView>(R.id.t_d_tv).text.toString() }
        }
        // Four sections, without the Warranty that the detail page also lists.
        assertEquals(listOf("General Features", "Display", "Audio", "Connectivity"), titles())

        // The restored fragment is a new instance, so the product has to come back from its
        // arguments or saved state for the titles to reappear.
        host.recreate()
        idle()
        assertEquals(listOf("General Features", "Display", "Audio", "Connectivity"), titles())
    }

    /**
     * Waits for the product from ProductsRepository before launching, so the page has it from the
     * start.
     */
    private fun open(id: String): ProductDetailActivity {
        val product: FeatureProduct = ProductsRepository.getInstance().getProduct(id).await()
        val intent = Intent(app, ProductDetailActivity::class.java).putExtra("com.ralsadex.product.extras", product)
        return launch(ProductDetailActivity::class.java, intent)
    }

    /**
     * idle first so that the variants list has created its rows. Returns the variantView of the
     * row at that child position.
     */
    private fun variant(page: ProductDetailActivity, position: Int): View {
        idle()
        return page.findViewById<RecyclerView>(R.id.variants_recycler_view).getChildAt(position).findViewById(R.id.variantView)
    }

    /**
     * Reads a guest cart from the server by quote id and maps each item to a SKU and quantity
     * pair, in server order; !! fails the test if the reply has no model or items.
     */
    private fun guestCart(quoteId: String): List<Pair<String, Int>> =
        CartFragmentViewModel().apply { setGuestCart(quoteId) }.guestCart.await().model!!.items!!.map { it.sku to it.qty }
}
