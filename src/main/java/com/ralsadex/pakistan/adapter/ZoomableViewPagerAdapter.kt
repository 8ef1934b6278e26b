/*
 * Serves each URL in the product's media gallery as one page of a ViewPager, loaded by Picasso
 * into a PhotoView from the zoomable layout. instantiateItem inflates and adds a page, and
 * destroyItem removes it. isViewFromObject can compare page to key directly because the key
 * returned is the view itself.
 */
package com.ralsadex.pakistan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.feature_products.FeatureProduct

class ZoomableViewPagerAdapter(
    private val context: Context,
    private  var product: FeatureProduct
) : PagerAdapter() {

    private  var layoutInflater : LayoutInflater ? = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView: View = layoutInflater?.inflate(R.layout.zoomable_image_layout, container, false)!!
        val photoView = itemView.findViewById<PhotoView>(R.id.photo_view)
        // The position is always below getCount, so here the gallery is non-null and holds this
        // index.
        Picasso.get().load(product.mediaGallery!![position]).into(photoView)
        container.addView(itemView)
        return itemView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        // A missing gallery yields no pages.
        if(product.mediaGallery!= null)
            return product.mediaGallery!!.size
        else return 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)

    }
}
