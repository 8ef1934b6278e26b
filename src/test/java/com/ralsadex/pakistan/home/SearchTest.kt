/*
 * Follows the home search box into the search activity and through its filtering. The tap only
 * starts an intent, and the test launches the search activity from it. Its list starts from the
 * home's featured products and settles on the seven visible ones. Typed text narrows the list by
 * name or by sku, products hidden in the app never match, and cancel empties the field and
 * restores all seven. A row tap then starts product details with that product as a serializable
 * extra.
 */
package com.ralsadex.pakistan.home

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.view.MainActivity
import com.ralsadex.pakistan.view.ProductDetailActivity
import com.ralsadex.pakistan.view.SearchProductActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest : ShopTest() {
    @Test
    fun typingNarrowsByNameOrSkuToShownProductsAndCancelRestores() {
        val main = launch(MainActivity::class.java)
        val featured = main.findViewById<RecyclerView>(R.id.featured_products_recycler_view)
        // Waits for the featured products first, since the search list starts from them.
        until { featured.childCount > 0 }
        main.findViewById<TextView>(R.id.search_tv).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SearchProductActivity::class.java.name, opened.component!!.className)

        val search = launch(SearchProductActivity::class.java, opened)
        val list = search.findViewById<RecyclerView>(R.id.search_recycler_view)
        // Counts laid-out rows only, which is enough for the small results checked below.
        fun shown() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.category_tv).text.toString() }
        // The list starts from the home's featured products and takes the shown ones (not WM-8) once the server answers.
        until { list.adapter!!.itemCount == 7 }

        val text = search.findViewById<EditText>(R.id.search_et)
        // The lowercase "tv" matches names written "TV", so matching ignores case; the three
        // televisions match and the soundbar does not.
        text.setText("tv")
        until { list.childCount == 3 }
        assertEquals(listOf("43 inch Full HD Smart TV", "55 inch 4K QLED TV", "32 inch HD TV"), shown())
        // A sku query finds the soundbar even though its name does not contain the text.
        text.setText("SB-2")
        until { list.childCount == 1 }
        assertEquals(listOf("Soundbar 2.1"), shown())
        // The washing machine exists but is not visible in the app ("1"), so nothing matches.
        text.setText("washing")
        // childCount is also 0 while the list waits for layout, so only the adapter count proves
        // that nothing matched.
        until { list.adapter!!.itemCount == 0 }

        search.findViewById<android.view.View>(R.id.cancle_button).performClick()
        // Field text and item count are compared as one pair, so a failure shows both together.
        assertEquals("" to 7, text.text.toString() to list.adapter!!.itemCount)

        until { list.childCount > 0 }
        list.getChildAt(0).performClick()
        val product = shadowOf(search).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, product.component!!.className)
        // After cancel, the first row is again the first of the seven products.
        assertEquals("TV-43-FHD", (product.getSerializableExtra("com.ralsadex.product.extras") as FeatureProduct).sku)
    }
}
