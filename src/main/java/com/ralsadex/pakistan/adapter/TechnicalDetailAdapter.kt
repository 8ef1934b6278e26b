/*
 * Flattens a list of nullable maps into one list of entries and shows each entry's key as the
 * title and its value as the description.
 */
package com.ralsadex.pakistan.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.databinding.TechnicalDescriptionItemBinding

/**
 * One row per entry of a specification card: each map's fields as title and description.
 */
class TechnicalDetailAdapter(
    private val description: List<Map<String, String>?>
) : RecyclerView.Adapter<TechnicalDetailAdapter.ViewHolder>() {

    /**
     * Built once at construction; null maps add nothing, so [{a=1, b=2}, null, {c=3}] gives three
     * rows a, b, c, each map in its own entry order.
     */
    private val rows: List<Map.Entry<String, String>> = description.flatMap { it?.entries ?: emptySet() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TechnicalDescriptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.itemTitleTv.text = rows[position].key
        holder.binding.itemDescriptionTv.text = rows[position].value
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    class ViewHolder(val binding: TechnicalDescriptionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
