/*
 * Binds each VariationValues to a ProductVariantItemBinding row, showing its shortDescription and
 * highlighting it according to its isSelected flag. The flag is kept on the value objects the
 * caller passed in, not in the adapter. So the selection survives rebinding, and the caller's list
 * reflects it by the time onClick fires.
 */
package com.ralsadex.pakistan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.databinding.ProductVariantItemBinding
import com.ralsadex.pakistan.models.feature_products.VariationValues
import com.ralsadex.pakistan.view.ProductDetailActivity

/**
 * The values of the product's first variation. A tap selects that value alone (isSelected) and
 * tells the page through onClickListener.
 */
class ProductVariantsAdapter(
    private val context: Context,
    private val values: List<VariationValues>,
    private val onClickListener: ProductDetailActivity.OnClickListener
) : RecyclerView.Adapter<ProductVariantsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ProductVariantItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value = values[position]
        holder.binding.variantTextView.text = value.shortDescription
        // isSelected is nullable, and null counts as not selected.
        holder.binding.variantView.isSelected = value.isSelected == true
        holder.binding.variantView.setOnClickListener {
            for (v in values) {
                // Compares by identity, so exactly one value ends up selected even if two of them
                // are equal.
                v.isSelected = v === value
            }
            // Redraws every row because the previously selected row, wherever it is, must lose its
            // highlight.
            notifyDataSetChanged()
            onClickListener.onClick()
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    class ViewHolder(val binding: ProductVariantItemBinding) : RecyclerView.ViewHolder(binding.root)
}
