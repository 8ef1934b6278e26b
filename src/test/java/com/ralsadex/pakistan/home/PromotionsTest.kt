/*
 * Follows the promotions tab from its list to an in-app web page and back. After the tab is
 * selected, it waits for exactly two rows and checks their texts in order. Tapping the first row
 * must open a web view titled with that row's text and loading a page on the same server the app
 * calls. The web view's back button then removes the view. A second test refuses the promotions
 * path before launch and waits for the generic error snackbar.
 */
package com.ralsadex.pakistan.home

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.shownTexts
import com.ralsadex.pakistan.snackbars
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class PromotionsTest : ShopTest() {
    @Test
    fun thePromotionsTabListsTheHeadsAndATapOpensTheLink() {
        val main = launch(MainActivity::class.java)
        // Index 1 is the Promotions tab in the tab order the start test checks.
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val list = main.findViewById<RecyclerView>(R.id.promotions_recycler_view)
        until { list.childCount == 2 }
        assertEquals(listOf("Winter sale: up to 11% off TVs", "Free shipping above PKR 100,000"), shownTexts(list))

        list.getChildAt(0).performClick()
        until { main.findViewById<WebView>(R.id.webView) != null }
        assertEquals("Winter sale: up to 11% off TVs", main.findViewById<TextView>(R.id.webViewTitleTextView).text)
        // The expected URL is the server's base URL plus a relative page path, so the link must
        // resolve against the same server.
        assertEquals(ShopServer.get().baseUrl() + "pages/winter-sale", shadowOf(main.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        main.findViewById<View>(R.id.webViewBackBtn).performClick()
        until { main.findViewById<WebView>(R.id.webView) == null }
    }

    @Test
    fun aRefusedPromotionsCallSaysSo() {
        // Refused before launch, so the very first promotions request already fails.
        ShopServer.get().down("homepage/promotions")
        val main = launch(MainActivity::class.java)
        until { "Something went wrong. Please, try later." in snackbars(main) }
    }
}
