/*
 * Binds the products of a ProductResponse to category_item cards, each with an image loaded
 * through Picasso, a name and a PKR price. setDataSet filters a new response in place, swaps it in
 * and redraws all cards. Binding reads listData each time, so the swap shows on the next layout. A
 * tap reports the product object captured at bind time.
 */
package com.ralsadex.pakistan.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.models.feature_products.ProductResponse
import com.ralsadex.pakistan.utils.AppUtils

/**
 * Product cards (category_item rows) of listData.products; a tap hands the product to
 * itemClickListener.
 */
class CategoryDetailAdapter(
    var listData: ProductResponse,
    val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<CategoryDetailAdapter.ProductViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.category_item, parent, false)
        return ProductViewHolder(view)
    }

    /**
     * A response without a products list shows no cards.
     */
    override fun getItemCount(): Int = listData.products?.size ?: 0

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(listData.products!![position])
    }

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val productIV: ImageView = view.findViewById(R.id.category_iv)
        private val productTv: TextView = view.findViewById(R.id.category_tv)
        private val priceTextView: TextView = view.findViewById(R.id.price_tv)

        fun bind(product: FeatureProduct) {
            Picasso.get().load(product.imageUrl).into(productIV)
            productTv.text = product.name
            // price is text converted with toInt before AppUtils.convertToCurrency formats it; for
            // example "1500" becomes 1500.
            priceTextView.text = "PKR ${product.price?.let { AppUtils.convertToCurrency(it.toInt()) }}"
            itemView.setOnClickListener { itemClickListener.onItemClick(product) }
        }
    }

    interface ItemClickListener {
        fun onItemClick(product: FeatureProduct)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataSet(productResponse: ProductResponse) {
        // Only products whose productVisibility is "4" are shown, as on the home cards.
        productResponse.products?.removeIf { it.productVisibility != "4" }
        // The response is kept as filtered, so the caller's own object has lost its hidden
        // products too.
        listData = productResponse
        notifyDataSetChanged()
    }
}
