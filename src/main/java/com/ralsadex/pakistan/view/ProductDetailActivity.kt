/*
 * Shows one product passed in through the launching intent and adds it to either a signed-in
 * user's cart or a guest cart through ProductDetailViewModel. onCreate reads the product, decides
 * which sections to show (variants, discount, labels, images, technical details) and wires the
 * add-to-cart button. A click branches on whether ActivityUtils returns a user, then on whether a
 * stored guest cart exists; guest adds end in addItemToCart with a quote id. Variant taps reach
 * updateSelectedVariant through the OnClickListener, which stores variation_sku for the next add.
 * The loading dialog shown at start is dismissed once the technical description is built or found
 * absent, and a successful add notifies CartFragment, logs an AppsFlyer event and closes the
 * screen after a short delay.
 */
package com.ralsadex.pakistan.view

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.adapter.ProductFeaturesAdapter
import com.ralsadex.pakistan.adapter.ProductImagesAdapter
import com.ralsadex.pakistan.adapter.ProductTechnicalDescriptionAdapter
import com.ralsadex.pakistan.adapter.ProductVariantsAdapter
import com.ralsadex.pakistan.fragment.CartFragment
import com.ralsadex.pakistan.models.add_to_guest_cart.AddToCartResponse
import com.ralsadex.pakistan.models.feature_products.FeatureProduct
import com.ralsadex.pakistan.models.feature_products.VariationDetails
import com.ralsadex.pakistan.models.feature_products.VariationValues
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view_models.ProductDetailViewModel

