/*
 * Shows the shopping cart for either a signed-in user or a guest, loading it through
 * CartFragmentViewModel and listing it in a swipeable list backed by CartListAdapter. Most actions
 * pick their path by whether ActivityUtils.getUser returns a user: signed-in requests carry that
 * user's session, and guest requests carry the quote id stored through ActivityUtils. The
 * adapter's data model is the working copy of the cart: view-model replies replace it, quantity
 * and delete replies edit it in place, and each edit recomputes the total text. Loads and deletes
 * go through sendCartUpdatedEvent, which switches between the list and the empty-cart views and
 * broadcasts the line count locally. initViews, run from onCreateView, wires the listeners, starts
 * the first load and registers the checkout receiver that onDestroy unregisters; saveUserCart
 * copies a guest cart into the user's cart and then reloads it.
 */
package com.ralsadex.pakistan.fragment

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.adapter.CartListAdapter
import com.ralsadex.pakistan.models.add_to_guest_cart.AddToCartResponse
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.models.guest_cart.GuestCartResponse
import com.ralsadex.pakistan.models.guest_cart.Item
import com.ralsadex.pakistan.models.guest_cart.ItemX
import com.ralsadex.pakistan.models.guest_cart.Model
import com.ralsadex.pakistan.models.login.User
import com.ralsadex.pakistan.models.user_cart.UserCartResponse
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view.CheckOutActivity
import com.ralsadex.pakistan.view.ProductDetailActivity
import com.ralsadex.pakistan.view.SignInActivity
import com.ralsadex.pakistan.view_models.CartFragmentViewModel
import com.ralsadex.pakistan.view_models.ProductDetailViewModel
import com.tsuryo.swipeablerv.SwipeLeftRightCallback
import com.tsuryo.swipeablerv.SwipeableRecyclerView
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject
import android.content.BroadcastReceiver

/**
 * Implementing ProductDetailActivity.CartEvents supplies onItemAddedIntoCart, through which a
 * caller asks this fragment to reload the cart after an item has been added.
 */
class CartFragment : Fragment(), ProductDetailActivity.CartEvents {

    companion object {
        /**
         * One shared fragment is created when the companion initializes, and every call of
         * getInstance returns that same object.
         */
        private val instance: CartFragment = CartFragment()

        /**
         * Callers that reach the cart through getInstance share the fields, adapter and view
         * models held by that one object.
         */
        @JvmStatic
        fun getInstance(): CartFragment = instance
    }

    /**
     * This is assigned in onQuantityChanged, getGuestCart and deleteItemFromGuestCart before it
     * is read. Reading it before any of those have run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var quoteId: String
    private var loadingDialog: LoadingDialog? = null
    /**
     * Running sum of the items ticked in the list, each counted as its price truncated to a whole
     * number times its quantity. It starts at 0 and is only changed by the item click and deselect
     * callbacks.
     */
    private var selectedItemsCost = 0
    /**
     * Set in initViews and scoped to this fragment. Every request method reads it through a null
     * check or a local copy, so nothing is sent before initViews has run.
     */
    private var cartViewModel: CartFragmentViewModel? = null
    /**
     * Only saveUserCart uses it, to send one add-to-user-cart request per copied guest item.
     */
    private var productDetailViewModel: ProductDetailViewModel? = null
    private var userCart: UserCartResponse? = null
    /**
     * Latest guest cart accepted by the initViews observer or by getGuestCart; saveUserCart reads
     * its items as the list to copy into the user cart.
     */
    private var guestCart: GuestCartResponse? = null
    /**
     * Enabled by the item-click callback while selectedItemsCost is non-zero; its click handler
     * starts sign-in or checkout.
     */
    private var checkoutBtn: Button? = null
    /**
     * When this is checked and nobody is signed in, the checkout button opens sign-in instead of
     * checkout.
     */
    private var loginCheckOutRadioButton: RadioButton? = null
    private var checkout_method_tv: TextView? = null
    private var checkOutMethodRadioGroup: RadioGroup? = null
    /**
     * Starts with an all-null Model in initViews; its data is then replaced by setDataSet on each
     * cart load and edited in place by quantity and delete replies.
     */
    var adapter: CartListAdapter? = null
    private var totalCostTv: TextView? = null
    private var isSelected = false
    private var newGuestCart: AddToCartResponse? = null


    /**
     * The caller chooses the path with isUserCart instead of this fragment checking the stored
     * user. The product is passed through so that its discounted price, if any, can override the
     * matching cart line's price.
     */
    override fun onItemAddedIntoCart(
        quoteId: String,
        isUserCart: Boolean,
        featureProduct: FeatureProduct
    ) {
        if (isUserCart) {
            getUserCart(featureProduct)
        } else {
            getGuestCart(quoteId, featureProduct)
        }
    }


