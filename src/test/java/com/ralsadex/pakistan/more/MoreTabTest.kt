package com.ralsadex.pakistan.more

import android.os.Looper.getMainLooper
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.fragment.MoreFragment
import com.ralsadex.pakistan.fragment.WebViewFragment
import com.ralsadex.pakistan.shop
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    @Before
    fun setUp() {
        shop()
    }

    @Test
    fun pageFromTheListOpensAndBackClosesIt() {
        val more = openMoreTab()
        val list = more.requireView().findViewById<RecyclerView>(R.id.moreItemsRecyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Warranty policy", row.findViewById<TextView>(R.id.moreItemTitleTextView).text.toString())

        row.performClick()
        shadowOf(getMainLooper()).idle()
        val page = more.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        assertTrue(shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl.endsWith("pages/warranty"))

        page.requireView().findViewById<ImageView>(R.id.webViewBackBtn).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(more.childFragmentManager.fragments.isEmpty())
    }
}

/** The More tab as MainActivity's pager holds it: MoreFragment in an activity. */
fun openMoreTab(): MoreFragment {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val more = MoreFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, more).commitNow()
    return more
}

/** Loops the paused main looper with short sleeps until the condition holds (a reply has landed). */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(5)
    }
}
