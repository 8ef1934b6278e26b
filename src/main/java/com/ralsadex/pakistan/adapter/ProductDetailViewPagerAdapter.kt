/*
 * Supplies the fragments for a product detail pager. Position 0 is a SpecificationFragment built
 * from product, and every other position, including any past 1, gets a new ReviewFragment. The
 * page count is tabsCount as passed in, not derived from these cases.
 */
package com.ralsadex.pakistan.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ralsadex.pakistan.fragment.ReviewFragment
import com.ralsadex.pakistan.fragment.SpecificationFragment
import com.ralsadex.pakistan.models.feature_products.FeatureProduct

class ProductDetailViewPagerAdapter(
    var product: FeatureProduct,
    fragmentManager: FragmentManager,
    var tabsCount: Int
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> SpecificationFragment.newInstance(product)
            1 -> {
                ReviewFragment()
            }
            else -> {
                ReviewFragment()
            }
        }
    }

    override fun getCount(): Int {
        return tabsCount
    }
}
