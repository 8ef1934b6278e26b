/*
 * Shows the payment methods the server offers for an order's shipping estimate, lets the shopper
 * pick one, shows the items, shipping and total cost for that choice, and places the order.
 * onViewCreated asks the view model for an estimate: as a signed-in user when a User is stored, or
 * as a guest otherwise. The observer turns the map model into Model, fills and pre-checks the
 * radio buttons, and installs a RadioGroup listener that keeps paymentMethodCode in step and
 * redraws the totals through calculateAndShowCost. The continue button builds a user or guest
 * checkout request from the stored EstimateShippingRequest, company and paymentMethodCode. Its
 * response opens either a success screen or a card web view as a child fragment, and both children
 * finish the host activity when their back listener fires.
 */
package com.ralsadex.pakistan.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.guest_check_out.AddressInformation
import com.ralsadex.pakistan.models.guest_check_out.BillingAddress
import com.ralsadex.pakistan.models.guest_check_out.GuestCheckOutRequest
import com.ralsadex.pakistan.models.guest_check_out.ShippingAddress
import com.ralsadex.pakistan.models.guest_check_out.UserAddressInformation
import com.ralsadex.pakistan.models.guest_check_out.UserCheckOutRequest
import com.ralsadex.pakistan.models.guest_check_out.UserCheckOutShippingAddress
import com.ralsadex.pakistan.models.login.User
import com.ralsadex.pakistan.models.shipment.EstimateShippingRequest
import com.ralsadex.pakistan.models.shipment.EstimateShippingResponse
import com.ralsadex.pakistan.models.shipment.Model
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view_models.PaymentMethodFragmentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The no-argument primary constructor is the one the framework uses to recreate the fragment, so
 * anything not kept in arguments must be rebuilt after a restore.
 */
class PaymentMethodFragment() : Fragment(), View.OnClickListener {

    /**
     * The order's data live in arguments, which a restored fragment gets back; the listener does
     * not, so after a restore it is null.
     */
    constructor(
        company: String,
        saveInAddressBook: String,
        estimateShippingRequest: EstimateShippingRequest,
        backButtonClick: BackButtonClickListener
    ) : this() {
        // A Bundle cannot hold the request object directly, so it is stored as Gson JSON and
        // parsed back lazily below; the three keys must match the getters that read them.
        arguments = Bundle().apply {
            putString("company", company)
            putString("saveInAddressBook", saveInAddressBook)
            putString("estimateShippingRequest", AppUtils.gson.toJson(estimateShippingRequest))
        }
        // Every caller of backButtonClick uses ?., so a missing listener turns back taps and
        // refused signed-in estimates into silent no-ops.
        this.backButtonClick = backButtonClick
    }

    /**
     * Read from arguments on every access; requireArguments() throws when no arguments were set,
     * and !! throws when the key is missing.
     */
    private val company: String get() = requireArguments().getString("company")!!
    private val saveInAddressBook: String get() = requireArguments().getString("saveInAddressBook")!!
    /**
     * Parsed once on first use and then reused by both estimate calls and both checkout requests;
     * all address fields sent at checkout come from this object's addressInformation.
     */
    private val estimateShippingRequest: EstimateShippingRequest by lazy {
        AppUtils.gson.fromJson(requireArguments().getString("estimateShippingRequest"), EstimateShippingRequest::class.java)
    }
    private var backButtonClick: BackButtonClickListener? = null

    /**
     * Assigned in onViewCreated; the click handlers and onDestroy depend on that having run first.
     */
    private lateinit var paymentMethodViewModel: PaymentMethodFragmentViewModel
    /**
     * Shown before each network call and hidden by the observers, by calculateAndShowCost's
     * main-thread block, or on the offline branches.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * The code sent as the payment method in both checkout requests, and the switch between
     * success screen and card web view. It stays "banktransfer" if continue is tapped before any
     * estimate arrives, and afterwards follows the checked radio button.
     */
    private var paymentMethodCode: String = "banktransfer"