    /**
     * Registered with LocalBroadcastManager in initViews for the action successful_checkout_event
     * and unregistered in onDestroy. Passing null makes sendCartUpdatedEvent report 0 items and
     * show the empty-cart views.
     */
    private val checkoutDoneReciever: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // refresh the cart state after a completed checkout
            sendCartUpdatedEvent(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_cart, container, false)
        // initViews looks its views up on the freshly inflated view; requireView only starts
        // working after this method returns, which is why the later callbacks can use it.
        initViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in onViewCreated because it looks its containers up through requireView, which is
        // only available once onCreateView has returned.
        setAutoAnimateLayoutChanges()
    }

    private fun setAutoAnimateLayoutChanges() {
        // Each of these five containers must already carry a LayoutTransition from the layout; a
        // null one throws NullPointerException here. CHANGING adds animation for children whose
        // bounds move while the layout changes.
        requireView().findViewById<NestedScrollView>(R.id.mainNestedScrollView).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.parent_layout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.cartFragmentToolBarConstraintLayout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.checkOutMethodConstraintLayout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.checkOutConstraintLayout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    private fun initViews(view: View) {
        // Callbacks from CartListAdapter; each one that sends a request reads the stored user and
        // quote id again at call time.
        val adapterListener = object : CartListAdapter.ItemClickListener {
            override fun onItemSelected(item: Item) {


                TODO("not implemented")
            }

            override fun onQuantityChanged(position: Int, itemsNo: Int) {
                // Shown here and hidden by the quantity response observer, or offline, or
                // dismissed straight away when no quote id is stored.
                loadingDialog = LoadingDialog(requireContext())
                loadingDialog?.show()
                // An empty stored quote id means no cart exists yet, so the request is skipped and
                // the dialog dismissed in the else branch.
                quoteId = ActivityUtils.getQuoteId(requireContext())
                val user = ActivityUtils.getUser(requireContext())
                // With no quote id there is nothing to update; otherwise the body needs qty,
                // quote_id, sku and item_id for the row at position.
                if (quoteId != "") {
                    val viewModel = cartViewModel
                    if (viewModel != null) {
                        val jsonObject = JSONObject()
                        jsonObject.put("qty", itemsNo)


                        //get items from cart
                        val cartItems: MutableList<ItemX>? = adapter?.data?.items
                        if (cartItems != null) {

                            // A signed-in user's quote id comes from the cart row itself, while a
                            // guest uses the stored one; if the adapter has no items, the body
                            // carries only qty.
                            if (user != null) { // get quote id from user cart
                                jsonObject.put("quote_id", cartItems[position].quote_id)
                            } else { // get quote id from guest cart
                                jsonObject.put("quote_id", quoteId)
                            }
                            // position must index the adapter's current items; the user and guest
                            // helpers write the reply back to the same position.
                            jsonObject.put("sku", cartItems[position].sku)
                            jsonObject.put("item_id", cartItems[position].item_id)
                        }


                        // The user path also needs the session as a token; both helpers hide
                        // loadingDialog when the reply arrives or when offline.
                        if (user != null) {
                            addOrSubtractItemInUserCart(
                                user.session,
                                viewModel,
                                jsonObject,
                                itemsNo,
                                position
                            )
                        } else {
                            addOrSubtractItemInGuestCart(
                                viewModel,
                                jsonObject,
                                itemsNo,
                                position
                            )
                        }

                    }
                } else { // if quote id not fetched yet
                    loadingDialog!!.dismiss()
                }
            }

            // Adds to or subtracts from selectedItemsCost by the truncated price times the given
            // quantity. For example, a price of 1499.5 with quantity 2 adds 1499 * 2 = 2998. Both
            // branches of the inner check give the same sum, because 0 plus the product equals the
            // product.
            override fun onItemClick(item: Item, isSelected: Boolean, quantity: Int) {

                if (isSelected) {
                    // The dialog shown below is hidden again in the same pass, since the total is
                    // computed locally without any request.
                    if (selectedItemsCost != 0) {
                        selectedItemsCost += ((item.price.toFloat().toInt()) * quantity)
                    } else {
                        selectedItemsCost = (item.price.toFloat().toInt()) * quantity
                    }

                    loadingDialog = LoadingDialog(requireContext())
                    loadingDialog?.show()
                    checkoutBtn?.isEnabled = true
                    totalCostTv?.text = selectedItemsCost.toString()
                    loadingDialog?.hide()
                } else {
                    // Deselecting subtracts with the quantity passed in, so a total of 2998 drops
                    // back to 0 when that same item at quantity 2 is unticked.
                    selectedItemsCost -= ((item.price.toFloat().toInt()) * quantity)
                    // Still enabled while another selected item is left.
                    checkoutBtn?.isEnabled = selectedItemsCost != 0
                    totalCostTv?.text = selectedItemsCost.toString()
                }

            }

            // Unlike onItemClick, this uses the item's own qty field and leaves the checkout
            // button's state as it is.
            override fun onItemDeSelected(item: Item) {
                selectedItemsCost -= ((item.price.toFloat().toInt()) * item.qty.toFloat().toInt())
                totalCostTv?.text = selectedItemsCost.toString()
            }

            // Same routing as a left swipe: the user path deletes with the session token, the
            // guest path with the stored quote id.
            override fun onItemDeleted(position: Int) {
                val user = ActivityUtils.getUser(requireContext())
                if (user != null) {
                    deleteItemFromUserCart(user.session, position)
                } else {
                    deleteItemFromGuestCart(position)
                }
            }
        }

        // The adapter starts with an all-null Model so the list can be bound before any reply
        // arrives; setDataSet replaces it once a cart loads.
        adapter = CartListAdapter(requireContext(), Model(null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null), adapterListener)

        totalCostTv = view.findViewById(R.id.total_cost_tv)
        checkout_method_tv = view.findViewById(R.id.checkout_method_tv)
        checkOutMethodRadioGroup = view.findViewById(R.id.checkOutMethodRadioGroup)
        val cartRecyclerView = view.findViewById<SwipeableRecyclerView>(R.id.recyclerView)
        // Rows are stacked vertically; setHasFixedSize tells the list that changes to its contents
        // do not change its own size.
        cartRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        cartRecyclerView.setHasFixedSize(true)
        // The total stays blank until a cart reply fills it in.
        totalCostTv!!.text = ""

        // Signed-in users skip the choice of checkout method, so its label and radio group are
        // removed from the layout.
        if (ActivityUtils.getUser(requireContext()) != null) {
            checkout_method_tv?.visibility = GONE
            checkOutMethodRadioGroup?.visibility = GONE
        }

        // initialize viewModel
        cartViewModel = ViewModelProviders.of(this).get(CartFragmentViewModel::class.java)
        // Both view models are keyed to this fragment through ViewModelProviders.of(this), so they
        // outlive this view and its recreations while the fragment object exists.
        productDetailViewModel = ViewModelProviders.of(this).get(ProductDetailViewModel::class.java)

        val currentUser = ActivityUtils.getUser(requireContext())
        cartRecyclerView.adapter = adapter
        // Signed-in path: request the cart with the session, then observe the reply for as long as
        // this view lives.
        if (currentUser != null) {
            if (AppUtils.isNetworkAvailable(requireContext())) {
                cartViewModel?.callGetUserCartAPI(currentUser.session)
                // A null reply or a reply without a model changes nothing on screen.
                cartViewModel?.loggedInUserCartResponse?.observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        userCart = it

                        // cart found
                        val cart = it.model
                        if (cart != null) {
                            adapter!!.setDataSet(cart)
                            totalCostTv!!.text = getTotalPrice(cart)

                            val cartItems: MutableList<ItemX>? = cart.items
                            // Only a non-empty cart stores its first line's quote_id as the saved
                            // quote id and broadcasts its count; an empty user cart leaves the
                            // empty state to the layout.
                            if (cartItems != null && cartItems.size > 0) {

                                val item: ItemX = cartItems[0]
                                ActivityUtils.saveQuoteId(requireContext(), item.quote_id)
                                // update cart counter
                                sendCartUpdatedEvent(cart)
                            }
                        }
                    }
                })
            } else {
                if (activity != null) {
                    AppUtils.showSnackBar(
                        activity!!,
                        resources.getString(R.string.network_error)
                    )
                }
            }
        } else {
            // get saved quote id
            if (ActivityUtils.getQuoteId(requireContext()) != "") {
                // Guest path: with no saved quote id no request is made, and the list stays in
                // whatever state the layout defines.
                if (AppUtils.isNetworkAvailable(requireContext())) {
                    cartViewModel?.setGuestCart(ActivityUtils.getQuoteId(requireContext()))
                    // The reply is kept only when its model has a non-null id; it is then shown,
                    // stored through ActivityUtils.saveGuestCart and broadcast.
                    cartViewModel?.guestCart?.observe(viewLifecycleOwner, Observer {
                        // cart found
                        val cart: Model? = it.model
                        if (cart != null && cart.id != null) {


                            guestCart = it
                            adapter!!.setDataSet(cart)
                            totalCostTv!!.text = getTotalPrice(
                                cart
                            )
                            ActivityUtils.saveGuestCart(requireContext(), it)
                            // update cart counter
                            sendCartUpdatedEvent(cart)
                        }
                    })
                } else {
                    if (activity != null) {
                        AppUtils.showSnackBar(
                            activity!!,
                            resources.getString(R.string.network_error)
                        )
                    }
                }
            }
        }

        checkoutBtn = view.findViewById(R.id.checkout_btn)
        loginCheckOutRadioButton = view.findViewById(R.id.loginCheckOutRadioButton)
        // With the login radio button checked and nobody signed in, sign-in opens and checkout
        // does not. If the radio button is missing from the layout, a click does nothing.
        checkoutBtn!!.setOnClickListener {
            val radioButton = loginCheckOutRadioButton
            if (radioButton != null) {
                if (radioButton.isChecked) {
                    if (ActivityUtils.getUser(requireContext()) == null) {
                        ActivityUtils.launchActivity(
                            requireContext(),
                            SignInActivity::class.java,
                            false
                        )
                        return@setOnClickListener
                    }
                }
                if (adapter != null) {
                    val bundle = Bundle()
                    // CheckOutActivity gets the whole cart's formatted total under items_cost_key,
                    // not selectedItemsCost.
                    bundle.putString("items_cost_key", getTotalPrice(adapter!!.data))
                    ActivityUtils.launchActivity(
                        requireContext(),
                        CheckOutActivity::class.java,
                        false,
                        bundle
                    )
                }

            }
        }

        /** handle swipes */
        cartRecyclerView.setListener(object : SwipeLeftRightCallback.Listener {
            // A left swipe deletes the row at that position through the same user or guest path as
            // onItemDeleted.
            override fun onSwipedLeft(position: Int) {
                val user = ActivityUtils.getUser(requireContext())
                if (user != null) {
                    deleteItemFromUserCart(user.session, position)
                } else {
                    deleteItemFromGuestCart(position)
                }
            }

            // Right swipes are left without any action.
            override fun onSwipedRight(position: Int) {
            }
        })
        // Runs before any observer above can fire, because LiveData only delivers to an owner that
        // has reached STARTED, and the view lifecycle has not reached it during onCreateView.
        totalCostTv!!.text = ""

        // Broad cast manage
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                checkoutDoneReciever,
                IntentFilter("successful_checkout_event")
            )


        // Reports that the cart screen was viewed through AppUtils.AppFlyerEvent, passing
        // af_content_view as the event, af_content_id as the key and Cart Screen as its value.
        AppUtils.AppFlyerEvent(
                requireContext(),
                "af_content_view",
                "af_content_id",
                "Cart Screen"
        )

    }

    /**
     * Copies the current guest cart into the signed-in user's cart by sending one add request per
     * item with its qty and sku, then reloads the user cart. The checkout-method section is hidden
     * first, because signed-in users do not choose one. With no guest cart, no items or an empty
     * list, nothing is copied and the user cart loads straight away.
     */
    fun saveUserCart(user: User) {
        requireView().findViewById<ConstraintLayout>(R.id.checkOutMethodConstraintLayout).visibility = View.GONE
        val guestCart: GuestCartResponse? = this.guestCart
        var copying = false
        if (guestCart != null) {
            val cart: Model? = guestCart.model
            if (cart != null) {

                val cartItems: MutableList<ItemX>? = cart.items
                if (cartItems != null) {

                    // Offline, no adds are sent and copying stays false, so getUserCart still runs
                    // below and shows its own network snackbar.
                    if (AppUtils.isNetworkAvailable(requireContext())) {
                        var counter: Int = 0;
                        // copying is true only when at least one add request will be sent; it
                        // keeps the direct getUserCart call below from running.
                        copying = cartItems.isNotEmpty()
                        cartItems.forEach {

                            // make add/store item request params
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put("qty", it.qty)
                                jsonObject.put("sku", it.sku)
                                loadingDialog?.show()
                                productDetailViewModel?.callAddToUserCartAPI(jsonObject, user.session)

                                // Each pass observes its own call's LiveData, owned by the
                                // fragment rather than its view.
                                productDetailViewModel?.getAddToUserCartResponse()?.observe(this, Observer {

                                    if (it != null) {

                                        // counter is shared by all the observers registered in
                                        // this loop and counts replies. With 3 items, the replies
                                        // compare 0, 1 and 2 against 2, so only the third one
                                        // hides the dialog and reloads the user cart.
                                        if (counter++ == cartItems.size - 1) {
                                            loadingDialog?.hide()
                                            getUserCart(null)
                                        }

                                    }
                                })

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }


                        }
                    } else {
                        if (activity != null) {
                            AppUtils.showSnackBar(
                                activity!!,
                                resources.getString(R.string.network_error)
                            )
                        }
                    }

                }
            }
        }

        // Adds sent above load the user's cart once the last one has replied.
        if (copying) return
        // Reached with nothing to copy, or while offline.
        getUserCart(null)
    }

    private fun updateRecyclerViewPositionConstraints(cartRecyclerView: SwipeableRecyclerView) {
        // The width matches constraints, and the height wraps. Fresh LayoutParams carry no
        // constraints.
        cartRecyclerView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, WRAP_CONTENT)
        val set = ConstraintSet()
        set.clone(requireView().findViewById<ConstraintLayout>(R.id.parent_layout))
        set.connect(R.id.recyclerView, ConstraintSet.TOP, R.id.hr1, ConstraintSet.BOTTOM)

        set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.parent_layout))
    }


    /**
     * Rebuilds the list's constraints: fresh layout params carry none, so the clone of the live
     * layout has no constraints for the list. The set then pins its start and end to the parent
     * and its top below hr1 before it is applied. The bottom is left free, and the height wraps
     * its content.
     */
    private fun revertRecyclerViewPositionConstraints(cartRecyclerView: SwipeableRecyclerView) {
        cartRecyclerView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, WRAP_CONTENT)
        val set = ConstraintSet()
        set.clone(requireView().findViewById<ConstraintLayout>(R.id.parent_layout))
        set.connect(R.id.recyclerView, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(R.id.recyclerView, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(R.id.recyclerView, ConstraintSet.TOP, R.id.hr1, ConstraintSet.BOTTOM)

        set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.parent_layout))
    }


    /**
     * Stores the quote id, asks the view model for that guest cart and observes the reply with the
     * fragment itself as owner. Each reply shows the cart, broadcasts its count, rebinds the
     * adapter, stores the reply and sets the total. The list's constraints are reset at once,
     * without waiting for the reply.
     */
    private fun getGuestCart(quoteId: String, featureProduct: FeatureProduct?) {
        this.quoteId = quoteId
        cartViewModel?.setGuestCart(quoteId)
        cartViewModel?.guestCart?.observe(this, Observer {
            makeCartVisible()
            val cartItem: ItemX?
            //FOR UPDATING THE PRICE OF A DISCOUNTED ITEM
            if (featureProduct != null && featureProduct.isOnDiscount == true) {
                // Only the first line whose name equals the product's name gets discPrice as its
                // price, and only when discPrice is non-null. This runs before setDataSet, so the
                // total below uses the discounted price.
                cartItem =
                    it.model?.items?.find {
                        it.name == featureProduct.name
                    }
                if (cartItem != null) {
                    featureProduct.discPrice?.let { cartItem.price = (it) }
                }

            }
            val cart = it.model
            if (cart != null) {
                adapter?.setDataSet(cart)

                sendCartUpdatedEvent(cart)
                // The adapter is set again and a full refresh requested, so the list redraws with
                // the replaced data set.
                val cartRecyclerView = requireView().findViewById<SwipeableRecyclerView>(R.id.recyclerView)
                cartRecyclerView.adapter = adapter
                adapter?.notifyDataSetChanged()
                ActivityUtils.saveGuestCart(requireContext(), it)
                guestCart = it
                requireView().findViewById<TextView>(R.id.total_cost_tv).text =
                    getTotalPrice(
                        cart
                    )

            }
        })


        // findViewById returns null when the list is not in this view; the constraint reset then
        // runs only if it is found.
        if (requireView().findViewById<SwipeableRecyclerView>(R.id.recyclerView) != null) {
            val recyclerView = requireView().findViewById<SwipeableRecyclerView>(R.id.recyclerView)
            revertRecyclerViewPositionConstraints(recyclerView)
        }

    }

    /**
     * Loads the signed-in user's cart with the session token. Offline, or with no stored user,
     * nothing is requested, and only the offline case shows a snackbar.
     */
    private fun getUserCart(featureProduct: FeatureProduct?) {
        if (AppUtils.isNetworkAvailable(requireContext())) {
            val user = ActivityUtils.getUser(requireContext())
            if (user != null) {
                cartViewModel?.callGetUserCartAPI(user.session)
                // The first setDataSet and total run before the discount override below. The
                // second setDataSet and total then show the discounted price.
                cartViewModel?.loggedInUserCartResponse?.observe(this, Observer {
                    if (it != null) {
                        val cart: Model? = it.model
                        if (cart != null) {
                            adapter!!.setDataSet(cart)
                            totalCostTv!!.text = getTotalPrice(cart)
                            sendCartUpdatedEvent(cart)
                            makeCartVisible()

                            val cartItems: MutableList<ItemX>? = cart.items
                            if (cartItems != null && cartItems.size > 0) {

                                // The first line's quote_id becomes the saved quote id that
                                // onQuantityChanged and deleteItemFromGuestCart read.
                                val item: ItemX = cartItems[0]
                                ActivityUtils.saveQuoteId(requireContext(), item.quote_id)
                            }

                            val cartItem: ItemX?
                            //FOR UPDATING THE PRICE OF A DISCOUNTED ITEM
                            if (featureProduct != null && featureProduct.isOnDiscount == true) {
                                // Edits the price inside the reply's model, which is the same
                                // object passed to setDataSet below as cart.
                                cartItem =
                                    it.model?.items?.find {
                                        it.name == featureProduct.name
                                    }
                                if (cartItem != null) {
                                    featureProduct.discPrice?.let {
                                        cartItem.price = (it)

                                    }
                                }


                            }


                            adapter?.setDataSet(cart)
                            sendCartUpdatedEvent(cart)
                            val cartRecyclerView =
                                requireView().findViewById<SwipeableRecyclerView>(R.id.recyclerView)
                            cartRecyclerView.adapter = adapter
                            adapter?.notifyDataSetChanged()
                            requireView().findViewById<TextView>(R.id.total_cost_tv).text =
                                getTotalPrice(cart)
                            val recyclerView =
                                requireView().findViewById<SwipeableRecyclerView>(R.id.recyclerView)
                            // Resets the list's constraints after every successful load, as
                            // getGuestCart does.
                            revertRecyclerViewPositionConstraints(recyclerView)
                        }

                    }
                })
            }

        } else {
            if (activity != null) {
                AppUtils.showSnackBar(
                    activity!!,
                    resources.getString(R.string.network_error)
                )
            }
        }
    }


    /**
     * Shows the list and checkout bar and hides the three empty-cart views; makeCartHidden does
     * the reverse.
     */
    private fun makeCartVisible() {

        requireView().findViewById<SwipeableRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.checkOutConstraintLayout).visibility =
            View.VISIBLE
        // Only guests see the checkout-method section.
        if (ActivityUtils.getUser(requireContext()) != null) {
            requireView().findViewById<ConstraintLayout>(R.id.checkOutMethodConstraintLayout).visibility = GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.checkOutMethodConstraintLayout).visibility = View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.emptyCartImageView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.emptyCartHeadingTextView).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.emptyCartInfoTextView).visibility = View.GONE
    }

    private fun makeCartHidden() {

        // These lookups use safe calls, so a view missing from the layout is skipped instead of
        // throwing.
        requireView().findViewById<ImageView>(R.id.emptyCartImageView)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.emptyCartHeadingTextView)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.emptyCartInfoTextView)?.visibility =
            View.VISIBLE

        requireView().findViewById<SwipeableRecyclerView>(R.id.recyclerView)?.visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.checkOutMethodConstraintLayout)
            ?.visibility =
            View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.checkOutConstraintLayout)?.visibility =
            View.GONE
    }

    /**
     * Sums price times qty over every line, where price is parsed from text after removing commas.
     * For example, lines "1,499.00" with qty 2 and "250" with qty 1 give 2998.0 + 250.0 = 3248.0.
     * A price that is still not a number throws NumberFormatException, and no items give 0.0.
     */
    private fun getTotalPrice(cart: Model): String {
        val cartItems: MutableList<ItemX>? = cart.items
        var totalCost = 0.0
        if (cartItems != null) {
            for (item: ItemX in cartItems) {

                val price: Double = item.price.replace(",", "").toDouble()

                totalCost += price * item.qty;
            }
        }
        // Two spaces follow PKR; the number's format comes from AppUtils.convertToCurrency.
        return "PKR  " + AppUtils.convertToCurrency(totalCost)
    }


    /**
     * Counts cart lines, not quantities: two lines with qty 3 and 1 count as 2. A null cart or
     * null item list counts as 0.
     */
    fun sendCartUpdatedEvent(cart: Model?) {
        val numberofCartItems: Int
        val cartItems: MutableList<ItemX>?
        if (cart != null) {
            cartItems = cart.items
            var items = 0
            if (cartItems != null) {
                items = cartItems.size
            }
            numberofCartItems = items
        } else {
            numberofCartItems = 0
        }

        // Any line shows the list and checkout bar; 0 lines show the empty-cart views.
        if (numberofCartItems > 0) {
            makeCartVisible()
        } else {
            makeCartHidden()
        }


        // makeCartVisible may have just shown the checkout-method section, so it is hidden again
        // for a signed-in user.
        if(ActivityUtils.getUser(requireContext()) !=null){
            requireView().findViewById<ConstraintLayout>(R.id.checkOutMethodConstraintLayout).visibility = GONE
        }

        Log.d("sender", "cart_updated_event");
        // Listeners receive the count under "com.ralsadex.guest_cart". A null cart sends 0.
        val intent = Intent("cart_updated_event")
        intent.putExtra("com.ralsadex.guest_cart", numberofCartItems)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    /**
     * Undoes the registration made in initViews. That registration runs again each time the view
     * is created, but only the fragment's destruction unregisters it.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
            checkoutDoneReciever
        )
    }

    /**
     * Deletes the line at position from the guest cart using the stored quote id. Without a stored
     * quote id, adapter, view model or network, no request is sent; only the offline case shows a
     * snackbar. position must index the adapter's items, since the item id is read from that row
     * before the request.
     */
    private fun deleteItemFromGuestCart(position: Int) {

        quoteId = ActivityUtils.getQuoteId(requireContext())
        if (ActivityUtils.getQuoteId(requireContext()) != "") {
            val cartAdapter = adapter
            if (cartAdapter != null) {
                val viewModel = cartViewModel
                if (viewModel != null) {
                    if (AppUtils.isNetworkAvailable(requireContext())) {
                        // call delete item from guest cart endpoint
                        viewModel.deleteItemFromGuestCart(
                            quoteId,
                            cartAdapter.data.items!![position].item_id
                        )

                        // keeps the same position from being removed twice
                        var removedPosition = -1;
                        // This observer is not removed. removedPosition belongs to this call only, so
                        // every delete call gets its own guard.
                        viewModel.deleteItemFromGuestCartResponse.observe(
                            viewLifecycleOwner,
                            Observer { it ->

                                if (it != null && removedPosition!=position) {
                                    // The line is removed locally only when the reply's code is 0
                                    // and its model flag is true.
                                    if (it.code == 0) {

                                        if (it.model) {
                                            // on successful item delete
                                            try {
                                                removedPosition = position
                                                // The removal is guarded by the try, so a position
                                                // that no longer exists is logged instead of
                                                // crashing.
                                                cartAdapter.data.items?.removeAt(position)

                                                cartAdapter.notifyItemRemoved(position);
                                                cartAdapter.notifyDataSetChanged();
                                                // The edited data set is stored as a new guest cart
                                                // reply with code 0 and an empty message, replacing
                                                // the stored one.
                                                ActivityUtils.saveGuestCart(
                                                    requireActivity(),
                                                    GuestCartResponse(0, cartAdapter.data, "")
                                                )
                                                requireView().findViewById<TextView>(R.id.total_cost_tv).text =
                                                    getTotalPrice(cartAdapter.data)
                                                sendCartUpdatedEvent(cartAdapter.data);
                                            } catch (exception: IndexOutOfBoundsException) {
                                                exception.printStackTrace();
                                            }
                                        }
                                    }
                                }

                            })
                    } else {
                        if (activity != null) {
                            AppUtils.showSnackBar(
                                activity!!,
                                resources.getString(R.string.network_error)
                            )
                        }
                    }
                }


            }

        }
    }

    /**
     * Deletes the line at position from the signed-in user's cart, using the session as the token.
     * It follows the same steps as deleteItemFromGuestCart but needs no quote id.
     */
    private fun deleteItemFromUserCart(token: String, position: Int) {
        // remove item from cart

        val cartAdapter = adapter
        if (cartAdapter != null) {
            val viewModel = cartViewModel
            if (viewModel != null) {
                // Offline, nothing is sent and a snackbar is shown.
                if (AppUtils.isNetworkAvailable(requireContext())) {
                    // call delete item from user cart endpoint
                    viewModel.deleteItemFromUserCart(
                        token,
                        cartAdapter.data.items!![position].item_id
                    )

                    // keeps the same position from being removed twice
                    var removedPosition = -1;
                    // Observed for the life of this view; the removedPosition guard below stops
                    // one call's observer from removing its row again on a later reply.
                    viewModel.deleteItemFromUserCartResponse.observe(
                        viewLifecycleOwner,
                        Observer { it ->

                            if (it != null && removedPosition!=position) {
                                // Only code 0 with a true model counts as a successful delete.
                                if (it.code == 0) {

                                    if (it.model) {
                                        // on successful item delete
                                        try {
                                            // Set before the removal, so a repeated reply for this
                                            // call is ignored even if the removal below throws.
                                            removedPosition = position
                                            cartAdapter.data.items?.removeAt(position)



                                            cartAdapter.notifyItemRemoved(position);
                                            cartAdapter.notifyDataSetChanged();
                                            ActivityUtils.saveGuestCart(
                                                requireActivity(),
                                                GuestCartResponse(0, cartAdapter.data, "")
                                            )
                                            requireView().findViewById<TextView>(R.id.total_cost_tv).text =
                                                getTotalPrice(cartAdapter.data)
                                            sendCartUpdatedEvent(cartAdapter.data);
                                        } catch (exception: IndexOutOfBoundsException) {
                                            exception.printStackTrace();
                                        }
                                    }
                                }
                            }

                        })
                } else {
                    if (activity != null) {
                        AppUtils.showSnackBar(
                            activity!!,
                            resources.getString(R.string.network_error)
                        )
                    }
                }
            }


        }
    }


    /**
     * Sends the quantity change for a guest cart, then applies the reply's stock check to the row
     * at position. The observer removes every observer of this view on that LiveData after its
     * first reply, so each change starts with a fresh one.
     */
    private fun addOrSubtractItemInGuestCart(
        cartViewModel: CartFragmentViewModel,
        jsonObject: JSONObject,
        itemsNo: Int,
        position: Int
    ) {
        if (AppUtils.isNetworkAvailable(requireContext())) {
            // The request body is the qty, quote_id, sku and item_id object built in
            // onQuantityChanged.
            cartViewModel.setAddOrSubtractItemQuantityGuestCart(jsonObject)
            cartViewModel.addOrSubtractItemQuantityGuestCart.observe(
                viewLifecycleOwner,
                {
                    val response = it.model
                    if (response != null) {
                        // The new quantity is accepted only when the item is in stock and itemsNo
                        // is at most stock_level.
                        if (response.stockInfo.in_stock && itemsNo <= response.stockInfo.stock_level) {
                            if (adapter != null) {
                                adapter!!.data.items!![position].qty = itemsNo
                                adapter!!.notifyItemChanged(position)
                                requireView().findViewById<TextView>(R.id.total_cost_tv).text =
                                    getTotalPrice(adapter!!.data)

                                // Clears any earlier out-of-stock mark on this row.
                                adapter!!.data.items!![position].outOfStock = false
                            }

                        } else {
                            if (activity != null)
                                AppUtils.showSnackBar(
                                    activity!!,
                                    "Out of stock"
                                )
                            if (adapter != null) {
                                adapter!!.data.items!![position].outOfStock = true
                                // On refusal the row is marked out of stock and shown one below
                                // the requested count: asking for 4 when stock_level is 3 shows 3.
                                // The total text is left as it was.
                                adapter!!.data.items!![position].qty = (itemsNo - 1)
                                adapter!!.notifyItemChanged(position)
                            }
                        }
                    }
                    // Hidden whether or not the reply had a model.
                    loadingDialog?.hide()
                    // stop observing to avoid repeated callbacks
                    cartViewModel.addOrSubtractItemQuantityGuestCart.removeObservers(
                        viewLifecycleOwner
                    )
                })
        } else if (activity != null) {
            loadingDialog?.hide()
            AppUtils.showSnackBar(
                activity!!,
                resources.getString(R.string.network_error)
            )
        }
    }

    /**
     * Same flow as addOrSubtractItemInGuestCart for a signed-in user, sent with the session token.
     * Here the accepted update is wrapped so that a stale position is logged instead of crashing.
     */
    private fun addOrSubtractItemInUserCart(
        token: String, cartViewModel: CartFragmentViewModel,
        jsonObject: JSONObject,
        itemsNo: Int,
        position: Int
    ) {
        if (AppUtils.isNetworkAvailable(requireContext())) {
            // The body built in onQuantityChanged carries the row's own quote_id for signed-in
            // users.
            cartViewModel.callAddOrSubtractItemQuantityUserCart(token, jsonObject)
            cartViewModel.addOrSubtractItemQuantityUserCartReponse.observe(
                viewLifecycleOwner,
                {
                    val response = it.model
                    if (response != null) {
                        // Same stock rule as the guest path: in stock and itemsNo no higher than
                        // stock_level.
                        if (response.stockInfo.in_stock && itemsNo <= response.stockInfo.stock_level) {
                            if (adapter != null) {

                                // The row may have been deleted while the request was pending; an
                                // index out of range then lands in the catch.
                                try {
                                    adapter!!.data.items!![position].qty = itemsNo
                                    adapter!!.notifyItemChanged(position)
                                    requireView().findViewById<TextView>(R.id.total_cost_tv).text =
                                        getTotalPrice(adapter!!.data)


                                    adapter!!.data.items!![position].outOfStock = false
                                } catch (exception: IndexOutOfBoundsException) {
                                    exception.printStackTrace();
                                }


                            }

                        } else {
                            if (activity != null)
                                AppUtils.showSnackBar(
                                    activity!!,
                                    "Out of stock"
                                )
                            if (adapter != null) {
                                adapter!!.data.items!![position].outOfStock = true
                                // The row shows one below the refused count; this branch has no
                                // try, unlike the accepted branch.
                                adapter!!.data.items!![position].qty = (itemsNo - 1)
                                adapter!!.notifyItemChanged(position)
                            }
                        }
                    }
                    // The dialog is hidden and the observers removed after the first reply, as in
                    // the guest path.
                    loadingDialog?.hide()
                    // stop observing to avoid repeated callbacks
                    cartViewModel.addOrSubtractItemQuantityUserCartReponse.removeObservers(
                        viewLifecycleOwner
                    )
                })
        } else if (activity != null) {
            loadingDialog?.hide()
            AppUtils.showSnackBar(
                activity!!,
                resources.getString(R.string.network_error)
            )
        }
    }
}
