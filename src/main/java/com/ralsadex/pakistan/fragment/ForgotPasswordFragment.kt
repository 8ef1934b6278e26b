/*
 * This screen lets a user set a new password using an emailed one-time code. Tapping reset runs
 * the checks in a fixed order: password present, password longer than five characters,
 * confirmation present, passwords equal, code entered, network available. The first failing check
 * marks its field and stops. When all checks pass, the email from the arguments, the password and
 * the code go to the view model. A success response shows a snackbar and, one second later, calls
 * the back listener. The sign-in text calls the same listener, and a content-view analytics event
 * is logged each time the view is created.
 */
package com.ralsadex.pakistan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.mukesh.OtpView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.forgot_password.ForgotPasswordRequest
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.view_models.ForgotPasswordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The email is kept in the arguments, so a fragment the system recreates resets the same account;
 * the listener can't be kept and is null then.
 */
class ForgotPasswordFragment() : Fragment() {

    /**
     * The email is read from the arguments on every access. requireArguments throws if the
     * fragment was created without arguments, and a missing key yields the given default.
     */
    private val email: String
        get() = requireArguments().getString("com.ralsadex.email.extras", "")
    /**
     * Only the secondary constructor assigns this. Outside code can read it but not replace it.
     */
    var backButtonClick: BackButtonClickListener? = null
        private set

    constructor(email: String, backButtonClick: BackButtonClickListener) : this() {
        arguments = Bundle().apply { putString("com.ralsadex.email.extras", email) }
        this.backButtonClick = backButtonClick
    }

    /**
     * Only the completion listener assigns this, so it keeps the last fully entered code. It stays
     * null until the user completes the code.
     */
    private var otpCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<OtpView>(R.id.otpView).setOtpCompletionListener { code ->
            otpCode = code
        }

        val viewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel::class.java)
        // The length check passes at six or more characters. For example, "abcde" is rejected and
        // "abcdef" is accepted.
        requireView().findViewById<Button>(R.id.resetPasswordButton).setOnClickListener {

            if (requireView().findViewById<EditText>(R.id.passwordEditText).text.isNotEmpty()) {

                if (requireView().findViewById<EditText>(R.id.passwordEditText).text.length > 5) {

                    if (requireView().findViewById<EditText>(R.id.confirmPasswordEditText).text.isNotEmpty()) {

                        val password =
                            requireView().findViewById<EditText>(R.id.passwordEditText).text.toString()
                        val confirmPassword =
                            requireView().findViewById<EditText>(R.id.confirmPasswordEditText).text.toString()
                        if (password == confirmPassword) {

                            if (otpCode != null) {

                                if (AppUtils.isNetworkAvailable(requireContext())) {

                                    // The confirmation is sent as the new password; it equals the
                                    // password at this point. The code was checked for null just
                                    // above.
                                    viewModel.callForgotPassword(
                                        ForgotPasswordRequest(
                                            email,
                                            confirmPassword,
                                            otpCode!!
                                        )
                                    )
                                    // Only a non-null response with code 0 triggers feedback. Any
                                    // other response leaves the screen unchanged.
                                    viewModel.forgotPasswordResponse.observe(this, {

                                        if (it != null && it.code == 0) {

                                            activity?.let { activity ->
                                                AppUtils.showSnackBar(activity, "Password changed.")
                                            }
                                            // The one-second delay on the main thread leaves the
                                            // snackbar visible before the host navigates away.
                                            GlobalScope.launch(Dispatchers.Main) {
                                                delay(1000)
                                                backButtonClick?.onBackButtonClick()
                                            }
                                        }
                                    })

                                } else {
                                    activity?.let {
                                        AppUtils.showSnackBar(
                                            it,
                                            resources.getString(R.string.network_error)
                                        )
                                    }
                                }
                            } else {
                                requireView().findViewById<OtpView>(R.id.otpView)
                                    .setError("required")
                            }
                        } else {
                            // A mismatch is reported on the first password field, not on the
                            // confirmation field.
                            requireView().findViewById<EditText>(R.id.passwordEditText)
                                .error = "password not match"
                            requireView().findViewById<EditText>(R.id.passwordEditText).requestFocus()
                        }
                    } else {
                        requireView().findViewById<EditText>(R.id.confirmPasswordEditText)
                            .error = "required"
                        requireView().findViewById<EditText>(R.id.confirmPasswordEditText)
                            .requestFocus()
                    }

                } else {
                    requireView().findViewById<EditText>(R.id.passwordEditText)
                        .error = "must contains 8 characters"
                    requireView().findViewById<EditText>(R.id.passwordEditText).requestFocus()
                }

            } else {
                requireView().findViewById<EditText>(R.id.passwordEditText).error = "required"
                requireView().findViewById<EditText>(R.id.passwordEditText).requestFocus()
            }
        }

        // Returning to sign-in reuses the back listener and does nothing when that listener is
        // null.
        requireView().findViewById<TextView>(R.id.signInTextView).setOnClickListener {
            backButtonClick?.onBackButtonClick()
        }

        //appsFlyer analytics
        AppUtils.AppFlyerEvent(
            requireContext(),
            "af_content_view",
            "af_content_id",
            "Forgot Password Screen"
        )
    }

    /**
     * The host implements this to leave the screen after success or when the user taps sign-in.
     */
    interface BackButtonClickListener {
        fun onBackButtonClick()
    }
}
