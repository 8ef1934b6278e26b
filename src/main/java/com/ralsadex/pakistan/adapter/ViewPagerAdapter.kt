/*
 * Supplies the main tab fragments: positions 0 to 3 give HomeFragment, PromotionsFragment, the
 * fragment returned by CartFragment.getInstance() and MoreFragment. Any other position falls back
 * to a new HomeFragment, and the page count is tabsCount as passed in.
 */
package com.ralsadex.pakistan.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ralsadex.pakistan.fragment.CartFragment
import com.ralsadex.pakistan.fragment.HomeFragment
import com.ralsadex.pakistan.fragment.MoreFragment
import com.ralsadex.pakistan.fragment.PromotionsFragment

class ViewPagerAdapter(
	private val context: Context,
	fragmentManager: FragmentManager,
	var tabsCount: Int
) : FragmentPagerAdapter(fragmentManager) {
	
	override fun getItem(position: Int): Fragment {
		
		return when (position) {
			0 -> HomeFragment()
			1 -> {
				PromotionsFragment()
			}
			2 -> {
				CartFragment.getInstance()
			}
			3 -> {
				MoreFragment()
			}
			else -> {
				HomeFragment()
			}
		}
	}
	
	override fun getCount(): Int {
		return tabsCount
	}
}
