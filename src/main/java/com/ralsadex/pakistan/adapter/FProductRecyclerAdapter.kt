/*
 * Shows a list of products as cards in a RecyclerView, each with image, name, price, discount,
 * stock overlay and an optional label. The adapter holds a ProductResponse whose products list
 * gives the row count and is read by position in ProductViewHolder.bind. setDataSet drops products
 * by productVisibility, swaps in the new response and redraws every row. A click on a card is
 * passed to the ItemClickListener as the row position, and rows slide in from the right only the
 * first time a higher position is bound.
 */
package com.ralsadex.pakistan.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.models.feature_products.ProductResponse

/**
 * The adapter keeps no copy of the products and reads listData.products on every count and bind,
 * so a new listData appears only after setDataSet or another notify call.
 */
class FProductRecyclerAdapter(
    var listData: ProductResponse,
    val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<FProductRecyclerAdapter.ProductViewHolder>() {
    /**
     * Highest position animated so far; it starts at -1 so that position 0 animates on its first
     * bind.
     */
    private var lastPosition = -1;


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.category_item, parent, false)
        return ProductViewHolder(view)
    }


    /**
     * A null products list counts as an empty list rather than failing.
     */
    override fun getItemCount(): Int =
        if (listData.products != null) listData.products!!.size else 0

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // Binding runs before the animation starts, so the content is already set when the slide
        // begins.
        holder.bind(position)
        setAnimation(holder.itemView, position)
    }


    /**
     * Each holder looks up its views once in init and reuses them on every rebind.
     */
    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private lateinit var productIV: ImageView
        private lateinit var productLabelTextView: TextView
        private lateinit var productTv: TextView
        private lateinit var parentLayout: ConstraintLayout
        private lateinit var imageProgress: ProgressBar
        private lateinit var parentCardView: CardView
        private lateinit var overlayRelativeLayout: RelativeLayout
        private lateinit var discountTv: TextView
        private lateinit var priceTextView: TextView
        private lateinit var discountedPriceTv: TextView

        init {

            productIV = view.findViewById(R.id.category_iv)
            productLabelTextView = view.findViewById(R.id.productLabelTextView)
            productTv = view.findViewById(R.id.category_tv)
            parentLayout = view.findViewById(R.id.parent_layout)
            imageProgress = view.findViewById(R.id.progressBar)
            parentCardView = view.findViewById(R.id.card_view)
            overlayRelativeLayout = view.findViewById(R.id.overlay_relativeLayout)
            discountTv = view.findViewById(R.id.discount_tv)
            priceTextView = view.findViewById(R.id.price_tv)
            discountedPriceTv = view.findViewById(R.id.discounted_price_tv)
        }

        fun bind(position: Int) {
            // Holders are reused, so the label is hidden and the price shown first. The label is
            // shown again below only when labels has text, and a "Coming soon" label hides the price.
            productLabelTextView.visibility = GONE
            priceTextView.visibility = VISIBLE
            listData.products?.apply {
                Picasso.get().load((get(position).imageUrl)).into(productIV)
                productTv.text = get(position).name
                get(position).isOnDiscount?.let { onDiscount ->
                    if (onDiscount) {
                        // When isOnDiscount is true, the discount badge and discounted price are
                        // shown and the full price is struck through; when isOnDiscount is null,
                        // none of these views is changed. discPrice and discPercentage are printed
                        // as they are, while price is turned to Int and grouped with "%,d", so
                        // price 12500.0 shows as "PKR 12,500" with the default locale's separator.
                        discountTv.visibility = VISIBLE
                        discountedPriceTv.text = "PKR ${get(position).discPrice}"
                        discountedPriceTv.visibility = VISIBLE
                        discountTv.text = "-${get(position).discPercentage}%"
                        priceTextView.text =
                            "PKR ${
                                get(position).price?.let {
                                    String.format(
                                        "%,d",
                                        it.toInt()
                                    )
                                }
                            }"
                        // The strike-through flag is OR-ed in here and masked out in the else
                        // branch, because a reused holder may still carry it from a discounted
                        // product.
                        priceTextView.paintFlags = priceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        // Not discounted: only the full price is shown, without strike-through.
                        discountTv.visibility = GONE
                        priceTextView.paintFlags = priceTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        priceTextView.text =
                            "PKR ${
                                get(position).price?.let {
                                    String.format(
                                        "%,d",
                                        it.toInt()
                                    )
                                }
                            }"
                        // INVISIBLE rather than GONE keeps the discounted price's space in the
                        // layout.
                        discountedPriceTv.visibility = INVISIBLE
                    }
                }
                get(position).stockLevel?.let { stockLevel ->
                    get(position).isExternal?.let { external ->
                        if (stockLevel.toInt() < 1
                            && !external.contains("1", true)
                        ) {
                            // The out-of-stock overlay is shown only when stockLevel is below 1
                            // and isExternal does not contain "1" in any case. For example,
                            // stockLevel 0 with isExternal "0" shows it, while isExternal "1"
                            // hides it whatever the stock. If either value is null, the overlay
                            // keeps the visibility the holder already had.
                            Log.d("@@", "Stock level at position $position = ${stockLevel.toInt()}")
                            overlayRelativeLayout.visibility = VISIBLE
                        } else
                            overlayRelativeLayout.visibility = GONE
                    }
                }
                // Any non-empty labels text but "false" (no label) is shown as the product label.
                if (get(position).labels.toString() != "" && get(position).labels.toString() != "false") {
                    productLabelTextView.text = get(position).labels.toString()
                    productLabelTextView.visibility = VISIBLE

                    if (get(position).labels.toString().contains("Coming soon", true))
                        priceTextView.visibility = GONE

                } else
                    productLabelTextView.visibility = GONE

            }

            // The inner layout and the card both forward clicks, so a tap on either one reports
            // the position captured at bind time.
            parentLayout.setOnClickListener {
                itemClickListener.onItemClick(position)
            }

            parentCardView.setOnClickListener {
                itemClickListener.onItemClick(position)
            }
        }

    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Removes in place, from the passed response's own products list, every product whose
     * productVisibility is not the string "4", so the caller's object changes too. That response
     * then becomes the adapter's data, and notifyDataSetChanged rebinds all rows. lastPosition is
     * not reset, so positions up to the highest one already animated do not slide in again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataSet(productResponse: ProductResponse) {
        productResponse.products?.removeIf {
            it.productVisibility != "4"
        }
        listData = productResponse
        notifyDataSetChanged()
    }

    //it is used to set the animated going in from the right side on a particular position
    private fun setAnimation(viewToAnimate: View, position: Int) {
        // If the bound view wasn't previously displayed on the screen, it's animated
        if (position > lastPosition) {
            // lastPosition only ever rises, so scrolling back to earlier rows does not replay the
            // animation.
            val animation = AnimationUtils.loadAnimation(viewToAnimate.context, R.anim.enter_from_right)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

}
