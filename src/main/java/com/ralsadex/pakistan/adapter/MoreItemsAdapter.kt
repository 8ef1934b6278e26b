/*
 * Binds each entry of moreItem.model to an ItemMoreItemsBinding card whose title is the entry's
 * head. The card's click reports holder.adapterPosition, read when the tap happens. So the
 * listener gets the row's current index into moreItem.model.
 */
package com.ralsadex.pakistan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.databinding.ItemMoreItemsBinding
import com.ralsadex.pakistan.models.more_item.MoreItem

/**
 * The More tab's static pages: one card per entry of moreItem.model, showing its head. A tap
 * hands the row's position to the listener, which indexes the same list.
 */
class MoreItemsAdapter(
    private val context: Context,
    private val moreItem: MoreItem,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<MoreItemsAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun itemClick(position: Int)
    }

    class ViewHolder(val binding: ItemMoreItemsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflates with the constructor's context; parent supplies only layout params, and the row
         * is not attached.
         */
        return ViewHolder(ItemMoreItemsBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.moreItemTitleTextView.text = moreItem.model[position].head
        holder.binding.parentCardView.setOnClickListener {
            itemClickListener.itemClick(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return moreItem.model.size
    }
}
