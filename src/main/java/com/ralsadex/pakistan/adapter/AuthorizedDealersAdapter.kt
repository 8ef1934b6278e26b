/*
 * Shows a fixed list of dealer stores as item_authorized_dealer rows, each with name, address,
 * city and phone. onCreateViewHolder inflates a row, and ViewHolder looks up its four text views
 * once. onBindViewHolder then fills them from stores at the given position, so a recycled row only
 * gets new text. Nothing here changes stores, so getItemCount stays stores.size for the adapter's
 * whole life.
 */
package com.ralsadex.pakistan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.authorized_dealers.Store

/**
 * One row per dealer, in the order given; the activity builds a new adapter for each filter.
 */
class AuthorizedDealersAdapter(
    private val context: Context,
    private val stores: List<Store>
) : RecyclerView.Adapter<AuthorizedDealersAdapter.ViewHolder>() {

    /**
     * Finds the four text views once per inflated row, so binding a recycled row needs no further
     * lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTv: TextView = view.findViewById(R.id.dealer_name_tv)
        val addressTv: TextView = view.findViewById(R.id.dealer_address_tv)
        val cityTv: TextView = view.findViewById(R.id.dealer_city_tv)
        val phoneTv: TextView = view.findViewById(R.id.dealer_phone_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_authorized_dealer, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val store = stores[position]
        holder.nameTv.text = store.name
        holder.addressTv.text = store.address
        holder.cityTv.text = store.city
        holder.phoneTv.text = store.phone
    }

    override fun getItemCount(): Int {
        return stores.size
    }
}