    /**
     * Kept so the matching remove method can take the same instance out of childFragmentManager;
     * it is only read after the add method has set it.
     */
    private lateinit var checkOutSuccessFragment: CheckOutSuccessFragment
    /**
     * Same role as checkOutSuccessFragment, for the card payment web view.
     */
    private lateinit var creditDebitWebViewFragment: WebViewFragment

    /**
     * callback for back button click
     */
    interface BackButtonClickListener{
        fun onBackButtonClick()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates without attaching; all wiring happens in onViewCreated, where requireView() is
        // valid.
        val view = inflater.inflate(R.layout.fragment_payment_method, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run after the view exists, since it looks its layouts up through requireView().
        setAutoAnimateLayoutChanges()

        // Scoped to this fragment, so later lookups within this fragment's lifetime return the
        // same view model and LiveData.
        paymentMethodViewModel = ViewModelProviders.of(this)
            .get(PaymentMethodFragmentViewModel::class.java)

        loadingDialog = LoadingDialog(requireContext())

        // A stored User selects the signed-in estimate path with its session, and null falls back
        // to the guest path; continue repeats the same test.
        val user: User? = ActivityUtils.getUser(requireContext())
        if(user != null){
            callUserShipmentApis(user)
        }else{
            callGuestShipmentApis()
        }

        // Both buttons route to onClick, which switches on the view id.
        requireView().findViewById<ImageView>(R.id.back_btn)
            .setOnClickListener(this)

        requireView().findViewById<Button>(R.id.continue_btn)
            .setOnClickListener(this)

    }

