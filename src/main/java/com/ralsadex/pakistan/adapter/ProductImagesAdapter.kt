/*
 * Feeds a ViewPager one ImageView per URL in product.mediaGallery, built in code rather than
 * inflated. instantiateItem creates the view, loads the image with Picasso, adds it to the
 * container and returns the view itself as the page key. That is why isViewFromObject compares the
 * view with the key and destroyItem casts the key back to View to remove it.
 */
package com.ralsadex.pakistan.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.view.FullPreviewActivity

/**
 * The product page's top pager: one image per mediaGallery entry. A tap opens FullPreviewActivity
 * with the product.
 */
class ProductImagesAdapter(
    private val activity: Activity,
    private val product: FeatureProduct
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(activity)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Picasso.get().load(product.mediaGallery!![position]).into(imageView)
        imageView.setOnClickListener {
            val intent = Intent(activity, FullPreviewActivity::class.java)
            intent.putExtra("com.ralsadex.product.extras", product)
            activity.startActivity(intent)
        }
        container.addView(imageView)
        return imageView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        // A product without a gallery gives zero pages, so the pager never asks instantiateItem
        // for a position.
        return product.mediaGallery?.size ?: 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
