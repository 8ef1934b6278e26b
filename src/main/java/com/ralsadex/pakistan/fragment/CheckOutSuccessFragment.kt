/*
 * Shows the outcome of a checkout. With no fromDebitCredit flag it is a placed order: its number
 * is shown, and the guest cart and quote id are cleared. Otherwise it is a card payment: the
 * success flag picks the icon and heading, and the order status is fetched through
 * CartFragmentViewModel. Order data travel in the arguments and are read back through getters, and
 * in both cases the Done button reports to the listener.
 */
package com.ralsadex.pakistan.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.FireBaseEventTitles
import com.ralsadex.pakistan.view_models.CartFragmentViewModel

class CheckOutSuccessFragment() : Fragment() {

    /**
     * The order's data live in arguments, which a restored fragment gets back; the listener does
     * not, so after a restore it is null.
     */
    constructor(
        orderNumber: Int,
        fromDebitCredit: Boolean? = null,
        isTransactionSucceeded: Boolean? = null,
        backButtonClick: BackButtonClickListener
    ) : this() {
        // The two flags are stored as Serializable so that null survives, which putBoolean cannot
        // hold.
        arguments = Bundle().apply {
            putInt("orderNumber", orderNumber)
            putSerializable("fromDebitCredit", fromDebitCredit)
            putSerializable("isTransactionSucceeded", isTransactionSucceeded)
        }
        this.backButtonClick = backButtonClick
    }

    /**
     * Each getter reads the arguments anew and throws if there are none; a missing orderNumber
     * reads as 0.
     */
    private val orderNumber: Int get() = requireArguments().getInt("orderNumber")
    /**
     * A missing key and a stored null both read as null, which onViewCreated treats as a placed
     * order.
     */
    private val fromDebitCredit: Boolean? get() = requireArguments().getSerializable("fromDebitCredit") as Boolean?
    private val isTransactionSucceeded: Boolean? get() = requireArguments().getSerializable("isTransactionSucceeded") as Boolean?
    private var backButtonClick: BackButtonClickListener? = null
    /**
     * Scoped to this fragment by ViewModelProviders.of(this), so it lives as long as the fragment.
     */
    private var cartViewModel: CartFragmentViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_check_out_success, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartViewModel = ViewModelProviders.of(this)[CartFragmentViewModel::class.java]
        // A null flag, the constructor's default, takes the branch that shows the number at once
        // and clears the stored cart.
        if (fromDebitCredit == null) {
            val orderNumberText = resources.getString(R.string.order_number_info) + " " + orderNumber.toString()
            requireView().findViewById<TextView>(R.id.orderNumberTextView).text = orderNumberText
            requireView().findViewById<AppCompatButton>(R.id.done_btn).setOnClickListener {
                backButtonClick?.onBackButtonClick()
            }
            // The guest cart and quote id are deleted, then CartFragment is told the cart changed,
            // passing null.
            ActivityUtils.deleteGuestCart(requireContext())
            ActivityUtils.deleteQuoteId(requireContext())
            CartFragment.getInstance().sendCartUpdatedEvent(null)
        } else {
            // Only true counts as success; false and null both show the failure icon and heading.
            if(isTransactionSucceeded == true){
                requireView().findViewById<AppCompatImageView>(R.id.orderSuccessImageView).setImageResource(R.drawable.ic_success)
                requireView().findViewById<TextView>(R.id.orderNumberHeadingTextView).text = "Thank You!"
            }else{
                requireView().findViewById<AppCompatImageView>(R.id.orderSuccessImageView).setImageResource(R.drawable.fail)
                requireView().findViewById<TextView>(R.id.orderNumberHeadingTextView).text = "Transaction Failed!"
            }
            // Done leaves whatever the order status call answers, and offline.
            requireView().findViewById<AppCompatButton>(R.id.done_btn).setOnClickListener {
                backButtonClick?.onBackButtonClick()
            }
            // Offline, the heading still shows, but neither the order number nor the status is
            // filled in.
            if (AppUtils.isNetworkAvailable(requireContext())) {
                cartViewModel?.callOrderStatusResponse(orderNumber.toString())
                cartViewModel?.orderStatusResponse?.observe(viewLifecycleOwner, {response->
                    // A failed call posts null, shown as the refused one is.
                    if(response?.code == 0 ){
                        val orderNumberText = resources.getString(R.string.order_number_info) + " " + orderNumber.toString()
                        requireView().findViewById<TextView>(R.id.orderNumberTextView).text = orderNumberText
                        // The status is shown in its string form, so a missing model or status
                        // appears as "null".
                        val status = "Order Status : "+response.model?.status.toString()
                        requireView().findViewById<TextView>(R.id.orderUnderProcessTextView).text = status
                    }
                    else{
                        activity?.let { AppUtils.showSnackBar(it,"Something went wrong. Please, try later.") }
                    }
                })
            }
        }
        // Both analytics events fire for a placed order and a paid card transaction, not for a
        // failed one.
        if (fromDebitCredit == null || isTransactionSucceeded == true) {
            AppUtils.AppFlyerEvent(requireContext(),"Checkout Success"
                ,parameterHeading = "af_content_id",contentVal = "Success")
            AppUtils.FirebaseEvent(FireBaseEventTitles.AnalyticsEventPurchase.toString(), "Successful", null)
        }
    }
    /**
     * Implemented by the host; this fragment registers no Back callback, so Done is its only route
     * to the listener.
     */
    interface BackButtonClickListener {
        fun onBackButtonClick()
    }

}
