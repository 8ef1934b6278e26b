/*
 * Binds each pair in items to a row of two text views, first as the name and second as the value,
 * in list order; the list is fixed at construction.
 */
package com.ralsadex.pakistan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.databinding.ProductTechnicalDescriptionItemBinding

/**
 * One row per (name, value) pair of a technical section on the product page.
 */
class ProductTechnicalDescriptionAdapter(
    private val context: Context,
    private val items: List<Pair<String, String>>
) : RecyclerView.Adapter<ProductTechnicalDescriptionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Uses the constructor's context to inflate; parent supplies only layout params, and the
        // row is not attached, as RecyclerView requires.
        return ViewHolder(ProductTechnicalDescriptionItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.productTechnicalDescriptionNameTextView.text = items[position].first
        holder.binding.productTechnicalDescriptionValueTextView.text = items[position].second
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(val binding: ProductTechnicalDescriptionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
