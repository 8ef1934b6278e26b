/*
 * Builds the home screen from LandingScreenViewModel's banners, categories and featured products.
 * The featured grid gets its adapter at once, built over the empty featureProducts, and is
 * refilled when data arrives. Banner and category rows get an adapter only when their data comes.
 * The product and search clicks both read featureProducts when tapped, so they see the latest
 * list. Without a network no observer is registered, and only a snackbar appears.
 */
package com.ralsadex.pakistan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.adapter.BannersAdapter
import com.ralsadex.pakistan.adapter.CategoriesAdapter
import com.ralsadex.pakistan.adapter.FProductRecyclerAdapter
import com.ralsadex.pakistan.models.category.Model
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.models.feature_products.ProductResponse
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.CenterZoomLayoutManager
import com.ralsadex.pakistan.view.ProductDetailActivity
import com.ralsadex.pakistan.view.SearchProductActivity
import com.ralsadex.pakistan.view_models.LandingScreenViewModel

/**
 * The home tab's first screen: search entry, banners, categories and featured products. A
 * category tap goes to itemClickListener; a product tap opens the product here and is then
 * reported to itemClickListener.
 */
class LandingScreenFragment(val itemClickListener: ItemClickListener? = null) : Fragment() {

    /** The featured products shown, also what the search screen starts from. */
    private var featureProducts = ProductResponse()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_landing_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bannersRV = view.findViewById<RecyclerView>(R.id.banners_recycler_view)
        bannersRV.layoutManager = CenterZoomLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val categoriesRV = view.findViewById<RecyclerView>(R.id.categories_recycler_view)
        categoriesRV.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val featuredRV = view.findViewById<RecyclerView>(R.id.featured_products_recycler_view)
        featuredRV.layoutManager = GridLayoutManager(requireContext(), 2)
        val featuredAdapter = FProductRecyclerAdapter(featureProducts, object : FProductRecyclerAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // Looks the product up at tap time, so position indexes the response most recently
                // handed to the adapter.
                val product = featureProducts.products!![position]
                val bundle = Bundle()
                // The product travels as a Serializable extra under this key, the same key
                // ProductImagesAdapter uses to pass a product to FullPreviewActivity.
                bundle.putSerializable("com.ralsadex.product.extras", product)
                ActivityUtils.launchActivity(requireContext(), ProductDetailActivity::class.java, false, bundle)
                // The listener hears of the product only after the detail screen has been
                // launched, and only when a listener was given.
                itemClickListener?.onProductClick(product)
            }
        })
        featuredRV.adapter = featuredAdapter

        view.findViewById<TextView>(R.id.search_tv).setOnClickListener {
            val bundle = Bundle()
            // The search screen gets the featured list as it is at tap time; before data arrives,
            // that is the empty initial response.
            bundle.putSerializable("fList", featureProducts)
            ActivityUtils.launchActivity(requireContext(), SearchProductActivity::class.java, false, bundle)
        }

        if (AppUtils.isNetworkAvailable(requireContext())) {
            // Scoped to the fragment, so the view model outlives a recreated view; the observers
            // use viewLifecycleOwner and are dropped with the view.
            val viewModel = ViewModelProviders.of(this)[LandingScreenViewModel::class.java]
            viewModel.bnners.observe(viewLifecycleOwner, Observer {
                // A null value leaves the banner row without an adapter.
                if (it != null) {
                    bannersRV.adapter = BannersAdapter(it)
                }
            })
            viewModel.categories.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    categoriesRV.adapter = CategoriesAdapter(it, object : CategoriesAdapter.ItemClickListener {
                        override fun onItemClick(category: Model) {
                            itemClickListener?.onCategoryClick(category)
                        }
                    })
                }
            })
            viewModel.featureProducts.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    // Stored before setDataSet, so the click handlers that read featureProducts
                    // index the same response the adapter now shows.
                    featureProducts = it
                    featuredAdapter.setDataSet(it)
                }
            })
        } else {
            // activity is null once the fragment is detached, and then no snackbar is shown.
            activity?.let { AppUtils.showSnackBar(it, resources.getString(R.string.network_error)) }
        }
    }

    /**
     * Both calls are skipped when itemClickListener is null, which is the constructor's default.
     */
    interface ItemClickListener {
        fun onCategoryClick(category: Model)
        fun onProductClick(product: FeatureProduct)
    }
}
