/*
 * Filters a product grid by name or SKU. The first list arrives in the intent as a serialized
 * ProductResponse and fills a two-column grid. Non-empty view-model results replace both the grid
 * and productList, which every search runs against. Each text change rebuilds the grid from
 * productList, keeping only matches whose productVisibility is "4". Cancel clears the query and
 * shows productList unfiltered, and tapping a product opens the detail screen.
 */
package com.ralsadex.pakistan.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.adapter.CategoryDetailAdapter
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.models.feature_products.ProductResponse
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.view_models.SearchScreenViewModel

class SearchProductActivity : AppCompatActivity(), CategoryDetailAdapter.ItemClickListener {

    private lateinit var searchViewModel: SearchScreenViewModel
    /**
     * This is the source list for searches and the cancel reset. It starts as the intent's
     * products and is replaced by later view-model results.
     */
    private var productList: MutableList<FeatureProduct>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_product)

        searchViewModel =
            ViewModelProviders.of(this).get(SearchScreenViewModel::class.java)

        val searchEditText = findViewById<AppCompatEditText>(R.id.search_et)
        val fList = intent.getSerializableExtra("fList") as ProductResponse

        // The intent's response must have a non-null products list, or onCreate throws here.
        productList = fList.products!!
        val allProductRecyclerView = findViewById<RecyclerView>(R.id.search_recycler_view)
        allProductRecyclerView.setHasFixedSize(true)
        val cancleBtn = findViewById<ImageButton>(R.id.cancle_button)
        allProductRecyclerView.layoutManager = GridLayoutManager(this, 2)
        val categoryDetailAdapter = CategoryDetailAdapter(fList, this)
        allProductRecyclerView.adapter = categoryDetailAdapter
        categoryDetailAdapter.notifyDataSetChanged()
        // Results apply only when the network is up and the list is non-empty. An empty result
        // keeps the previous grid and productList.
        searchViewModel.getAllProducts().observe(this@SearchProductActivity, Observer {
            if (AppUtils.isNetworkAvailable(this)) {
                if (it != null && !it.products!!.isEmpty()) {
                productList = it.products!!
                    categoryDetailAdapter.setDataSet(it)

                }
            } else {
                AppUtils.showSnackBar(this, resources.getString(R.string.network_error))
            }

        })


        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                Log.e("@@", "inside onTextChanged")


                // Filtering runs on the in-memory productList, yet it still needs the network
                // check. When offline, each keystroke shows the snackbar instead.
                if (AppUtils.isNetworkAvailable(this@SearchProductActivity)) {
                    if (productList != null) {
                        val searchString = searchEditText.text.toString()
                        findAndUpdateList(
                            searchString,
                            productList!!,
                            categoryDetailAdapter
                        )
                    }
                } else {
                    AppUtils.showSnackBar(
                        this@SearchProductActivity,
                        resources.getString(R.string.network_error)
                    )
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })


        cancleBtn.setOnClickListener {
            ActivityUtils.hideKeyboard(this)
            searchEditText.setText("")

            // The reset wraps productList in a new response rather than reusing fList, so it
            // reflects any list the view model loaded. Unlike a search, it shows products of every
            // visibility.
            val response = ProductResponse()
            response.products = productList!!
            categoryDetailAdapter.setDataSet(response)
        }
    }

    /**
     * Matches the name or SKU as a case-insensitive substring, then keeps only productVisibility
     * "4". For example, "ab" matches the name "Tab X" or the SKU "AB-1". An empty query matches
     * every product, so only the visibility filter applies. Name must be non-null, and so must SKU
     * whenever the name does not match.
     */
    private fun findAndUpdateList(
        searchString: String,
        search_list: List<FeatureProduct>,
        categoryDetailAdapter: CategoryDetailAdapter
    ): List<FeatureProduct>{
        val tempList = mutableListOf<FeatureProduct>()
        for (product in search_list) {
            if (product.name!!.contains(searchString, true) || product.sku!!.contains(searchString, true)) {
                if(product.productVisibility == "4"){
                    tempList.add(product)
                }
            }
        }
        val response = ProductResponse()
        response.products = tempList
        categoryDetailAdapter.setDataSet(response)
        return tempList
    }


    override fun onItemClick(product: FeatureProduct) {
        val singleProduct = Bundle()
        // The key matches the one FullPreviewActivity reads its product from.
        singleProduct.putSerializable("com.ralsadex.product.extras", product)
        ActivityUtils.launchActivity(this, ProductDetailActivity::class.java, false, singleProduct)
    }

    /**
     * Pops a fragment back-stack entry if one exists; otherwise back works as usual.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }
}