    /**
     * Requests a guest shipping estimate and, when a map model arrives, fills the payment choices
     * and totals. The dialog is shown before the network check, so both branches hide it.
     */
    private fun callGuestShipmentApis() {
        loadingDialog.show()
        if(AppUtils.isNetworkAvailable(requireContext())){
            // The request is fired before observing. The observer is tied to viewLifecycleOwner,
            // so it is removed with the view, and as a LiveData observer it receives the latest
            // held value once active.
            paymentMethodViewModel.callEstimateShipping(estimateShippingRequest)
            paymentMethodViewModel.getEstimateShipping().observe(viewLifecycleOwner, Observer { response ->
                if(response?.model is LinkedTreeMap<*, *>){

                    // The model arrives as untyped Gson map data. It is serialised back to JSON
                    // and parsed as Model to get typed payment_methods and totals.
                    val json = AppUtils.gson.toJson(response.model)
                    val shippingObject: Model = AppUtils.gson.fromJson(
                        json,
                        object: TypeToken<Model> () {}.type
                    )

                    // find returns the first entry with that code, or null; a missing code leaves
                    // its button text empty and, below, skips its check step.
                    val bankPaymentMethod = shippingObject.payment_methods
                        .find { paymentMethod -> paymentMethod.code == "banktransfer" }

                    val cashOnDeliveryPaymentMethod = shippingObject.payment_methods
                        .find { paymentMethod -> paymentMethod.code == "cashondelivery" }

                    val baflCardOnlinePaymentMethod = shippingObject.payment_methods
                        .find { paymentMethod -> paymentMethod.code == "bafl_card" }

                    // Each button's label is the server's title for that method, or empty when the
                    // method is absent.
                    requireView()
                        .findViewById<RadioButton>(R.id.bankRadioButton)
                        .text = bankPaymentMethod?.title

                    requireView()
                        .findViewById<RadioButton>(R.id.cashRadioButton)
                        .text = cashOnDeliveryPaymentMethod?.title

                    requireView()
                        .findViewById<RadioButton>(R.id.baflCardRadioButton)
                        .text = baflCardOnlinePaymentMethod?.title

                    // Cash is checked first, then card and bank override it in turn, and checking
                    // a button in a RadioGroup unchecks the previous one. The final default
                    // therefore follows the order bank, then card, then cash. With methods
                    // [cashondelivery, bafl_card] the code ends as bafl_card with the card button
                    // checked; with no cash method the cash button is hidden and the code starts
                    // as banktransfer.
                    if(cashOnDeliveryPaymentMethod != null){
                        paymentMethodCode = "cashondelivery"
                        requireView().findViewById<RadioButton>(R.id.cashRadioButton).visibility = View.VISIBLE
                        requireView().findViewById<RadioButton>(R.id.cashRadioButton).isChecked = true
                    }else{
                        paymentMethodCode = "banktransfer"
                        requireView().findViewById<RadioButton>(R.id.cashRadioButton).visibility = View.GONE
                        requireView().findViewById<RadioButton>(R.id.cashRadioButton).isChecked = false
                    }

                    // Unlike cash, an absent card method does not change the button's visibility
                    // here, which stays as the layout set it.
                    if(baflCardOnlinePaymentMethod != null){
                        paymentMethodCode = "bafl_card"
                        requireView().findViewById<RadioButton>(R.id.baflCardRadioButton).visibility = View.VISIBLE
                        requireView().findViewById<RadioButton>(R.id.baflCardRadioButton).isChecked = true
                    }

                    if(bankPaymentMethod != null){
                        paymentMethodCode = "banktransfer"
                        requireView().findViewById<RadioButton>(R.id.bankRadioButton).visibility = View.VISIBLE
                        requireView().findViewById<RadioButton>(R.id.bankRadioButton).isChecked = true
                    }

                    // One listener on the group, whatever methods show, keeps paymentMethodCode on
                    // the checked button and fills the totals for it.
                    requireView().findViewById<RadioGroup>(R.id.bankAndCashRadioGroup).setOnCheckedChangeListener { radioGroup, checkedId ->
                            if (checkedId == R.id.bankRadioButton) {
                                // Bank transfer is the only choice that shows the deposit text,
                                // and the only one passed as true, which zeroes shipping in the
                                // totals.
                                paymentMethodCode = "banktransfer"
                                requireView().findViewById<TextView>(R.id.bankDepositInformation).visibility = View.VISIBLE
                                calculateAndShowCost(true, response)
                            } else if (checkedId == R.id.baflCardRadioButton) {
                                paymentMethodCode = "bafl_card"
                                requireView().findViewById<TextView>(R.id.bankDepositInformation).visibility = View.INVISIBLE
                                calculateAndShowCost(false, response)
                            } else {
                                // Any other id, including -1 when the group is cleared, counts as
                                // cash on delivery.
                                paymentMethodCode = "cashondelivery"
                                requireView().findViewById<TextView>(R.id.bankDepositInformation).visibility = View.INVISIBLE
                                calculateAndShowCost(false, response)
                            }
                    }
                    // The totals of the method checked by default, before any tap.
                    calculateAndShowCost(paymentMethodCode == "banktransfer", response)

                    // The deposit text is the bank method's title and instructions on two lines;
                    // without a bank method the view keeps its layout text.
                    if(bankPaymentMethod != null) {
                        requireView()
                            .findViewById<TextView>(R.id.bankDepositInformation).text =
                            bankPaymentMethod.title + "\n" + bankPaymentMethod.instructions
                    }

                    // The success path ends here, so the failure handling below runs only for a
                    // null response or a model that is not a map.
                    loadingDialog.hide()
                    return@Observer
                }
                loadingDialog.hide()
                // A null or refused guest response (no map model) shows a generic message and keeps
                // the user on this screen.
                activity?.let { activity->
                    AppUtils.showSnackBar(activity, "Something went wrong. Please try later.")
                }
            })
        }else{
            // Offline, no request is sent and nothing is observed; no retry is scheduled from
            // here.
            loadingDialog.hide()
            activity?.let{ activity->
                AppUtils.showSnackBar(activity, resources.getString(R.string.network_error))
            }
        }
    }

