package com.ralsadex.pakistan.more

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.fragment.MoreFragment
import com.ralsadex.pakistan.fragment.WebViewFragment
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.until
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreTabTest : ShopTest() {
    @Test
    fun pageFromTheListOpensAndBackClosesIt() {
        val more = openMoreTab()
        val list = more.requireView().findViewById<RecyclerView>(R.id.moreItemsRecyclerView)
        until { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Warranty policy", row.findViewById<TextView>(R.id.moreItemTitleTextView).text.toString())

        row.performClick()
        idle()
        val page = more.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        assertTrue(shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl.endsWith("pages/warranty"))

        page.requireView().findViewById<ImageView>(R.id.webViewBackBtn).performClick()
        idle()
        assertTrue(more.childFragmentManager.fragments.isEmpty())
    }
}

/** The More tab as MainActivity's pager holds it: MoreFragment in an activity. */
fun openMoreTab(): MoreFragment {
    val activity = launch(AppCompatActivity::class.java)
    val more = MoreFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, more).commitNow()
    return more
}
