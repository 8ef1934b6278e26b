/*
 * Fetches promotions through PromotionsViewModel and lists them once a response arrives.
 * callPromotionsApi starts the request before the response LiveData is observed. Each non-null
 * response sets up a fresh adapter, and a null response shows a generic error snackbar. Opening a
 * promotion adds a WebViewFragment on top through a child transaction, and that page's back button
 * removes the same instance.
 */
package com.ralsadex.pakistan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.adapter.PromotionsAdapter
import com.ralsadex.pakistan.models.more_item.Model
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.view_models.PromotionsViewModel

/**
 * Lists the promotions' heads; a tap opens the promotion's link in a WebViewFragment over
 * R.id.container, as the More tab opens its pages.
 */
class PromotionsFragment : Fragment() {

    /**
     * Holds the page added last, so removeWebViewFragment removes the one on top; it stays unset
     * until the first tap.
     */
    private lateinit var webViewFragment: WebViewFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_promotions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the fragment, so the view model outlives a recreated view.
        val promotionsViewModel = ViewModelProviders.of(this).get(PromotionsViewModel::class.java)
        if (AppUtils.isNetworkAvailable(requireContext())) {
            promotionsViewModel.callPromotionsApi()
            promotionsViewModel.getPromotionsResponse().observe(viewLifecycleOwner, Observer { promotion ->
                if (promotion != null) {
                    // The layout manager and adapter are set again for every non-null response, so
                    // the adapter built last wins.
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.promotions_recycler_view)
                    recyclerView.layoutManager = LinearLayoutManager(requireContext())
                    recyclerView.adapter = PromotionsAdapter(promotion, object : PromotionsAdapter.ItemClickListener {
                        override fun itemClick(position: Int) {
                            // WebViewFragment takes the More tab's item type, which has the same two fields.
                            val item = promotion.model[position]
                            addWebViewFragment(Model(item.head, item.link))
                        }
                    })
                } else {
                    activity?.let { AppUtils.showSnackBar(it, "Something went wrong. Please, try later.") }
                }
            })
        } else {
            activity?.let { AppUtils.showSnackBar(it, resources.getString(R.string.network_error)) }
        }
    }

    private fun addWebViewFragment(item: Model) {
        webViewFragment = WebViewFragment(item, backButtonClickListener = object : WebViewFragment.BackButtonClickListener {
            override fun onBackButtonClick() {
                removeWebViewFragment()
            }
        })
        // Added rather than replaced, so the promotions list stays underneath and shows again when
        // the page is removed.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .add(R.id.container, webViewFragment)
            .commit()
    }

    private fun removeWebViewFragment() {
        // commitAllowingStateLoss lets the removal go through even after state has been saved,
        // though the removal is lost if that saved state is restored.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .remove(webViewFragment)
            .commitAllowingStateLoss()
    }
}