    /**
     * Rebuilds a typed Model from the response's map model and writes the items, shipping and
     * total texts, formatted by AppUtils.convertToCurrency. Nothing is written when the model is
     * null or when the subtotal or shipping segment is missing. Example: subtotal 1500 and
     * shipping 200 show the converted 200 as shipping and 1700 as total for cash or card, while
     * bank transfer shows "PKR  0" as shipping and 1500 as total.
     */
    private fun calculateAndShowCost(isBankRadioButtonChecked: Boolean, estimateShippingResponse: EstimateShippingResponse) {

        estimateShippingResponse.model?.let {
            // The cast throws if model is not a map; both callers reach here only after checking
            // that it is a LinkedTreeMap.
            val json = AppUtils.gson.toJson(it as Map<String, Any>)
            val shippingObject: Model = AppUtils.gson.fromJson(
                json,
                object: TypeToken<Model> () {}.type
            )

            // Segments are matched by code, so the order of total_segments does not matter.
            val subTotal = shippingObject.totals.total_segments
                .find { totalSegment -> totalSegment.code == "subtotal" }

            subTotal?.let { subTotalAmountObj ->
                val subTotalValueText = "PKR " + " " + AppUtils.convertToCurrency(subTotalAmountObj.value)

                val shippingObjectCost = shippingObject.totals.total_segments
                    .find { totalSegment -> totalSegment.code == "shipping" }

                shippingObjectCost?.let { shippingCostObj ->
                    var shippingCostText = "PKR " + " " + AppUtils.convertToCurrency(shippingCostObj.value)
                    // Kept as a number for the total sum; bank transfer reassigns it to the
                    // integer 0.
                    var shippingCostValue = shippingCostObj.value

                    // bank transfer orders are shown without shipping cost
                    if(isBankRadioButtonChecked){
                        shippingCostText = "PKR " + " " + 0
                        shippingCostValue = 0
                    }

                    // The view writes are posted to the main dispatcher and run after this method
                    // returns, not inside the observer or listener call. On this path the loading
                    // dialog is hidden only there.
                    GlobalScope.launch(Dispatchers.Main) {
                        requireView()
                            .findViewById<TextView>(R.id.shippingValueTextView)
                            .text = shippingCostText

                        requireView()
                            .findViewById<TextView>(R.id.itemsCostValueTextView)
                            .text = subTotalValueText

                        // The subtotal is widened to Double before the shipping value is added, so
                        // the sum is formatted from a Double.
                        val totalValueText = "PKR " + " " + AppUtils.convertToCurrency((subTotalAmountObj.value.toDouble() + shippingCostValue))

                        requireView()
                            .findViewById<TextView>(R.id.totalValueTextView)
                            .text = totalValueText

                        loadingDialog.hide()
                    }
                }
            }
        }
    }

