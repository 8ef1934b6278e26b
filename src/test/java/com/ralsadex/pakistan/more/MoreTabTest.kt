/*
 * Drives the child screens of the More tab with MoreFragment hosted in a bare AppCompatActivity,
 * not in MainActivity. One test opens a page from the item list, checks which URL its WebView
 * loaded and checks that the page's back button removes it. The other adds one child screen of
 * each kind and recreates the activity. All five screens must then come back in the order they
 * were added, with their shown text. Each click is followed by idle() before the child fragment
 * manager is inspected.
 */
package com.ralsadex.pakistan.more

import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.click
import com.ralsadex.pakistan.controller
import com.ralsadex.pakistan.fragment.AccountFragment
import com.ralsadex.pakistan.fragment.ComplaintFragment
import com.ralsadex.pakistan.fragment.FlagshipStoreFragment
import com.ralsadex.pakistan.fragment.RedeemCodeFragment
import com.ralsadex.pakistan.fragment.MoreFragment
import com.ralsadex.pakistan.fragment.WebViewFragment
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.models.more_item.Model
import com.ralsadex.pakistan.signedIn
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
        // Waits until the adapter has rows, since the items arrive after the fragment's view is
        // created.
        until { (list.adapter?.itemCount ?: 0) > 0 }
        // Lays the list out at once so that view holders exist for the freshly loaded rows;
        // without this, findViewHolderForAdapterPosition can return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Position 1 is the second row. Its title is checked first, so a change in list order
        // fails here rather than at the URL check.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Warranty policy", row.findViewById<TextView>(R.id.moreItemTitleTextView).text.toString())

        row.performClick()
        idle()
        // single() fails if the click added no WebViewFragment or more than one.
        val page = more.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        // lastLoadedUrl comes from Robolectric's WebView shadow, so only the requested URL is
        // checked, not any page content. endsWith leaves the host out.
        assertTrue(shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl.endsWith("pages/warranty"))

        page.requireView().findViewById<ImageView>(R.id.webViewBackBtn).performClick()
        idle()
        // An empty list means the back button removed the page; a page that was only hidden would
        // still be listed.
        assertTrue(more.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun itsScreensComeBackAfterTheActivityIsRecreated() {
        // Signs in first so that AccountFragment has an account to show; the first name checked
        // after the recreation comes from it.
        signedIn("sana@example.com", "Secret123")
        // Uses a controller rather than launch, because recreate() is called on the
        // ActivityController.
        val host = controller(AppCompatActivity::class.java)
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, MoreFragment()).commitNow()
        // Each of the three cards adds one child screen to MoreFragment's child manager.
        listOf(R.id.accountTitleCardView, R.id.complaints_card_view, R.id.redeemCodeTitleCardView).forEach { host.get().click(it); idle() }
        // As MoreFragment.addFlagshipFragment adds it.
        host.get().supportFragmentManager.fragments.single().childFragmentManager.beginTransaction()
            .add(R.id.container, FlagshipStoreFragment(object : FlagshipStoreFragment.BackButtonClickListener {
                // A no-op listener, since this test never presses the flagship screen's back
                // button.
                override fun onBackButtonClick() {}
            })).commitNow()
        (host.get().supportFragmentManager.fragments.single() as MoreFragment).addWebViewFragment(Model("Warranty policy", "about:blank"))
        // Lets every pending transaction finish so that all five screens are in place before the
        // recreation.
        idle()

        // recreate() builds a new activity from saved state, so the fragments found afterwards are
        // new instances that the FragmentManager restored.
        host.recreate()
        idle()
        // Looked up again, because the MoreFragment from before the recreation belongs to the
        // destroyed activity.
        val more = host.get().supportFragmentManager.fragments.filterIsInstance<MoreFragment>().single()
        // The expected order is the order of adding: account, complaints, redeem code, flagship
        // stores, web page.
        assertEquals(listOf(AccountFragment::class.java, ComplaintFragment::class.java, RedeemCodeFragment::class.java, FlagshipStoreFragment::class.java, WebViewFragment::class.java),
            more.childFragmentManager.fragments.map { it.javaClass })
        // Index 0 is AccountFragment; its first-name field must show the signed-in account's first
        // name again.
        assertEquals("Sana", more.childFragmentManager.fragments[0].requireView().findViewById<EditText>(R.id.f_name_et).text.toString())
        // Index 4 is the WebViewFragment, whose title must survive, so the Model given to
        // addWebViewFragment has to be restored with it.
        assertEquals("Warranty policy", more.childFragmentManager.fragments[4].requireView().findViewById<TextView>(R.id.webViewTitleTextView).text.toString())
    }
}

/** The More tab as MainActivity's pager holds it: MoreFragment in an activity. */
fun openMoreTab(): MoreFragment {
    val activity = launch(AppCompatActivity::class.java)
    val more = MoreFragment()
    // commitNow adds the fragment synchronously, so its view exists by the time the caller gets
    // it.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, more).commitNow()
    return more
}
