package com.ralsadex.pakistan.more

import android.os.Looper.getMainLooper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.ralsadex.pakistan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstSecondFragmentTest {

    @Test
    fun firstButtonReachesSecondAndSecondButtonComesBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val host = NavHostFragment.create(R.xml.nav_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController

        activity.findViewById<Button>(R.id.button_first).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(R.id.SecondFragment, nav.currentDestination!!.id)

        activity.findViewById<Button>(R.id.button_second).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(R.id.FirstFragment, nav.currentDestination!!.id)
    }
}
