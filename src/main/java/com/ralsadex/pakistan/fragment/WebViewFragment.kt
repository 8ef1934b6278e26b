/*
 * Loads a web page into a WebView below a back button and a title. The page is either the link of
 * a More item or, for an order number, the payment endpoint from BuildConfig with the number
 * appended. Both inputs live in the fragment arguments and are read back on every access, while
 * the back listener is only a field. When a payment page finishes loading with "success" or "fail"
 * in its URL, showResult adds CheckOutSuccessFragment into this fragment's own container, once.
 */
package com.ralsadex.pakistan.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralsadex.pakistan.BuildConfig
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.more_item.Model
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.view.CheckOutActivity

/**
 * Shows a web page over its parent: a More tab link (moreItem), or the card payment page of an
 * order (orderNumber). When the payment gateway sends the browser back to a page whose URL says
 * "success" or "fail", the order's result is shown in CheckOutSuccessFragment.
 */
class WebViewFragment() : Fragment() {

    /**
     * The link or order number is kept in the arguments, so a fragment the system recreates shows
     * the same page; the listener can't be kept and is null then.
     */
    private val moreItem: Model?
        get() = AppUtils.gson.fromJson(arguments?.getString("com.ralsadex.more_item"), Model::class.java)
    /**
     * Present only when the order constructor was used; the containsKey check keeps a More-item
     * fragment from reading getInt's default 0 as an order.
     */
    private val orderNumber: Int?
        get() = arguments?.takeIf { it.containsKey("com.ralsadex.order_number") }?.getInt("com.ralsadex.order_number")
    private var backButtonClickListener: BackButtonClickListener? = null
    /**
     * Set by the first showResult and held only by this instance, so it is false again after the
     * system recreates the fragment.
     */
    private var resultShown = false

    constructor(moreItem: Model?, backButtonClickListener: BackButtonClickListener) : this() {
        // Gson writes a null moreItem as "null", which reads back as a null Model, so the title
        // and link stay empty.
        arguments = Bundle().apply { putString("com.ralsadex.more_item", AppUtils.gson.toJson(moreItem)) }
        this.backButtonClickListener = backButtonClickListener
    }

    constructor(orderNumber: Int, backButtonClick: BackButtonClickListener) : this() {
        arguments = Bundle().apply { putInt("com.ralsadex.order_number", orderNumber) }
        this.backButtonClickListener = backButtonClick
    }

    interface BackButtonClickListener {
        fun onBackButtonClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.webViewBackBtn).setOnClickListener {
            backButtonClickListener?.onBackButtonClick()
        }
        // Null in the order case, so a payment page shows a blank title.
        view.findViewById<TextView>(R.id.webViewTitleTextView).text = moreItem?.head

        val webView = view.findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Copied to a local so that the null check and the call below use a single read of
                // the arguments.
                val order = orderNumber
                // Only payment pages are checked. Matching ignores case, and "success" is tested
                // first, so a URL holding both words counts as a success.
                if (order != null && url != null) {
                    // The gateway returns to a page whose URL names the result.
                    if (url.contains("success", true)) {
                        showResult(order, true)
                    } else if (url.contains("fail", true)) {
                        showResult(order, false)
                    }
                }
            }
        }

        val order = orderNumber
        if (order != null) {
            // E.g. order 1234 loads the endpoint string followed by "1234".
            webView.loadUrl(BuildConfig.BANK_ALFALAH_END_POINT + order)
        } else {
            // A More item without a link leaves the WebView empty.
            moreItem?.link?.let { webView.loadUrl(it) }
        }
    }

    private fun showResult(orderNumber: Int, isTransactionSucceeded: Boolean) {
        // Shown once: the result page may finish loading more than once.
        if (resultShown) {
            return
        }
        resultShown = true
        // The cart tab listens for this to refresh once the card has paid.
        if (isTransactionSucceeded) (activity as? CheckOutActivity)?.sendSuccessfulCheckoutEvent()
        // The result screen's back button is forwarded to this fragment's listener, so both
        // screens leave through the same parent.
        val checkOutSuccessFragment = CheckOutSuccessFragment(
            orderNumber,
            fromDebitCredit = true,
            isTransactionSucceeded = isTransactionSucceeded,
            backButtonClick = object : CheckOutSuccessFragment.BackButtonClickListener {
                override fun onBackButtonClick() {
                    backButtonClickListener?.onBackButtonClick()
                }
            }
        )
        // The child manager adds the result into R.id.container of this fragment's view, over the
        // page rather than replacing it, sliding in from the right.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .add(R.id.container, checkOutSuccessFragment)
            .commit()
    }
}
