/*
 * Loads the products of one category through CategoryDetailViewModel and shows them in a grid;
 * tapping one opens ProductDetailActivity with that product. onCreateView does all the wiring: it
 * shows a loading dialog, routes Back and the back button to the listener, and starts the request
 * only when the network is up. The observer then hides the dialog and either hands the result to
 * the adapter or shows a snackbar. onDestroyView dismisses the dialog.
 */
package com.ralsadex.pakistan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.adapter.CategoryDetailAdapter
import com.ralsadex.pakistan.models.category.Model
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.models.feature_products.ProductResponse
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view.ProductDetailActivity
import com.ralsadex.pakistan.view_models.CategoryDetailViewModel

/**
 * Shows the products of category in a two-column grid and leaves Back handling to backButtonClick.
 * The category is kept in the arguments, so a fragment the system recreates shows it again; the
 * listener can't be kept and is null then.
 */
class CategoryDetailFragment() : Fragment() {

    /**
     * Each read decodes the JSON string from the arguments again, so callers get a new Model every
     * time; it throws if the fragment has no arguments.
     */
    val category: Model
        get() = AppUtils.gson.fromJson(requireArguments().getString("com.ralsadex.category.extras"), Model::class.java)
    var backButtonClick: BackButtonClickListener? = null
        private set

    /**
     * Stores the category as JSON under the same key the getter reads.
     */
    constructor(category: Model, backButtonClick: BackButtonClickListener) : this() {
        arguments = Bundle().apply { putString("com.ralsadex.category.extras", AppUtils.gson.toJson(category)) }
        this.backButtonClick = backButtonClick
    }

    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_category_detail, container, false)

        setHeaderTitle(view)
        loadingDialog = LoadingDialog(requireContext())
        // The dialog is hidden when a result, or null for a failed call, reaches the observer
        // below, or at once offline.
        loadingDialog.show()

        // Registered against the view lifecycle, so it stops intercepting Back once the view is
        // destroyed. While the view exists it takes Back from the activity even when no listener
        // is set.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    backButtonClick?.onBackButtonClick()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        val categoryDetailRV: RecyclerView = view.findViewById<RecyclerView>(R.id.category_detail_recylcerView)

        categoryDetailRV.setHasFixedSize(true)
        categoryDetailRV.layoutManager = GridLayoutManager(context, 2)

        // The adapter starts on a new, default ProductResponse and gets the real one through
        // setDataSet.
        val productResponse = ProductResponse()

        val adapter= CategoryDetailAdapter(productResponse,object : CategoryDetailAdapter.ItemClickListener{
            override fun onItemClick(product: FeatureProduct) {
                val bundle = Bundle()
                // The product is passed to ProductDetailActivity as a Serializable extra under
                // this key.
                bundle.putSerializable("com.ralsadex.product.extras", product)
                ActivityUtils.launchActivity(context!!,ProductDetailActivity::class.java,false,bundle)


            }

        })
        categoryDetailRV.adapter = adapter

        view.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            backButtonClick?.onBackButtonClick()
        }



        val viewModel = ViewModelProviders.of(this)[CategoryDetailViewModel::class.java]

        // Offline, no request is made and no observer is attached, so the grid keeps its initial
        // data.
        if (AppUtils.isNetworkAvailable(requireContext())) {
            viewModel.callCategoryDetailAPI(category.categoryId)
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
            // a late reply never touches a dead view.
            viewModel.getCategoriesDetail().observe(viewLifecycleOwner, Observer {
                if(it != null)
                {
                    loadingDialog.hide()
                    // The fall-down animation is set before scheduling so the items play it on the
                    // next layout.
                    categoryDetailRV.layoutAnimation  = AnimationUtils.loadLayoutAnimation(
                        context,
                        R.anim.layout_animation_fall_down
                    )
                    categoryDetailRV.adapter?.notifyDataSetChanged()
                    categoryDetailRV.scheduleLayoutAnimation()
                    adapter.setDataSet(it)
                    adapter.notifyDataSetChanged()
                } else {
                    loadingDialog.hide()
                    activity?.let { AppUtils.showSnackBar(it, "Something went wrong. Please, try later.") }
                }
            })
        } else {
            loadingDialog.hide()
            activity?.let { AppUtils.showSnackBar(it,resources.getString(R.string.network_error)) }
        }

        AppUtils.AppFlyerEvent(requireContext(),"af_content_view",parameterHeading = "af_content_id",contentVal = "Product Detail Screen")


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog.dismiss()
    }

    /**
     * Needs the arguments to be set, since category is read from them.
     */
    private fun setHeaderTitle(view: View){
        view.findViewById<TextView>(R.id.category_title_tv).text = category.name
    }

    /**
     * Implemented by the host; both the system Back and the back button call it.
     */
    interface BackButtonClickListener {

        fun onBackButtonClick()
    }


}