import kotlinx.android.synthetic.main.activity_product_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class ProductDetailActivity : AppCompatActivity() {

    /**
     * SKU of the variant last found selected, set only by updateSelectedVariant. While it is
     * empty, products with variations get a "Please select" snackbar instead of a cart request.
     */
    var variation_sku = ""
    /**
     * Assigned from the intent extra at the start of onCreate; every other method reads it, so
     * none of them may run before that assignment.
     */
    private lateinit var mProduct: FeatureProduct
    private lateinit var productDetailViewModel: ProductDetailViewModel
    /**
     * True while the short description is limited to three lines; the expand/collapse handler
     * flips it after each toggle.
     */
    private var isCollapsed: Boolean = true
    private lateinit var mParentLayout: ConstraintLayout
    /**
     * Guest cart id, assigned only in the guest branches right before addItemToCart; reading it on
     * any other path before a guest add would throw for an uninitialised lateinit.
     */
    private lateinit var quoteId: String

    /**
     * Shared by onCreate, the user-cart observer and addItemToCart; it is shown at start and again
     * before each cart request, and hidden or dismissed when a reply or a missing section ends the
     * wait.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * The add paths call a method of this shape on CartFragment: the user path passes the session
     * with true, the guest path passes the quote id with false.
     */
    interface CartEvents {
        fun onItemAddedIntoCart(quoteId: String, isUserCart: Boolean, featureProduct: FeatureProduct)
    }

    /**
     * Handed to ProductVariantsAdapter so a variant tap can call back into the activity; the
     * callback carries no data, and updateSelectedVariant reads the selected flags itself.
     */
    interface OnClickListener {
        fun onClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        // Casting a null extra to the non-null FeatureProduct type throws, so this screen needs
        // the product extra to be present and serializable.
        mProduct = intent?.getSerializableExtra("com.ralsadex.product.extras") as FeatureProduct

        loadingDialog = LoadingDialog(this)
        // Shown before any view is filled; the technical-description step near the end of onCreate
        // is the point that dismisses it on every branch.
        loadingDialog.show()

        product_name_tv.text = mProduct.name
        back_btn.setOnClickListener { finish() }
        productDetailViewModel = ViewModelProviders.of(this).get(ProductDetailViewModel::class.java)
        // Only the first variation group is used anywhere here: its name titles the section, its
        // values fill the chips, and updateSelectedVariant scans only that group.
        var variationsList: List<VariationDetails>? = mProduct.variationDetails
        if (!variationsList.isNullOrEmpty()) {
            variants_title_text_view.text = mProduct.variationDetails?.get(0)?.name
            mProduct.variationDetails?.get(0)?.values?.let {
                setProductVariants(it)
            }
        } else {
            // Without variations the whole variants block is hidden, and stock is checked once
            // below instead of per variant.
            variants_title_text_view.visibility = View.GONE
            variants_recycler_view.visibility = View.GONE
            variants_top_divider.visibility = View.GONE
        }

        val isOnDiscount = mProduct.isOnDiscount
        val discountTxtView = product_discount_price_text_view
        val discountPercentageTxtView = discount_percentage_tv

        // The label shows only when its string form is non-empty and not the literal "false";
        // null, "" and "false" all hide specification_tv.
        if (mProduct.labels != null) {
            if (mProduct.labels.toString().isNotEmpty() && mProduct.labels.toString() != "false") {
                specification_tv.text = mProduct.labels.toString()
                specification_tv.visibility = View.VISIBLE
            } else {
                specification_tv.visibility = View.GONE
            }
        } else {
            specification_tv.visibility = View.GONE
        }


        // The !! throws if isOnDiscount is null. For example, discPrice 4500 and discPercentage 10
        // give "PKR 4500" and "-10%", and the regular price is struck through; setProductPrice
        // fills that regular price text later.
        if (isOnDiscount!!) {
            discountPercentageTxtView.visibility = View.VISIBLE
            discountTxtView.visibility = View.VISIBLE
            val discountedPrice = "PKR " + mProduct.discPrice
            product_price_text_view.paintFlags = product_price_text_view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            discountPercentageTxtView.text = "-" + mProduct.discPercentage + "%"
            discountTxtView.text = discountedPrice
        } else {
            discountPercentageTxtView.visibility = View.GONE
            discountTxtView.visibility = View.GONE
        }

        mParentLayout = mParent_layout
        // Stock gating here applies only to products without variations. A null inStock counts as
        // in stock, and then stockLevel must be non-null for the !!; a level of 0 or less disables
        // the button just as inStock false does.
        if (variationsList.isNullOrEmpty()) {
            if (mProduct.inStock != false) {
                if (mProduct.stockLevel!! <= 0) {
                    add_to_cart_btn.isEnabled = false
                    add_to_cart_btn.background = ContextCompat.getDrawable(this, R.drawable.click_btn_disabled)
                    add_to_cart_btn.text = "Out of Stock"
                }
            } else {
                add_to_cart_btn.isEnabled = false
                add_to_cart_btn.background = ContextCompat.getDrawable(this, R.drawable.click_btn_disabled)
                add_to_cart_btn.text = "Out of Stock"
            }
        }

        // A click takes one of three routes: open the external link, add to the signed-in user's
        // cart, or add to a guest cart.
        add_to_cart_btn.setOnClickListener {
            val buttonText = add_to_cart_btn.text
            // The button only carries that text when setProductLabel copied the label onto it for
            // an external product; the link opens with ACTION_VIEW and nothing is added. A null
            // externalLink makes the click do nothing.
            if (buttonText.contains("Daraz Exclusive", true)) {
                mProduct.externalLink?.let { link ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(link)
                    startActivity(intent)
                }
            } else {
                // Disabled while the request runs so repeated taps do not add the item twice. It
                // is re-enabled when the request can't be sent or fails, or the server answers with
                // a non-zero code.
                add_to_cart_btn.isEnabled = false
                // A stored user means the server-side user cart, keyed by the session; otherwise
                // the guest flow below runs.
                val user = ActivityUtils.getUser(this@ProductDetailActivity)
                if (user != null) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("qty", 1)
                        if (variationsList.isNullOrEmpty()) {
                            jsonObject.put("sku", mProduct.sku)
                        } else {
                            // With variations, the chosen variant's SKU is sent instead of the
                            // product SKU. No request goes out until a chip has been selected.
                            if (variation_sku.isNotEmpty() && variation_sku.length > 0) {
                                jsonObject.put("sku", variation_sku)
                            } else {
                                AppUtils.showSnackBar(this@ProductDetailActivity, "Please select ${variationsList?.get(0)?.name}!")
                                return@setOnClickListener
                            }
                        }

                        // The reply comes back through a LiveData on the view model. A null value
                        // is ignored, so the dialog stays up until a non-null reply arrives, and
                        // only code 0 counts as success.
                        loadingDialog.show()
                        productDetailViewModel.callAddToUserCartAPI(jsonObject, user.session)
                        productDetailViewModel.getAddToUserCartResponse().observe(this@ProductDetailActivity,
                            Observer { cartResponse: AddToCartResponse? ->
                                if (cartResponse != null) {
                                    loadingDialog.hide()
                                    if (cartResponse.code == 0) {
                                        val cartFragment = CartFragment.getInstance()
                                        cartFragment.onItemAddedIntoCart(user.session, true, mProduct)
                                        AppUtils.showSnackBar(this@ProductDetailActivity, "Added to cart.")
                                        AppUtils.AppFlyerEvent(this@ProductDetailActivity, "af_add_to_cart", "af_customer_user_id", "Sign In")
                                        val eventValue: MutableMap<String, Any> = HashMap()
                                        eventValue.put("af_content_id", mProduct.sku.toString())
                                        eventValue.put("af_revenue", mProduct.finalPriceWithTax.toString())
                                        AppsFlyerLib.getInstance().logEvent(this@ProductDetailActivity, "af_add_to_cart", eventValue)

                                        // Finishes after 2000 ms on the main thread, which leaves
                                        // the "Added to cart." snackbar on screen for that long.
                                        GlobalScope.launch(Dispatchers.Main) {
                                            delay(2000)
                                            finish()
                                        }
                                    } else {
                                        AppUtils.showSnackBar(this@ProductDetailActivity, "Something went wrong. Please, try later.")
                                        add_to_cart_btn.isEnabled = true
                                        productDetailViewModel.clearCart()
                                    }
                                }
                            })
                    } catch (e: JSONException) {
                        // A JSON failure is only printed; no request is sent and no message is
                        // shown.
                        e.printStackTrace()
                    }
                } else {
                    // A stored guest cart with an items list means a quote id already exists
                    // locally; it is read and saved back before adding. Without one, a new quote
                    // id is requested from the server below.
                    val guestCart = ActivityUtils.getGuestCart(applicationContext)
                    if (guestCart != null && guestCart.model?.items != null) {
                        if (variationsList.isNullOrEmpty()) {
                            // run on a null SKU does nothing, so a product without a SKU is never
                            // added through this branch.
                            mProduct.sku?.run {
                                quoteId = ActivityUtils.getQuoteId(applicationContext)
                                ActivityUtils.saveQuoteId(applicationContext, quoteId)
                                addItemToCart(1, mProduct.sku!!, quoteId)
                            }
                        } else {
                            quoteId = ActivityUtils.getQuoteId(applicationContext)
                            ActivityUtils.saveQuoteId(applicationContext, quoteId)
                            if (variation_sku.isNotEmpty() && variation_sku.length > 0) {
                                addItemToCart(1, variation_sku, quoteId)
                            } else {
                                AppUtils.showSnackBar(this@ProductDetailActivity, "Please select ${variationsList?.get(0)?.name}!")
                                return@setOnClickListener
                            }
                        }

                    } else {
                        // A fresh quote id is requested only with a network; its reply is
                        // observed, saved with ActivityUtils.saveQuoteId, and then used for the
                        // add.
                        if (AppUtils.isNetworkAvailable(this@ProductDetailActivity)) {
                            productDetailViewModel.setQuoteId()
                            productDetailViewModel.getQuoteId().observe(this@ProductDetailActivity, { id ->
                                // A failed request (null) or a reply without an id leaves no cart to add to.
                                if (id?.model == null) {
                                    AppUtils.showSnackBar(this@ProductDetailActivity, "Something went wrong. Please, try later.")
                                    add_to_cart_btn.isEnabled = true
                                    return@observe
                                }

                                if (variationsList.isNullOrEmpty()) {
                                    mProduct.sku?.run {
                                        id.model?.let {
                                            // quoteId becomes whatever model holds, in its string
                                            // form; the null check above means model is set here.
                                            quoteId = id.model.toString()
                                        }
                                        ActivityUtils.saveQuoteId(applicationContext, quoteId)
                                        addItemToCart(1, mProduct.sku!!, quoteId)
                                    }
                                } else {
                                    id.model?.let {
                                        quoteId = id.model.toString()
                                    }
                                    ActivityUtils.saveQuoteId(applicationContext, quoteId)
                                    if (variation_sku.isNotEmpty() && variation_sku.length > 0) {
                                        addItemToCart(1, variation_sku, quoteId)
                                    } else {
                                        AppUtils.showSnackBar(this@ProductDetailActivity, "Please select ${variationsList?.get(0)?.name}!")
                                        return@observe
                                    }
                                }

                            })
                        } else {
                            AppUtils.showSnackBar(this@ProductDetailActivity, getResources().getString(R.string.network_error))
                            add_to_cart_btn.isEnabled = true
                        }
                    }
                }
            }
        }

        // A non-null gallery, even an empty one, selects the pager. Otherwise the single image is
        // used, and if imageUrl is also null both views keep their layout defaults.
        if (mProduct.mediaGallery != null) {
            product_image_view.visibility = View.INVISIBLE
            product_images_container.visibility = View.VISIBLE
            setTopImageViewPager(mProduct)
        } else {
            val productImageUrl = mProduct.imageUrl
            if (productImageUrl != null) {
                product_image_view.visibility = View.VISIBLE
                product_images_container.visibility = View.INVISIBLE
                setProductImage(productImageUrl)
            }
        }

        // Simple products show price; products with variations start from finalPriceWithTax until
        // a variant selection replaces it with that variant's price.
        if (variationsList.isNullOrEmpty()) {
            val productPrice = mProduct.price
            if (productPrice != null) {
                setProductPrice(productPrice)

            }
        } else {
            val productPrice = mProduct.finalPriceWithTax
            if (productPrice != null) {
                setProductPrice(productPrice)

            }
        }

        val productName = mProduct.name
        if (productName != null) {
            setProductName(productName)
        }

        val description = mProduct.shortDescription
        if (description != null) {
            setProductShortDescription(description)
        }

        // Unlike the check above, an empty label string still reaches setProductLabel here; only
        // null and "false" skip it.
        if (mProduct.labels != null) {
            if (mProduct.labels.toString() != "false") {
                setProductLabel(mProduct.labels.toString())
            }
        }

        val productFeatures = mProduct.features
        if (productFeatures != null) {
            setProductFeatures(productFeatures)
        }

        // Technical details are built only when the extras' string form is longer than five
        // characters; every other case dismisses the loading dialog right here.
        val productDetails = mProduct.extras
        if (productDetails != null) {
            if (productDetails.toString().length > 5) {
                setProductTechnicalDescription(productDetails)
            } else {
                loadingDialog.dismiss()
            }
        } else {
            loadingDialog.dismiss()
        }

        // Both lists start scrolled to their first item.
        features_recycler_view.smoothScrollToPosition(0)
        variants_recycler_view.smoothScrollToPosition(0)

        // Switches the description between three lines and unlimited lines, flips the button text
        // to match, then installs a 600 ms CHANGING transition on the parent layout.
        expand_collapse_btn.setOnClickListener {
            if (isCollapsed) {
                product_short_description_text_view.setMaxLines(Integer.MAX_VALUE)
                expand_collapse_btn.setText("See Less");
            } else {
                product_short_description_text_view.setMaxLines(3)
                expand_collapse_btn.setText("See More");
            }
            isCollapsed = !isCollapsed
            applyLayoutTransition()

        }

    }

    /**
     * "Coming soon", matched case-insensitively, hides the add button and the price. Otherwise,
     * when isExternal contains "1", the button shows the label text, is enabled and the price is
     * hidden; that button text is what the click handler checks to choose the external-link route.
     */
    private fun setProductLabel(productLabel: String) {
        productLabelTextView.text = productLabel

        if (productLabel.contains("Coming soon", true)) {
            add_to_cart_btn.visibility = View.GONE
        } else {
            mProduct.isExternal?.let { value ->
                if (value.contains("1", true)) {
                    add_to_cart_btn.visibility = View.VISIBLE
                    add_to_cart_btn.text = productLabel
                    add_to_cart_btn.background = ContextCompat.getDrawable(this, R.drawable.click_btn)
                    add_to_cart_btn.isEnabled = true
                    product_price_text_view.visibility = View.GONE
                }
            }
        }

        // The price is hidden for "Coming soon" whether or not the external branch ran.
        if (productLabel.contains("Coming soon", true)) {
            product_price_text_view.visibility = View.GONE
        }
    }

    /**
     * Guest-cart add. It sends qty, quote_id and sku through the view model and observes the guest
     * reply. Code 0 notifies CartFragment, logs the AppsFlyer event and finishes after 1000 ms.
     * Code 70 only dismisses the dialog, without a message. Any other code shows an error and
     * re-enables the button, and a null reply is ignored.
     */
    private fun addItemToCart(productQuantity: Int, productSku: String, quoteId: String) {
        Log.d("sku", productSku)
        if (AppUtils.isNetworkAvailable(this@ProductDetailActivity)) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("qty", productQuantity)
                jsonObject.put("quote_id", quoteId)
                jsonObject.put("sku", productSku)
                productDetailViewModel.callAddToGuestCartAPI(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
                if (loadingDialog.isShowing)
                    loadingDialog.dismiss()
            }

            loadingDialog.show()
            productDetailViewModel.getAddToGuestCartResponse()
                .observe(this@ProductDetailActivity, { cartResponse: AddToCartResponse? ->
                    if (cartResponse != null) {
                        if (cartResponse.code != 70) {
                            loadingDialog.dismiss()
                            if (cartResponse.code == 0) {
                                val cartFragment = CartFragment.getInstance()
                                cartFragment.onItemAddedIntoCart(quoteId, false, mProduct)
                                AppUtils.showSnackBar(this@ProductDetailActivity, "Added to cart.")
                                val eventValue: MutableMap<String, Any> = HashMap()
                                eventValue.put("af_content_id", mProduct.sku.toString())
                                eventValue.put("af_revenue", mProduct.finalPriceWithTax.toString())
                                AppsFlyerLib.getInstance().logEvent(this, "af_add_to_cart", eventValue)

                                GlobalScope.launch(Dispatchers.Main) {
                                    delay(1000)
                                    finish()
                                }
                            } else {
                                AppUtils.showSnackBar(this@ProductDetailActivity, "Something went wrong. Please, try later.")
                                add_to_cart_btn.isEnabled = true
                                productDetailViewModel.clearCart()
                            }
                        } else if (cartResponse.code == 70) {
                            loadingDialog.dismiss()
                        }
                    }
                })


        } else {
            AppUtils.showSnackBar(this@ProductDetailActivity, getResources().getString(R.string.network_error))
            add_to_cart_btn.isEnabled = true
        }
    }

    /**
     * The cast throws ClassCastException unless extras is a LinkedHashMap. The map is turned into
     * JSON with Gson, ordered with getSortedTechnicalFeatures, and each top-level key becomes one
     * inflated section with a title and a list of name/value rows. Each section value must be a
     * JSON array, or getJSONArray throws.
     */
    private fun setProductTechnicalDescription(productDetails: Any) {
        if ((productDetails as java.util.LinkedHashMap<*, *>).size > 0) {

            val containerView = ArrayList<View>()
            val gson = Gson()
            val jsonString = gson.toJson(productDetails)
            val jsonObject = JSONObject(jsonString)
            val sortedList = getSortedTechnicalFeatures(jsonObject)
            // Sections not covered by the preferred order are appended after the sorted ones
            val remainingItems = jsonObject.keys()
            while (remainingItems.hasNext()) {
                val key = remainingItems.next()
                if (!sortedList.has(key)) {
                    sortedList.put(key, jsonObject.get(key))
                }
            }



            // Keys come from the ordered copy and values from the original object; both hold the
            // same entries, so only the order differs.
            val technicalDescription = sortedList.keys()
            while (technicalDescription.hasNext()) {
                val view: View = LayoutInflater.from(this).inflate(R.layout.products_description_layout, null, false)
                val sectionTitle = view.findViewById<TextView>(R.id.productDescriptionTitleTextView)
                val recyclerView = view.findViewById<RecyclerView>(R.id.productDescriptionRecyclerView)
                recyclerView.layoutManager = LinearLayoutManager(this)
                val key = technicalDescription.next().toString()
                val array = jsonObject.getJSONArray(key)
                // All objects in a section's array are merged into one map. A key repeated across
                // objects keeps the last value, and HashMap does not keep insertion order, so row
                // order is not the order of the source.
                val hashmap: HashMap<String, String> = HashMap()
                for (i in 0 until array.length()) {
                    val featureObject = array.optJSONObject(i)

                    val featureObjectKeys = featureObject.keys()
                    while (featureObjectKeys.hasNext()) {
                        val nestedKey = featureObjectKeys.next().toString()
                        if (featureObject.getString(nestedKey) != null || featureObject.getString(nestedKey).length > 0) {
                            hashmap.put(nestedKey, featureObject.getString(nestedKey))
                        }
                    }
                }

                // The title is set only when at least one row has a value; a section with none is
                // still added, with the layout's default title.
                if (removeEmptyFields(hashmap.toList()).size > 0) {
                    sectionTitle.text = key
                }

                recyclerView.adapter = ProductTechnicalDescriptionAdapter(applicationContext, removeEmptyFields(hashmap.toList()))
                containerView.add(view)
            }
            // Old sections are cleared first, so running this again replaces them instead of
            // appending.
            productDetailsMainLinearLayout.removeAllViews()
            for (containerElement in containerView) {
                productDetailsMainLinearLayout.addView(containerElement)
            }
            loadingDialog.dismiss()

        } else loadingDialog.dismiss()
    }


    /**
     * Keeps only pairs whose value is non-empty, in order. For example, [("Color","Black"),
     * ("Weight","")] becomes [("Color","Black")]; a value of only spaces is kept.
     */
    private fun removeEmptyFields(toList: List<Pair<String, String>>): List<Pair<String, String>> {
        val newList = ArrayList<Pair<String, String>>()
        for (index in 0 until toList.size) {
            if (toList[index].second.length > 0) {
                newList.add(toList[index])
            }
        }
        return newList
    }

    /**
     * Features scroll sideways in one row; the adapter gets the list of maps unchanged.
     */
    private fun setProductFeatures(productFeatures: List<Map<String, String>>) {
        val horizontalLayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        val adapter = ProductFeaturesAdapter(applicationContext, productFeatures)
        features_recycler_view.layoutManager = horizontalLayoutManager
        features_recycler_view.adapter = adapter
        features_recycler_view.smoothScrollToPosition(0)
    }

    /**
     * A null list leaves the adapter null, so the recycler shows nothing. Each chip tap calls
     * updateSelectedVariant through the listener.
     */
    private fun setProductVariants(variantsDetails: List<VariationValues>?) {
        val horizontalLayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)

        val adapter = variantsDetails?.let {
            ProductVariantsAdapter(applicationContext, it, object : OnClickListener {
                override fun onClick() {
                    updateSelectedVariant()
                }
            })
        }
        variants_recycler_view.layoutManager = horizontalLayoutManager
        variants_recycler_view.adapter = adapter
        variants_recycler_view.smoothScrollToPosition(0)
    }

    /**
     * The HTML is parsed, then toString drops all styling, so tags vanish but their text stays;
     * "<p>Fast</p>" ends as "Fast" after the trim.
     */
    private fun setProductShortDescription(productShortDescription: String) {
        val htmlAsSpanned: String = HtmlCompat.fromHtml(productShortDescription, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        product_short_description_text_view.text = htmlAsSpanned.trim()
    }

    private fun setProductName(productName: String) {
        product_name_text_view.text = productName;
    }

    /**
     * Only whole-number strings are formatted. "4500" becomes "PKR " plus convertToCurrency(4500),
     * while "4500.00" or "" shows "PKR 0".
     */
    private fun setProductPrice(productPrice: String) {
        var priceString = "PKR 0"
        if (productPrice.toIntOrNull() != null) {
            priceString = "PKR " + AppUtils.convertToCurrency(productPrice.toInt())
        }

        product_price_text_view.text = priceString

    }

    /**
     * Picasso loads the image asynchronously and sets it on the view when it arrives.
     */
    private fun setProductImage(productImageUrl: String) {
        Picasso.get().load(productImageUrl).into(product_image_view)
    }

    /**
     * offscreenPageLimit equal to the gallery size keeps every page alive once created. The
     * counter starts at "1/N" and follows the selected page, so position 2 of 5 shows "3/5".
     */
    private fun setTopImageViewPager(product: FeatureProduct) {
        val mediaGallery = product.mediaGallery
        if (mediaGallery != null) {
            product_images_viewpager.offscreenPageLimit = mediaGallery.size

            product_images_viewpager?.run {
                adapter = ProductImagesAdapter(this@ProductDetailActivity, product)
            }
            var imagesCount = "1" + '/' + mediaGallery.size
            images_count_tv.text = imagesCount

            product_images_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageSelected(position: Int) {
                    imagesCount = (position + 1).toString() + "/" + mediaGallery.size
                    images_count_tv.text = imagesCount
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    /**
     * The view model is told to clean up and its cart state is cleared before the activity is torn
     * down.
     */
    override fun onDestroy() {
        productDetailViewModel.onDestroy()
        productDetailViewModel.clearCart()
        super.onDestroy()
    }

    /**
     * Back first pops this activity's fragment back stack; only with an empty stack does it leave
     * the screen.
     */
    override fun onBackPressed() {

        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Chooses one preferred section order by the first anchor key found non-null: General
     * Features, then General Parameters, then Sound Bar, else a fallback list. Only keys that
     * exist are copied. Android's JSONObject keeps insertion order, which is what makes this order
     * appear. For example, keys Warranty, Display, General Features and Color give General
     * Features, Display, Warranty, and the caller appends Color afterwards.
     */
    private fun getSortedTechnicalFeatures(extrasObject: JSONObject): JSONObject {
        var sortedObject = JSONObject()
        if (extrasObject.has("General Features") && !extrasObject.isNull("General Features")) {
            sortedObject.put("General Features", extrasObject.get("General Features"))
            if (extrasObject.has("Display")) {
                sortedObject.put("Display", extrasObject.get("Display"))
            }
            if (extrasObject.has("Audio")) {
                sortedObject.put("Audio", extrasObject.get("Audio"))
            }
            if (extrasObject.has("Connectivity")) {
                sortedObject.put("Connectivity", extrasObject.get("Connectivity"))
            }
            if (extrasObject.has("Warranty")) {
                sortedObject.put("Warranty", extrasObject.get("Warranty"))
            }
        } else if (extrasObject.has("General Parameters") && !extrasObject.isNull("General Parameters")) {
            sortedObject.put("General Parameters", extrasObject.get("General Parameters"))
            if (extrasObject.has("Appearance")) {
                sortedObject.put("Appearance", extrasObject.get("Appearance"))
            }
            if (extrasObject.has("Connectivity")) {
                sortedObject.put("Connectivity", extrasObject.get("Connectivity"))
            }
            if (extrasObject.has("Main Parts")) {
                sortedObject.put("Main Parts", extrasObject.get("Main Parts"))
            }
            if (extrasObject.has("Net Dimension and Weight")) {
                sortedObject.put("Net Dimension and Weight", extrasObject.get("Net Dimension and Weight"))
            }
            if (extrasObject.has("Electrical Data")) {
                sortedObject.put("Electrical Data", extrasObject.get("Electrical Data"))
            }
            if (extrasObject.has("Healthy Features")) {
                sortedObject.put("Healthy Features", extrasObject.get("Healthy Features"))
            }
            if (extrasObject.has("Noise")) {
                sortedObject.put("Noise", extrasObject.get("Noise"))
            }
            if (extrasObject.has("Warranty")) {
                sortedObject.put("Warranty", extrasObject.get("Warranty"))
            }
        }  else if (extrasObject.has("Sound Bar") && !extrasObject.isNull("Sound Bar")) {
            sortedObject.put("Sound Bar", extrasObject.get("Sound Bar"))
            if (extrasObject.has("Features")) {
                sortedObject.put("Features", extrasObject.get("Features"))
            }
            if (extrasObject.has("Subwoofer")) {
                sortedObject.put("Subwoofer", extrasObject.get("Subwoofer"))
            }
            if (extrasObject.has("Connection")) {
                sortedObject.put("Connection", extrasObject.get("Connection"))
            }
        }  else {
            if (extrasObject.has("Appearance")) {
                sortedObject.put("Appearance", extrasObject.get("Appearance"))
            }
            if (extrasObject.has("Features")) {
                sortedObject.put("Features", extrasObject.get("Features"))
            }
            if (extrasObject.has("Dimensions")) {
                sortedObject.put("Dimensions", extrasObject.get("Dimensions"))
            }
            if (extrasObject.has("Connectivity")) {
                sortedObject.put("Connectivity", extrasObject.get("Connectivity"))
            }
            if (extrasObject.has("Main Parts")) {
                sortedObject.put("Main Parts", extrasObject.get("Main Parts"))
            }
            if (extrasObject.has("Net Dimension and Weight")) {
                sortedObject.put("Net Dimension and Weight", extrasObject.get("Net Dimension and Weight"))
            }
            if (extrasObject.has("Electrical Data")) {
                sortedObject.put("Electrical Data", extrasObject.get("Electrical Data"))
            }
            if (extrasObject.has("Healthy Features")) {
                sortedObject.put("Healthy Features", extrasObject.get("Healthy Features"))
            }
            if (extrasObject.has("Noise")) {
                sortedObject.put("Noise", extrasObject.get("Noise"))
            }
            if (extrasObject.has("Warranty")) {
                sortedObject.put("Warranty", extrasObject.get("Warranty"))
            }
        }
        return sortedObject
    }

    /**
     * Each call builds a new transition and replaces the one set before on the parent layout.
     */
    private fun applyLayoutTransition() {

        val changes = LayoutTransition()
        changes.setDuration(600)
        changes.enableTransitionType(LayoutTransition.CHANGING)
        mParentLayout.setLayoutTransition(changes);

    }

    /**
     * Scans the first group's values. Every value marked selected sets variation_sku, the price,
     * the description and the button state, so if several are selected the last one wins. values
     * and, when inStock is not false, inventory must be non-null for the !! operators. For
     * example, inStock true with inventory 0 gives "Out of Stock", and inventory 3 gives "Add to
     * cart".
     */
    fun updateSelectedVariant() {
        var mVariants = mProduct.variationDetails
        if (mVariants != null) {
            for (i in 0 until mVariants[0].values!!.size) {
                if (mVariants[0].values?.get(i)?.isSelected == true) {

                    variation_sku = mVariants[0].values?.get(i)?.sku.toString()

                    mVariants[0].values?.get(i)?.price?.let {
                        setProductPrice(it)
                    }
                    mVariants[0].values?.get(i)?.shortDescription?.let {
                        setProductShortDescription(it)
                    }

                    if (mVariants[0].values?.get(i)?.inStock == false || mVariants[0].values?.get(i)?.inventory!! <= 0) {
                        add_to_cart_btn.isEnabled = false
                        add_to_cart_btn.background = ContextCompat.getDrawable(this, R.drawable.click_btn_disabled)
                        add_to_cart_btn.text = "Out of Stock"
                    } else {
                        add_to_cart_btn.isEnabled = true
                        add_to_cart_btn.background = ContextCompat.getDrawable(this, R.drawable.click_btn)
                        add_to_cart_btn.text = "Add to cart"
                    }
                }
            }
        }
    }

}
