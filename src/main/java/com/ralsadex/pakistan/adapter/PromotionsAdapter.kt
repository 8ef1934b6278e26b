/*
 * Binds each entry of promotion.model to an item_promotion row showing its head. The click handler
 * captures the position the row was bound at. The promotions screen uses that position to index
 * promotion.model again for the link.
 */
package com.ralsadex.pakistan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.promotion.Promotion

/**
 * One row per promotion, showing its head; a tap reports the row's position.
 */
class PromotionsAdapter(
    private val promotion: Promotion,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<PromotionsAdapter.PromotionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_promotion, parent, false)
        return PromotionViewHolder(view)
    }

    override fun getItemCount(): Int = promotion.model.size

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        holder.headTv.text = promotion.model[position].head
        // Uses the bind-time position; promotion is fixed at construction, so that position always
        // matches promotion.model.
        holder.itemView.setOnClickListener { itemClickListener.itemClick(position) }
    }

    class PromotionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headTv: TextView = view.findViewById(R.id.promotion_head_tv)
    }

    interface ItemClickListener {
        fun itemClick(position: Int)
    }
}