    /**
     * Signed-in counterpart of callGuestShipmentApis: it sends the same request plus the user's
     * session and fills the choices and totals in the same way. On failure it differs: a list
     * model or a non-zero code shows the server's msg and sends the user back through
     * backButtonClick, while a null response does nothing and leaves the dialog showing. Offline
     * it only shows the network error, since the dialog is shown after the network check.
     */
    private fun callUserShipmentApis(user: User) {
        if(AppUtils.isNetworkAvailable(requireContext())){
            loadingDialog.show()
            paymentMethodViewModel.callUserEstimateShipping(estimateShippingRequest, user.session)

            paymentMethodViewModel.getUserEstimateShipping().observe(viewLifecycleOwner, Observer { response ->
                if(response != null){
                    // A list model is taken as an error payload even when code is 0; code 0 with a
                    // map model is the only case handled as success.
                    if(response.model is List<*> || response.code != 0){
                        loadingDialog.dismiss()
                        activity?.let { activity ->
                            AppUtils.showSnackBar(activity, response.msg.toString())
                        }
                        // With no listener, for example after a restore, the user stays here with
                        // the error message.
                        backButtonClick?.onBackButtonClick()
                    }else if(response.model is LinkedTreeMap<*, *>){

                        // The same map-to-Model round trip as on the guest path gives typed
                        // payment_methods and totals.
                        val json = AppUtils.gson.toJson(response.model)
                        val shippingObject: Model = AppUtils.gson.fromJson(
                            json,
                            object: TypeToken<Model> () {}.type
                        )

                        val bankPaymentMethod = shippingObject.payment_methods
                            .find { paymentMethod -> paymentMethod.code == "banktransfer" }

                        val cashOnDeliveryPaymentMethod = shippingObject.payment_methods
                            .find { paymentMethod -> paymentMethod.code == "cashondelivery" }

                        val baflCardOnlinePaymentMethod = shippingObject.payment_methods
                            ?.find { paymentMethod -> paymentMethod.code == "bafl_card" }

                        requireView()
                            .findViewById<RadioButton>(R.id.bankRadioButton)
                            .text = bankPaymentMethod?.title

                        requireView()
                            .findViewById<RadioButton>(R.id.cashRadioButton)
                            .text = cashOnDeliveryPaymentMethod?.title

                        requireView()
                            .findViewById<RadioButton>(R.id.baflCardRadioButton)
                            .text = baflCardOnlinePaymentMethod?.title

                        // Same default priority as the guest path: bank, then card, then cash.
                        if(cashOnDeliveryPaymentMethod != null){
                            paymentMethodCode = "cashondelivery"
                            requireView().findViewById<RadioButton>(R.id.cashRadioButton).visibility = View.VISIBLE
                            requireView().findViewById<RadioButton>(R.id.cashRadioButton).isChecked = true
                        }else{
                            paymentMethodCode = "banktransfer"
                            requireView().findViewById<RadioButton>(R.id.cashRadioButton).visibility = View.GONE
                            requireView().findViewById<RadioButton>(R.id.cashRadioButton).isChecked = false
                        }

                        if(baflCardOnlinePaymentMethod != null){
                            paymentMethodCode = "bafl_card"
                            requireView().findViewById<RadioButton>(R.id.baflCardRadioButton).visibility = View.VISIBLE
                            requireView().findViewById<RadioButton>(R.id.baflCardRadioButton).isChecked = true
                        }

                        if(bankPaymentMethod != null){
                            paymentMethodCode = "banktransfer"
                            requireView().findViewById<RadioButton>(R.id.bankRadioButton).visibility = View.VISIBLE
                            requireView().findViewById<RadioButton>(R.id.bankRadioButton).isChecked = true
                        }

                        // Set after the defaults above are checked, so those programmatic checks
                        // do not trigger it; the explicit calculateAndShowCost call below draws
                        // the first totals instead.
                        requireView().findViewById<RadioGroup>(R.id.bankAndCashRadioGroup).setOnCheckedChangeListener { radioGroup, checkedId ->
                                if (checkedId == R.id.bankRadioButton) {
                                    paymentMethodCode = "banktransfer"
                                    requireView().findViewById<TextView>(R.id.bankDepositInformation).visibility = View.VISIBLE
                                    calculateAndShowCost(true, response)
                                } else if (checkedId == R.id.baflCardRadioButton) {
                                    paymentMethodCode = "bafl_card"
                                    requireView().findViewById<TextView>(R.id.bankDepositInformation).visibility = View.INVISIBLE
                                    calculateAndShowCost(false, response)
                                } else {
                                    paymentMethodCode = "cashondelivery"
                                    requireView().findViewById<TextView>(R.id.bankDepositInformation).visibility = View.INVISIBLE
                                    calculateAndShowCost(false, response)
                                }
                        }
                        // True only when bank transfer won the default choice, matching what the
                        // listener passes for that button.
                        calculateAndShowCost(paymentMethodCode == "banktransfer", response)

                        if(bankPaymentMethod != null) {
                            requireView()
                                .findViewById<TextView>(R.id.bankDepositInformation).text =
                                bankPaymentMethod.title + "\n" + bankPaymentMethod.instructions
                        }

                        loadingDialog.hide()
                        loadingDialog.hide()
                    }
                }
            })
        }else{
            activity?.let{ activity->
                AppUtils.showSnackBar(activity, resources.getString(R.string.network_error))
            }
        }
    }

