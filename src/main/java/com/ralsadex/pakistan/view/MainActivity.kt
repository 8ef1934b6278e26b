/*
 * Sets up a four-page pager under a tab layout. Selecting a tab moves the pager, swiping is turned
 * off, and a local broadcast updates the badge on the cart tab. The receiver is registered in
 * onCreate and unregistered in onDestroy, so it only receives while this activity exists.
 */
package com.ralsadex.pakistan.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.adapter.ViewPagerAdapter
import com.ralsadex.pakistan.utils.NonSwipableViewPager

/**
 * The four tabs (Home, Promotions, Cart, More) over a pager that only the tab bar turns.
 */
class MainActivity : AppCompatActivity() {

    /**
     * CartFragment sends the number of cart lines under "com.ralsadex.guest_cart"; it is shown on
     * the cart tab.
     */
    private val cartUpdatedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing count reads as 0, which hides the badge; e.g. a count of 3 shows "3" on
            // the third tab, index 2.
            val count = intent?.getIntExtra("com.ralsadex.guest_cart", 0) ?: 0
            val badge = findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.orCreateBadge
            badge.number = count
            badge.isVisible = count > 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val viewPager = findViewById<NonSwipableViewPager>(R.id.view_pager)
        viewPager.setPagingEnabled(false)
        // All four pages stay alive: the cart is reached from other screens while another tab shows.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = ViewPagerAdapter(this, supportFragmentManager, 4)

        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab index is used as the page index, so the tab order must follow the
                // adapter's page order.
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Only the action "cart_updated_event" is received, and only from within this app's
        // process.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(cartUpdatedReceiver, IntentFilter("cart_updated_event"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cartUpdatedReceiver)
        super.onDestroy()
    }
}
