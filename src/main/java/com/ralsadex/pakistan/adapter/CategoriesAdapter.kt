/*
 * Binds each entry of categories.model to an item_landing_category row, loading its image with
 * Picasso and setting its name. The click handler is set on each bind and captures that bind's
 * category. So a tap hands over the model object itself, not a position the caller would have to
 * look up again. The list is fixed at construction.
 */
package com.ralsadex.pakistan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.category.CategoryResponse
import com.ralsadex.pakistan.models.category.Model

/**
 * The landing screen's categories, image and name each; a tap hands the category to
 * itemClickListener.
 */
class CategoriesAdapter(
    private val categories: CategoryResponse,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_landing_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount(): Int = categories.model.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories.model[position]
        Picasso.get().load(category.image).into(holder.categoryIv)
        holder.categoryTv.text = category.name
        holder.itemView.setOnClickListener { itemClickListener.onItemClick(category) }
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryIv: ImageView = view.findViewById(R.id.landing_category_iv)
        val categoryTv: TextView = view.findViewById(R.id.landing_category_tv)
    }

    /**
     * Implemented by the landing screen, which passes the category on to its own listener.
     */
    interface ItemClickListener {
        fun onItemClick(category: Model)
    }
}