    /**
     * enable animated layout changes on payment method fragment view [R.layout.fragment_payment_method]
     */
    private fun setAutoAnimateLayoutChanges() {

        // LayoutTransition leaves CHANGING off by default; turning it on animates sibling moves
        // when the totals or deposit texts change size or visibility. Each layout must already
        // carry a LayoutTransition, normally from animateLayoutChanges in XML, or this dereference
        // fails.
        requireView().findViewById<ConstraintLayout>(R.id.paymentMethodMainConstraintLayout).layoutTransition.
            enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.itemsCostMainConstraintLayout).layoutTransition.
            enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.itemsCostInnerConstraintLayout).layoutTransition.
            enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.shippingMainConstraintLayout).layoutTransition.
            enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.shippingInnerConstraintLayout).layoutTransition.
            enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.totalMainConstraintLayout).layoutTransition.
            enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.totalInnerConstraintLayout).layoutTransition.
            enableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * add check out success fragment to layout
     */
    private fun addCheckOutSuccessFragment(
        orderNumber: Int
    ){

        // The continue button is hidden so a second order cannot be placed from beneath the child
        // screen; nothing shows it again, since leaving the child finishes the activity.
        requireView().findViewById<Button>(R.id.continue_btn).visibility = View.GONE

        val fragmentManager = childFragmentManager

        // The order number goes straight to the child, and the child's back callback comes here
        // rather than to this fragment's own listener.
        checkOutSuccessFragment = CheckOutSuccessFragment(
            orderNumber,
            backButtonClick = object : CheckOutSuccessFragment.BackButtonClickListener{
                /**
                 * on back button click listener for check out success fragments
                 */
                override fun onBackButtonClick() {
                    removeCheckOutSuccessFragment()
                }
            }
        )

        // Added, not replaced, into R.id.container of this fragment's view, so the payment screen
        // stays underneath; nothing is put on the back stack.
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .add(R.id.container, checkOutSuccessFragment)
            .commit()
    }

    /**
     * add credit/debit card web view fragment to layout
     */
    private fun addCreditDebitCardWebViewFragment(
        orderNumber: Int
    ){

        // Same pattern as the success screen, used for any method other than cash on delivery or
        // bank transfer.
        requireView().findViewById<Button>(R.id.continue_btn).visibility = View.GONE

        val fragmentManager = childFragmentManager

        creditDebitWebViewFragment = WebViewFragment(
            orderNumber = orderNumber,
            backButtonClick = object : WebViewFragment.BackButtonClickListener{
                override fun onBackButtonClick() {
                    removeCreditDebitCardWebViewFragment()
                }
            }
        )

        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .add(R.id.container, creditDebitWebViewFragment)
            .commit()
    }

    /**
     * remove fragment from layout
     */
    private fun removeCheckOutSuccessFragment(){

        // commitAllowingStateLoss lets the removal go ahead even after state is saved. The
        // activity is finished right after, so the user leaves the whole checkout rather than
        // returning to the method list.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .remove(checkOutSuccessFragment)
            .commitAllowingStateLoss()

        requireActivity().finish()
    }

    /**
     * remove fragment from layout
     */
    private fun removeCreditDebitCardWebViewFragment(){
        // Same exit as removeCheckOutSuccessFragment: the removal, then finishing the host
        // activity.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
            .remove(creditDebitWebViewFragment)
            .commitAllowingStateLoss()

        requireActivity().finish()
    }

    /**
     * Back defers to the host's listener. Continue places the order for the chosen
     * paymentMethodCode, as the signed-in user when a User is stored and as a guest otherwise.
     */
    override fun onClick(v: View?) {
        v?.let {
            when(it.id){

                R.id.back_btn -> {
                    backButtonClick?.onBackButtonClick()
                }

                R.id.continue_btn -> {

                    // Shown before the network check, so each offline branch hides it again before
                    // returning.
                    loadingDialog.show()
                    val user: User? = ActivityUtils.getUser(requireContext())
                    if(user != null){
                        if(AppUtils.isNetworkAvailable(requireContext())){

                            // Billing and shipping addresses both copy the estimate's
                            // shipping_address, with company from arguments and region_id turned
                            // into text; only the email argument comes from billing_address. The
                            // session goes with the call, and paymentMethodCode fills two
                            // positions.
                            paymentMethodViewModel.callUserCheckOut(
                                UserCheckOutRequest(
                                    UserAddressInformation(
                                        BillingAddress(
                                            estimateShippingRequest.addressInformation.shipping_address.city,
                                            company,
                                            estimateShippingRequest.addressInformation.shipping_address.country_id,
                                            estimateShippingRequest.addressInformation.shipping_address.email,
                                            estimateShippingRequest.addressInformation.shipping_address.firstname,
                                            estimateShippingRequest.addressInformation.shipping_address.lastname,
                                            estimateShippingRequest.addressInformation.shipping_address.postcode,
                                            estimateShippingRequest.addressInformation.shipping_address.region,
                                            estimateShippingRequest.addressInformation.shipping_address.region_code,
                                            estimateShippingRequest.addressInformation.shipping_address.region_id.toString(),
                                            estimateShippingRequest.addressInformation.shipping_address.street,
                                            estimateShippingRequest.addressInformation.shipping_address.telephone
                                        ),
                                        estimateShippingRequest.addressInformation.billing_address.email,
                                        UserCheckOutShippingAddress(
                                            estimateShippingRequest.addressInformation.shipping_address.city,
                                            company,
                                            estimateShippingRequest.addressInformation.shipping_address.country_id,
                                            estimateShippingRequest.addressInformation.shipping_address.email,
                                            estimateShippingRequest.addressInformation.shipping_address.firstname,
                                            estimateShippingRequest.addressInformation.shipping_address.lastname,
                                            estimateShippingRequest.addressInformation.shipping_address.postcode,
                                            estimateShippingRequest.addressInformation.shipping_address.region,
                                            saveInAddressBook,
                                            estimateShippingRequest.addressInformation.shipping_address.region_code,
                                            estimateShippingRequest.addressInformation.shipping_address.region_id.toString(),
                                            estimateShippingRequest.addressInformation.shipping_address.street,
                                            estimateShippingRequest.addressInformation.shipping_address.telephone
                                        ),
                                        paymentMethodCode,
                                        paymentMethodCode
                                    )
                                ), user.session
                            )

                            // Watches the guest checkout LiveData for this signed-in tap. A
                            // non-null response hides the dialog and opens the success screen for
                            // cash or bank, or the card web view otherwise, using model as the
                            // order number; the !! throws on a null model.
                            paymentMethodViewModel.getGuestCheckOut().observe(this, { response ->
                                if(response != null){

                                    loadingDialog.hide()
                                    Log.d("paymentMethod", paymentMethodCode)
                                    if(paymentMethodCode == "cashondelivery" || paymentMethodCode == "banktransfer") {
                                        addCheckOutSuccessFragment(response.model!!.toInt())
                                    }else{
                                        addCreditDebitCardWebViewFragment(response.model!!.toInt())
                                    }

                                    // Both events carry the chosen code, and the second also
                                    // carries the order number from model as text.
                                    AppUtils.AppFlyerEvent(requireContext(), "af_add_payment_info", "af_payment_info_available", paymentMethodCode)
                                    AppUtils.AppFlyerEvent(requireContext(), "af_initiated_checkout", "af_order_id", response.model.toString())
                                }
                            })

                        }else{
                            loadingDialog.hide()
                            activity?.let{ activity->
                                AppUtils.showSnackBar(activity, resources.getString(R.string.network_error))
                            }
                            return@let
                        }

                    }else{

                        if(AppUtils.isNetworkAvailable(requireContext())){
                            // The guest request copies the addresses the same way as the signed-in
                            // one, adds the stored quote id and sends no session. Its shipping
                            // address has no save-in-address-book field.
                            paymentMethodViewModel.callGuestCheckOut(
                                GuestCheckOutRequest(
                                    AddressInformation(
                                        BillingAddress(
                                            estimateShippingRequest.addressInformation.shipping_address.city,
                                            company,
                                            estimateShippingRequest.addressInformation.shipping_address.country_id,
                                            estimateShippingRequest.addressInformation.shipping_address.email,
                                            estimateShippingRequest.addressInformation.shipping_address.firstname,
                                            estimateShippingRequest.addressInformation.shipping_address.lastname,
                                            estimateShippingRequest.addressInformation.shipping_address.postcode,
                                            estimateShippingRequest.addressInformation.shipping_address.region,
                                            estimateShippingRequest.addressInformation.shipping_address.region_code,
                                            estimateShippingRequest.addressInformation.shipping_address.region_id.toString(),
                                            estimateShippingRequest.addressInformation.shipping_address.street,
                                            estimateShippingRequest.addressInformation.shipping_address.telephone
                                        ),
                                        estimateShippingRequest.addressInformation.billing_address.email,
                                        ActivityUtils.getQuoteId(requireContext()),
                                        ShippingAddress(
                                            estimateShippingRequest.addressInformation.shipping_address.city,
                                            company,
                                            estimateShippingRequest.addressInformation.shipping_address.country_id,
                                            estimateShippingRequest.addressInformation.shipping_address.email,
                                            estimateShippingRequest.addressInformation.shipping_address.firstname,
                                            estimateShippingRequest.addressInformation.shipping_address.lastname,
                                            estimateShippingRequest.addressInformation.shipping_address.postcode,
                                            estimateShippingRequest.addressInformation.shipping_address.region,
                                            estimateShippingRequest.addressInformation.shipping_address.region_code,
                                            estimateShippingRequest.addressInformation.shipping_address.region_id.toString(),
                                            estimateShippingRequest.addressInformation.shipping_address.street,
                                            estimateShippingRequest.addressInformation.shipping_address.telephone
                                        ),
                                        paymentMethodCode,
                                        paymentMethodCode
                                    )
                                )
                            )
                        }else{
                            loadingDialog.hide()
                            activity?.let{ activity->
                                AppUtils.showSnackBar(activity, resources.getString(R.string.network_error))
                            }
                            return@let
                        }

                    }

                    // These observers use the fragment itself as lifecycle owner, so they stay
                    // registered until the fragment is destroyed and not just until its view is.
                    // Each watches the LiveData of this tap's call; an offline tap returned above.
                    paymentMethodViewModel.getGuestCheckOut().observe(this, { response ->
                        if(response != null){

                            // A response with a null model still hides the dialog and logs, but
                            // opens no child screen; the events below then record "null" as the
                            // order id.
                            loadingDialog.hide()
                            Log.d("paymentMethod", paymentMethodCode)
                            // Cash on delivery and bank transfer go straight to the success screen
                            // with the order number; the only other code set here, bafl_card,
                            // opens the card web view.
                            if(paymentMethodCode == "cashondelivery" || paymentMethodCode == "banktransfer") {
                                response.model?.let {
                                    addCheckOutSuccessFragment(it.toInt())
                                }
                            }else{
                                response.model?.let {
                                    addCreditDebitCardWebViewFragment(it.toInt())
                                }
                            }

                            AppUtils.AppFlyerEvent(requireContext(), "af_add_payment_info", "af_payment_info_available", paymentMethodCode)
                            AppUtils.AppFlyerEvent(requireContext(), "af_initiated_checkout", "af_order_id", response.model.toString())
                        }
                    })

                    // Observes the signed-in checkout result and handles it the same way as the
                    // guest observer above.
                    paymentMethodViewModel.getUserCheckOut().observe(this, { response ->
                        if(response != null){

                            loadingDialog.hide()
                            Log.d("paymentMethod", paymentMethodCode)
                            if(paymentMethodCode == "cashondelivery" || paymentMethodCode == "banktransfer") {
                                response.model?.let {
                                    addCheckOutSuccessFragment(it.toInt())
                                }
                            }else{
                                response.model?.let {
                                    addCreditDebitCardWebViewFragment(it.toInt())
                                }
                            }

                            AppUtils.AppFlyerEvent(requireContext(), "af_add_payment_info", "af_payment_info_available", paymentMethodCode)
                            AppUtils.AppFlyerEvent(requireContext(), "af_initiated_checkout", "af_order_id", response.model.toString())
                        }
                    })
                }

            }
        }
    }

    /**
     * Runs when the fragment itself is destroyed, after its view. It calls the view model's
     * destroy first, which requires onViewCreated to have assigned the view model.
     */
    override fun onDestroy() {
        paymentMethodViewModel.destroy()
        super.onDestroy()
    }
}
