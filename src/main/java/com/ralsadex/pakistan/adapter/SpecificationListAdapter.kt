/*
 * Lists a product's technical sections, each as a card with a title and a nested list of detail
 * rows. The row count is fixed at four. For each position, onBindViewHolder takes the extras entry
 * at the same index and passes its key as the title and its value as the detail list to
 * TechnicalDescriptionViewHolder.bind, which builds a TechnicalDetailAdapter for it. The four view
 * types all inflate the same layout and holder, so they differ only in number, and rows slide in
 * from the right the first time a higher position is bound.
 */
package com.ralsadex.pakistan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.feature_products.FeatureProduct

class SpecificationListAdapter(var product: FeatureProduct) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the view type numbers that getItemViewType returns for positions 0 to 3; any other
     * position maps to TDESCRIPTION_ITEM.
     */
    private var TDESCRIPTION_ITEM = 0
    private val AUDIO_ITEM = 1
    private val CONNECTIVITY = 2
    private val DISPLAY_ITEM = 3
    private var lastPosition = -1;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Every branch, including else, inflates technical_description without attaching it and
        // wraps it in a TechnicalDescriptionViewHolder.
        return when (viewType) {
            TDESCRIPTION_ITEM -> {
                val view = inflater.inflate(R.layout.technical_description, parent, false)
                TechnicalDescriptionViewHolder(view)
            }
            AUDIO_ITEM -> {
                val view = inflater.inflate(R.layout.technical_description, parent, false)
                TechnicalDescriptionViewHolder(view)
            }
            CONNECTIVITY -> {
                val view = inflater.inflate(R.layout.technical_description, parent, false)
                TechnicalDescriptionViewHolder(view)
            }
            DISPLAY_ITEM -> {
                val view = inflater.inflate(R.layout.technical_description, parent, false)
                TechnicalDescriptionViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.technical_description, parent, false)
                TechnicalDescriptionViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TDESCRIPTION_ITEM
            1 -> AUDIO_ITEM
            2 -> CONNECTIVITY
            3 -> DISPLAY_ITEM
            else -> TDESCRIPTION_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItemViewType(position)
        // Each row shows the product's extras section at its position, as title and entries; a
        // missing section hides the row.
        val section = product.extras?.entries?.elementAtOrNull(position)
        // elementAtOrNull follows the map's entry iteration order, so that order decides which
        // section lands at each position; with three extras entries, position 3 gets null. A value
        // that is not a List fails this cast with ClassCastException, while the element types go
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        (holder as TechnicalDescriptionViewHolder).bind(section?.value as List<Map<String, String>?>?, section?.key ?: "")
        setAnimation(holder.itemView, position)
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        // If the bound view wasn't previously displayed on the screen, it's animated
        if (position > lastPosition) {
            val animation =
                AnimationUtils.loadAnimation(viewToAnimate.context, R.anim.enter_from_right)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

    /**
     * The count is four whatever extras holds; positions without an extras entry bind null and
     * hide their row.
     */
    override fun getItemCount(): Int {
        return 4
    }

    inner class TechnicalDescriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private lateinit var title_tv: TextView
        private lateinit var recyclerView: RecyclerView
        private lateinit var parentLayout: ConstraintLayout
        private lateinit var cardView: CardView

        init {
            title_tv = view.findViewById(R.id.t_d_tv)
            recyclerView = view.findViewById(R.id.t_d_recyclerview)
            parentLayout = view.findViewById(R.id.parent_layout)
            cardView = view.findViewById(R.id.card_view)
        }

        /**
         * A null description hides both the layout and the card, and returns before the title is
         * set. Otherwise each bind sets a new LinearLayoutManager and a new TechnicalDetailAdapter
         * on the nested list, replacing whatever an earlier bind put there.
         */
        fun bind(description: List<Map<String, String>?>?, title: String) {
            if (description == null) {
                parentLayout.visibility = View.GONE
                cardView.visibility = View.GONE
                return
            }
            title_tv.text = title
            // This tells the nested RecyclerView that changes to its adapter's content do not
            // change its own size.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            val adapter = TechnicalDetailAdapter(description)
            recyclerView.adapter = adapter
        }
    }
}
