/*
 * Shows one product's images full screen in a swipeable pager. The product comes from the intent
 * extra under the key SearchProductActivity also uses, and a zoomable pager adapter renders it. A
 * centered tab strip linked to the pager marks the current page, and both the close button and
 * back finish the activity.
 */
package com.ralsadex.pakistan.view

import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.adapter.ZoomableViewPagerAdapter
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.utils.LoadingDialog

class FullPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_preview)
        // The intent must carry this extra as a FeatureProduct, or the cast fails.
        val featureProduct = intent.getSerializableExtra("com.ralsadex.product.extras") as FeatureProduct
        val mPager:ViewPager =findViewById(R.id.image_viewPager)
        val mTabLayout:TabLayout =findViewById(R.id.indicator_tabLayout)
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
        val adapter = ZoomableViewPagerAdapter(this,featureProduct)
        mTabLayout.setupWithViewPager(mPager,true)
        mPager.adapter = adapter
        LoadingDialog(this);
        findViewById<ImageButton>(R.id.close_btn).setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        finish()
    }

}
