/*
 * Builds the "More" tab: a list of items loaded through MoreItemsViewModel plus fixed cards for
 * account, flagship stores, authorized dealers, redeem code and complaints. Item taps and some
 * card taps open a child fragment over R.id.container, each with a back listener that removes that
 * same fragment using the reverse slide animation. The other card taps start an activity.
 * Complaint and redeem-code screens open only when ActivityUtils.getUser returns a user; otherwise
 * a sign-in snackbar is shown. Each opened child fragment is held in a lateinit field so its
 * remove method can reference it.
 */
package com.ralsadex.pakistan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.adapter.MoreItemsAdapter
import com.ralsadex.pakistan.models.more_item.Model
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.view.AuthorizedDealerActivity
import com.ralsadex.pakistan.view.FlagshipStoresActivity
import com.ralsadex.pakistan.view_models.MoreItemsViewModel

class MoreFragment : Fragment(),View.OnClickListener {

    /**
     * Each of these is assigned by its add method just before the commit and read by the matching
     * remove method. Opening the same screen again replaces the field with the new instance.
     */
    private lateinit var webViewFragment: WebViewFragment
    private lateinit var accountFragment:AccountFragment
    private lateinit var complaintFragment: ComplaintFragment
    private lateinit var authorizedDealersFragment: Fragment
    private lateinit var flagshipStoreFragment: FlagshipStoreFragment
    private lateinit var redeemCodeFragment: RedeemCodeFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_more, container, false)

        return rootView
    }

    /**
     * The list is loaded only when the network is available. Otherwise a network-error snackbar is
     * shown, no observer is registered and the list stays empty. The card clicks are registered in
     * both cases.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val moreItemsViewModel =
            ViewModelProviders.of(this).get(MoreItemsViewModel::class.java)
        with(moreItemsViewModel) {
            if (AppUtils.isNetworkAvailable(requireContext())) {
                // The API call is started before observing. The observer is tied to
                // viewLifecycleOwner so it stops with this view, and every emitted value rebuilds
                // both the layout manager and the adapter.
                callMoreItemsApi()
                moreItemsViewModel.getMoreItems().observe(viewLifecycleOwner, Observer { item->
                    requireView().findViewById<RecyclerView>(R.id.moreItemsRecyclerView).layoutManager = LinearLayoutManager(requireContext())
                    requireView().findViewById<RecyclerView>(R.id.moreItemsRecyclerView).adapter = MoreItemsAdapter(requireContext(),item,object :MoreItemsAdapter.ItemClickListener{
                        override fun itemClick(position: Int) {
                            // position comes from the adapter and indexes item.model, the same
                            // data object the adapter was built from.
                            addWebViewFragment(item.model[position])
                        }
                    })
                })
            } else {
                // activity is null when the fragment is detached, and then no snackbar is shown.
                activity?.let {
                    AppUtils.showSnackBar(
                       it,
                        resources.getString(R.string.network_error)
                    )
                }
            }
        }

        registerClicks()
    }

    /**
     * Uses requireView, so it must run after onCreateView has returned a view. All five cards
     * route their taps to onClick on this fragment.
     */
    private fun registerClicks() {
        with(requireView()){
            this.findViewById<CardView>(R.id.accountTitleCardView).setOnClickListener(this@MoreFragment)
            this.findViewById<CardView>(R.id.flagshipStoresTitleCardView).setOnClickListener(this@MoreFragment)
            this.findViewById<CardView>(R.id.authorizedDealersTitleCardView).setOnClickListener(this@MoreFragment)
            this.findViewById<CardView>(R.id.redeemCodeTitleCardView).setOnClickListener(this@MoreFragment)
            this.findViewById<CardView>(R.id.complaints_card_view).setOnClickListener(this@MoreFragment)
        }
    }

    /**
     * Called from the adapter listener with the tapped item, which is passed unchanged, even if
     * null, to WebViewFragment. Entry slides in from the right, and the removal uses the mirror
     * animations.
     */
    fun addWebViewFragment(moreItem:Model?) {
        webViewFragment = WebViewFragment(moreItem, backButtonClickListener = object : WebViewFragment.BackButtonClickListener {
            override fun onBackButtonClick() {
                removeWebViewFragment()
            }
        })
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .add(R.id.container, webViewFragment)
            .commit()
    }

    /**
     * Runs only from the listener built in addWebViewFragment, so webViewFragment is initialised
     * by then. commitAllowingStateLoss avoids an exception if state was already saved.
     */
    private fun removeWebViewFragment() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .remove(webViewFragment)
            .commitAllowingStateLoss()
    }

    private fun addAccountFragment(){
        accountFragment = AccountFragment(object : AccountFragment.BackButtonClickListener {
            override fun onBackButtonClick() {
                removeAccountFragment()
            }
        })
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .add(R.id.container, accountFragment)
            .commit()
    }

    /**
     * Follows the same pattern as removeWebViewFragment and is reachable only from
     * accountFragment's own back listener.
     */
    private fun removeAccountFragment() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .remove(accountFragment)
            .commitAllowingStateLoss()
    }

    /**
     * A non-null user from ActivityUtils.getUser lets the complaint screen open. A null user shows
     * a sign-in snackbar and leaves complaintFragment unassigned.
     */
    private fun addComplaintFragment(){
        if (ActivityUtils.getUser(requireContext()) != null) {
            complaintFragment = ComplaintFragment(object : ComplaintFragment.BackButtonClickListener {
                override fun onBackButtonClick() {
                    removeComplaintFragment()
                }
            })
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .add(R.id.container, complaintFragment)
                .commit()
        } else {
            activity?.let {
                AppUtils.showSnackBarForSignIn(it, resources.getString(R.string.sign_in_feature), requireContext())
            }
        }
    }

    private fun removeComplaintFragment() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .remove(complaintFragment)
            .commitAllowingStateLoss()
    }

    /**
     * Authorized dealers open as a separate activity rather than as a child fragment in the
     * container.
     */
    private fun openAuthorizedDealers() {
        startActivity(
            Intent(
                requireContext(),
                AuthorizedDealerActivity::class.java
            )
        )
    }

    private fun removeAuthorizedDealersFragment() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .remove(authorizedDealersFragment)
            .commitAllowingStateLoss()
    }

    private fun addFlagshipFragment() {
        flagshipStoreFragment = FlagshipStoreFragment(object : FlagshipStoreFragment.BackButtonClickListener {
            override fun onBackButtonClick() {
                removeFlagshipStoreFragment()
            }
        })
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .add(R.id.container, flagshipStoreFragment)
            .commit()
    }

    private fun removeFlagshipStoreFragment() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .remove(flagshipStoreFragment)
            .commitAllowingStateLoss()
    }

    /**
     * Uses the same sign-in gate as addComplaintFragment; without a user, redeemCodeFragment stays
     * unassigned.
     */
    private fun addRedeemCodeFragment(){
        if (ActivityUtils.getUser(requireContext()) != null) {
            redeemCodeFragment = RedeemCodeFragment(object : RedeemCodeFragment.BackButtonClickListener {
                override fun onBackButtonClick() {
                    removeRedeemCodeFragment()
                }
            })
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .add(R.id.container, redeemCodeFragment)
                .commit()
        } else {
            activity?.let {
                AppUtils.showSnackBarForSignIn(it, resources.getString(R.string.sign_in_feature), requireContext())
            }
        }
    }

    private fun removeRedeemCodeFragment() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .remove(redeemCodeFragment)
            .commitAllowingStateLoss()
    }

    /**
     * Dispatches by view id; a null v is ignored, and ids not listed do nothing. Account,
     * complaints and redeem code add child fragments, while flagship stores and authorized dealers
     * start activities.
     */
    override fun onClick(v: View?) {
        v?.let {
            when(it.id){
                R.id.accountTitleCardView -> {
                    addAccountFragment()
                }
                R.id.flagshipStoresTitleCardView -> {
                    startActivity(
                        Intent(
                            requireContext(),
                            FlagshipStoresActivity::class.java
                        )
                    )
                }
                R.id.complaints_card_view -> {
                    addComplaintFragment()
                }
                R.id.authorizedDealersTitleCardView -> {
                    openAuthorizedDealers()
                }
                R.id.redeemCodeTitleCardView -> {
                    addRedeemCodeFragment()
                }

            }
        }
    }


}
