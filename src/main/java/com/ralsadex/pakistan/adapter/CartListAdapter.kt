/*
 * Renders the items of a cart Model as cart_list_item rows and turns button taps into listener
 * calls; it never changes a quantity or removes an item itself. The owner applies the change and
 * hands back a new Model through setDataSet. Click handlers are set again on every bind and
 * capture that bind's item. So the quantity sent is always one more or one less than what the row
 * last showed.
 */
package com.ralsadex.pakistan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.guest_cart.Item
import com.ralsadex.pakistan.models.guest_cart.Model
import com.ralsadex.pakistan.utils.AppUtils

/**
 * Lines of a guest or user cart (data.items). A row shows name, price, quantity and image; its
 * buttons ask the listener for a new quantity or a delete, and the cart fragment answers.
 */
class CartListAdapter(
    private val context: Context,
    var data: Model,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<CartListAdapter.CartItemViewHolder>() {

    interface ItemClickListener {
        fun onItemSelected(item: Item)
        fun onQuantityChanged(position: Int, itemsNo: Int)
        fun onItemClick(item: Item, isSelected: Boolean, quantity: Int)
        fun onItemDeSelected(item: Item)
        fun onItemDeleted(position: Int)
    }

    /**
     * Replaces the whole model and redraws every row; no per-item change is signalled, so rows are
     * rebound rather than animated.
     */
    fun setDataSet(model: Model) {
        data = model
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cart_list_item, parent, false)
        return CartItemViewHolder(view)
    }

    /**
     * A model whose items is null counts as an empty cart instead of failing.
     */
    override fun getItemCount(): Int = data.items?.size ?: 0

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class CartItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val itemImageView: ImageView = view.findViewById(R.id.cart_item_iv)
        private val nameTextView: TextView = view.findViewById(R.id.cart_item_name_tv)
        private val priceTextView: TextView = view.findViewById(R.id.cart_item_price_tv)
        private val quantityTextView: TextView = view.findViewById(R.id.cart_item_qty_tv)
        private val outOfStockTextView: TextView = view.findViewById(R.id.cart_item_out_of_stock_tv)
        private val increaseButton: Button = view.findViewById(R.id.cart_item_increase_btn)
        private val decreaseButton: Button = view.findViewById(R.id.cart_item_decrease_btn)
        private val deleteButton: Button = view.findViewById(R.id.cart_item_delete_btn)

        fun bind(position: Int) {
            // items is non-null here, because getItemCount returns zero otherwise and no row is
            // bound.
            val item = data.items!![position]
            nameTextView.text = item.name
            priceTextView.text = "PKR  " + AppUtils.convertToCurrency(item.price.replace(",", "").toDouble())
            quantityTextView.text = item.qty.toString()
            outOfStockTextView.visibility = if (item.outOfStock) View.VISIBLE else View.GONE
            val imageUrl = item.extension_attributes?.image_url
            // A null or empty URL shows the placeholder directly instead of asking Picasso to load
            // it.
            if (imageUrl.isNullOrEmpty()) {
                itemImageView.setImageResource(R.drawable.cart_item_placeholder)
            } else {
                Picasso.get().load(imageUrl).placeholder(R.drawable.cart_item_placeholder).into(itemImageView)
            }

            increaseButton.setOnClickListener {
                // adapterPosition is read when the tap happens, not when the row was bound, so the
                // index follows the row if rows shifted since; with qty 3 a tap asks for 4.
                itemClickListener.onQuantityChanged(adapterPosition, item.qty + 1)
            }
            // A line keeps at least one piece; removing it is the delete button's job.
            decreaseButton.setOnClickListener {
                if (item.qty > 1) {
                    itemClickListener.onQuantityChanged(adapterPosition, item.qty - 1)
                }
            }
            deleteButton.setOnClickListener {
                itemClickListener.onItemDeleted(adapterPosition)
            }
        }
    }
}
