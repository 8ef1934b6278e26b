/*
 * Checks the two-screen navigation graph on its own. A bare AppCompatActivity hosts a
 * NavHostFragment built from R.xml.nav_graph. The first screen's button must lead to
 * SecondFragment, and the second screen's button must lead back. idle() runs after each click so
 * the navigation has finished before the destination is read.
 */
package com.ralsadex.pakistan.more

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstSecondFragmentTest : ShopTest() {
    @Test
    fun firstButtonReachesSecondAndSecondButtonComesBack() {
        val activity = launch(AppCompatActivity::class.java)
        // The theme is set before the host is added, so the fragment layouts inflate with the app
        // theme.
        activity.setTheme(R.style.AppTheme)
        val host = NavHostFragment.create(R.xml.nav_graph)
        // commitNow creates the host and its start destination at once, so navController and the
        // buttons exist on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController

        activity.findViewById<Button>(R.id.button_first).performClick()
        idle()
        assertEquals(R.id.SecondFragment, nav.currentDestination!!.id)

        activity.findViewById<Button>(R.id.button_second).performClick()
        idle()
        assertEquals(R.id.FirstFragment, nav.currentDestination!!.id)
    }
}
