/*
 * Drives a cold start the way the launcher would. It resolves the package's launch intent, checks
 * that it targets the splash activity, lets the splash's timer run, and then launches the main
 * activity from the intent the splash started. Once all three home lists have children, it reads
 * the tab titles, the selected tab and every text shown by the single home fragment. It prints
 * them and checks the tab order, the banner count and a few expected texts. The two-second idle
 * must come before reading nextStartedActivity, because the splash starts nothing until its delay
 * has passed.
 */
package com.ralsadex.pakistan.home

import android.os.Looper.getMainLooper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.fragment.HomeFragment
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.shownTexts
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.view.MainActivity
import com.ralsadex.pakistan.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as the launcher does, against the shop server stand-in, and prints what its first
 * screen shows: `mvn test -Dtest=AppStartTest`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : ShopTest() {
    @Test
    fun theLauncherStartReachesTheTabsAndTheHomeScreen() {
        // The !! makes the test fail at once if the manifest declares no launcher entry for the
        // package.
        val launcherIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcherIntent.component!!.className)
        val splash = launch(SplashActivity::class.java, launcherIntent)

        // The splash waits two seconds, then opens the tabs and closes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The main activity is launched from this exact intent, so it gets whatever the splash put
        // on it.
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(splash.isFinishing)
        val main = launch(MainActivity::class.java, next)

        val featured = main.findViewById<RecyclerView>(R.id.featured_products_recycler_view)
        val categories = main.findViewById<RecyclerView>(R.id.categories_recycler_view)
        val banners = main.findViewById<RecyclerView>(R.id.banners_recycler_view)
        // Each list fills from its own server call, so the reads below wait until all three have
        // laid out at least one child.
        until { featured.childCount > 0 && categories.childCount > 0 && banners.childCount > 0 }
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        // Titles are kept in tab order from 0 to tabCount - 1, so selectedTabPosition indexes
        // straight into this list in the print below.
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        // single() fails if the main activity holds no home fragment or more than one.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val texts = shownTexts(home.requireView())

        println("Activity: ${main.javaClass.name}")
        println("Tabs: ${titles.joinToString(" | ")} (shown: ${titles[tabs.selectedTabPosition]})")
        println("Home: ${texts.joinToString(" | ")}")

        assertEquals(listOf("Home", "Promotions", "Cart", "More"), titles)
        assertEquals(2, banners.adapter!!.itemCount)
        assertTrue("false" !in texts) // AC-15's labels is "false": no badge
        assertTrue(texts.containsAll(listOf("Search products", "Televisions", "43 inch Full HD Smart TV")))
    }
}
