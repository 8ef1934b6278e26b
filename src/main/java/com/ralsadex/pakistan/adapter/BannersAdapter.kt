/*
 * Binds each banner of banners.model to a fragment_new_products row and loads its image URL with
 * Picasso into newProductIv. Binding first shows the row's progress bar. Picasso's callback hides
 * it on success and on error alike, so a failed image never leaves the spinner showing.
 */
package com.ralsadex.pakistan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.ralsadex.pakistan.databinding.FragmentNewProductsBinding
import com.ralsadex.pakistan.models.banner_model.BannerResponse

/**
 * The landing screen's banner images, one fragment_new_products row each; the row's progress bar
 * shows until Picasso has finished with the image.
 */
class BannersAdapter(private val banners: BannerResponse) :
    RecyclerView.Adapter<BannersAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
        BannerViewHolder(FragmentNewProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = banners.model.size

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val binding = holder.binding
        // Set visible on every bind, because a recycled row may still have it hidden from the
        // banner it showed before.
        binding.progressBar.visibility = View.VISIBLE
        Picasso.get().load(banners.model[position].image).into(binding.newProductIv, object : Callback {
            override fun onSuccess() {
                binding.progressBar.visibility = View.GONE
            }

            override fun onError(e: Exception?) {
                binding.progressBar.visibility = View.GONE
            }
        })
    }

    class BannerViewHolder(val binding: FragmentNewProductsBinding) : RecyclerView.ViewHolder(binding.root)
}
