package com.ralsadex.pakistan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.adapter.SpecificationListAdapter
import com.ralsadex.pakistan.models.feature_products.FeatureProduct

import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 * Use the [SpecificationFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SpecificationFragment : Fragment() {
    /**
     * The product is read from the arguments Bundle, because arguments are kept when the system
     * recreates the fragment.
     */
    private var product: FeatureProduct? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires creation through newInstance; without the arguments Bundle, the !! throws.
        product = arguments!!.getSerializable("com.ralsadex.product.extras") as FeatureProduct
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_specification, container, false)

        val specificationRv = view.findViewById<RecyclerView>(R.id.recycler_view)
        specificationRv.setHasFixedSize(true)
        specificationRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val adapter = SpecificationListAdapter(product!!)
        specificationRv.adapter = adapter

        // post runs after the first layout pass, when the root view's measured size is known; the
        // list is then sized to match it.
        specificationRv.post {
            val layoutParams = RelativeLayout.LayoutParams(requireView().measuredWidth, requireView().measuredHeightAndState)
            specificationRv.layoutParams = layoutParams
        }
        return view
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment SpecificationFragment.
         */
        @JvmStatic
        fun newInstance(product: FeatureProduct): SpecificationFragment {
            val fragment = SpecificationFragment()
            val args = Bundle()
            // This key must match the one read back in onCreate.
            args.putSerializable("com.ralsadex.product.extras", product)
            fragment.arguments = args
            return fragment
        }
    }
}
