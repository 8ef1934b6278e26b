/*
 * Backs a spinner of cities. getView inflates a new spinner_item on each call and fills city_tv
 * with that CityItem's city, and getItem returns the CityItem itself typed as Any, so callers cast
 * it back. The count is cities.size.
 */
package com.ralsadex.pakistan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.cities.CityItem

class SpinnerAdapter(val context: Context, val cities: List<CityItem>) : BaseAdapter() {
	
	val inflater = LayoutInflater.from(context)
	
	override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
		
		val view = inflater.inflate(R.layout.spinner_item, parent, false)
		view.findViewById<TextView>(R.id.city_tv).text = cities[position].city
		return view
	}
	
	override fun getItem(position: Int): Any {
		return cities[position]
	}
	
	override fun getItemId(position: Int): Long {
		TODO("not implemented")
	}
	
	override fun getCount(): Int {
		return cities.size
	}
}
