/*
 * Binds each feature map to a single text view, joining its "title" and "value" entries with a
 * newline.
 */
package com.ralsadex.pakistan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.databinding.ProductFeaturesItemBinding

/**
 * The product's features, side by side: each feature's title over its value.
 */
class ProductFeaturesAdapter(
    private val context: Context,
    private val features: List<Map<String, String>>
) : RecyclerView.Adapter<ProductFeaturesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ProductFeaturesItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feature = features[position]
        // listOfNotNull drops a missing key, so a map with only a title shows the title alone and
        // an empty map shows empty text, with no stray newline.
        holder.binding.productFeatureNameTextView.text = listOfNotNull(feature["title"], feature["value"]).joinToString("\n")
    }

    override fun getItemCount(): Int {
        return features.size
    }

    class ViewHolder(val binding: ProductFeaturesItemBinding) : RecyclerView.ViewHolder(binding.root)
}
