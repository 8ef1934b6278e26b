/*
 * A sign-in screen that checks the typed email and password, sends the login through
 * SignInViewModel and watches its userLogIn LiveData for the reply. On success the reply's model
 * is turned into a User with Gson, saved, announced by a local broadcast and handed to the cart,
 * and the screen closes a second later. The forgot-password link asks ForgotPasswordViewModel for
 * an OTP for the typed email and, on a "success" reply, slides in ForgotPasswordFragment. The
 * goToForgotPasswordFragment flag records whether that fragment is showing, and both back paths
 * remove it through removeForgotPasswordFragment.
 */
package com.ralsadex.pakistan.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.fragment.CartFragment
import com.ralsadex.pakistan.fragment.ForgotPasswordFragment
import com.ralsadex.pakistan.models.forgot_password.OtpRequest
import com.ralsadex.pakistan.models.login.LoginRequest
import com.ralsadex.pakistan.models.login.User
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.FireBaseEventTitles
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view_models.ForgotPasswordViewModel
import com.ralsadex.pakistan.view_models.SignInViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignInActivity : AppCompatActivity() {
    private lateinit var signInViewModel: SignInViewModel
    private lateinit var forgotPasswordViewModel: ForgotPasswordViewModel
    private lateinit var signInBtn: Button
    /**
     * Set only when addForgotPasswordFragment builds the fragment. removeForgotPasswordFragment
     * reads it, and it is reached only from that fragment's back listener or when the flag is 0,
     * so the field is set by then.
     */
    private lateinit var forgotPasswordFragment: ForgotPasswordFragment
    /**
     * -1 means the forgot-password fragment is absent and 0 means it is shown. The check on this
     * value stops a repeated otpResponse from adding a second fragment.
     */
    private var goToForgotPasswordFragment: Int = -1
    private lateinit var loadingDialog: LoadingDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        AppUtils.AppFlyerEvent(
            this,
            "Sign In", "af_content_id", "Sign In"
        )
        var etEmail = findViewById<EditText>(R.id.email_et)
        var etPassword = findViewById<EditText>(R.id.password_et)
        signInBtn = findViewById<Button>(R.id.sign_in_btn)
        var checkBox = findViewById<CheckBox>(R.id.remember_me_box)
        var signUpBtn = findViewById<TextView>(R.id.sign_up_btn)
        var forgotPasswordText = findViewById<TextView>(R.id.forgotPasswordTextView)

        signUpBtn.setOnClickListener {
            ActivityUtils.launchActivity(this, SignUpActivity::class.java, false)
        }

        // Both view models are scoped to this activity, so the login and OTP results they hold
        // outlive a single click handler.
        signInViewModel = ViewModelProviders.of(this).get(SignInViewModel::class.java)
        forgotPasswordViewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel::class.java)

        loadingDialog = LoadingDialog(this)

        signInBtn.setOnClickListener {
            if (ActivityUtils.isValidEmail(etEmail.text) && etPassword.text.length > 0) {
                ActivityUtils.hideKeyboard(this)
                // Connectivity is checked before the loading dialog opens, so an offline tap shows
                // only the network snackbar.
                if (AppUtils.isNetworkAvailable(this)) {
                    loadingDialog.show()
                    signInViewModel.callLogIn(
                        LoginRequest(
                            etEmail.text.toString(),
                            etPassword.text.toString()
                        )
                    )
                } else {
                    AppUtils.showSnackBar(this, resources.getString(R.string.network_error))
                    return@setOnClickListener
                }
            } else if (!ActivityUtils.isValidEmail(etEmail.text)) {
                findViewById<EditText>(R.id.email_et).error = "invalid"
                findViewById<EditText>(R.id.email_et).requestFocus()
                return@setOnClickListener
            } else if (TextUtils.isEmpty(etPassword.text.toString()) == true) {
                findViewById<EditText>(R.id.password_et).error = "required"
                findViewById<EditText>(R.id.password_et).requestFocus()
                return@setOnClickListener
            }
            // Only a tap that sent a login observes, and only that login's reply.
            signInViewModel.userLogIn.observe(this, Observer {
                loadingDialog.dismiss()
                // A null value only dismisses the loading dialog.
                if (it != null) {
                    // A nonzero code or a null model counts as failure. A reply without a msg
                    // gets the usual error text.
                    if (it.code != 0 || it.model == null) {
                        showAlert(it.msg?.toString() ?: "Something went wrong. Please, try later.")
                        AppUtils.FirebaseEvent(FireBaseEventTitles.AnalyticsEventLogin.toString(), "Un_Successful", it.msg.toString())
                        // removeObservers(this) drops every observer this activity has put on
                        // userLogIn, including those left from earlier taps, so this failure is
                        // not handled again by them. Only the failure path removes them.
                        if (signInViewModel.userLogIn.hasActiveObservers()) {
                            signInViewModel.userLogIn.removeObservers(this)
                        }
                        return@Observer
                    } else if (it.model is Array<*>) {
                        AppUtils.showSnackBar(this, it.msg.toString())
                    } else if (it.model is LinkedTreeMap<*, *>) {
                        val json = AppUtils.gson.toJson(it.model)
                        val user =
                            AppUtils.gson.fromJson<User>(
                                json,
                                object : TypeToken<User>() {}.type
                            )
                        if (checkBox.isChecked) {
                            ActivityUtils.saveUser(this, user)
                        }

                        ActivityUtils.saveUser(this, user)
                        // The login broadcast and the cart save both happen before the
                        // confirmation snackbar and the analytics events.
                        sendLoggedInEvent()
                        CartFragment.getInstance().saveUserCart(user)
                        AppUtils.showSnackBar(this, "Logged in.")
                        AppUtils.AppFlyerEvent(
                            this,
                            "af_login",
                            "af_customer_user_id",
                            user.email
                        )
                        AppUtils.FirebaseEvent(FireBaseEventTitles.AnalyticsEventLogin.toString(), "Successful", null)

                        // Close the screen shortly after a successful login
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(1000)
                            finish()
                        }

                    } else if (it.code != 0 && it.msg != null) {
                        AppUtils.showSnackBar(this, it.msg.toString())
                        AppUtils.FirebaseEvent(FireBaseEventTitles.AnalyticsEventLogin.toString(), "Un_Successful", it.msg.toString())

                    } else
                        AppUtils.showSnackBar(this, "Something went wrong. Please, try later.")
                }
            })
        }

        // Forgot password needs only a valid email; the password field is ignored. The observer is
        // registered right after callOtp on each tap.
        forgotPasswordText.setOnClickListener {
            if (ActivityUtils.isValidEmail(etEmail.text)) {
                if (AppUtils.isNetworkAvailable(this)) {
                    loadingDialog.show()
                    forgotPasswordViewModel.callOtp(
                        OtpRequest(
                            etEmail.text.toString()
                        )
                    )
                    forgotPasswordViewModel.otpResponse.observe(this, Observer {
                        if (it != null) {
                            // Success needs both code 0 and a model msg of exactly "success". Any
                            // other reply shows model.msg in a snackbar and keeps the sign-in
                            // form.
                            if (it.code == 0 && it.model.msg == "success") {
                                loadingDialog.hide()
                                addForgotPasswordFragment()
                            } else {
                                loadingDialog.hide()
                                AppUtils.showSnackBar(this, it.model.msg)
                            }
                        } else {
                            // A refused or failed request, or the result cleared.
                            loadingDialog.hide()
                        }
                    })
                } else {
                    AppUtils.showSnackBar(this, resources.getString(R.string.network_error))
                }
            } else {
                etEmail?.error = "Required"
                etEmail?.requestFocus()
            }
        }

        var termsAndConditions =
            findViewById<AppCompatTextView>(R.id.termsAndConditions)
        // FROM_HTML_MODE_LEGACY turns the anchor tag into a link span inside the text. The
        // movement method set below is what lets a tap on it open the link.
        termsAndConditions.text = HtmlCompat.fromHtml(
            "I have read and agree to TCL's <a href='https://www.ralsadex.com/global/en/legal/terms-and-conditions' >Terms and Conditions</a>.",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        var privacyNotice =
            findViewById<AppCompatTextView>(R.id.privacy_notice)

        privacyNotice.text = HtmlCompat.fromHtml(
            "*See <a href='https://www.ralsadex.com/global/en/legal/privacy-notice' >Privacy Notice</a> to find out how we process your data.",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        //This is used to make the link clickable and when click it will open the link
        termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance())
        privacyNotice.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * A simple alert whose OK button only dismisses it. It is used for failed logins.
     */
    fun showAlert(msg: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.alert)
        builder.setMessage(msg)
        builder.setPositiveButton(R.string.ok_lable) { dialog, which ->
            dialog.dismiss()
        }
        builder.create()
        builder.show()
    }

    private fun addForgotPasswordFragment() {
        loadingDialog.hide()
        // Only the first successful OTP reply adds the fragment. The sign-in button is hidden
        // while the fragment covers the container.
        if (goToForgotPasswordFragment == -1) {
            goToForgotPasswordFragment = 0
            signInBtn.visibility = View.GONE
            var fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            // The fragment gets the email as it is in the field now, plus a back listener. The
            // instance is kept in forgotPasswordFragment through also before commit, so removal
            // can find it later.
            transaction.add(R.id.container, ForgotPasswordFragment(findViewById<EditText>(R.id.email_et).text.toString(), object :
                ForgotPasswordFragment.BackButtonClickListener {
                override fun onBackButtonClick() {
                    removeForgotPasswordFragment()
                }
            }).also { forgotPasswordFragment = it }).commit()
        }
    }

    private fun removeForgotPasswordFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, for example when back is handled late.
        transaction.remove(forgotPasswordFragment).commitAllowingStateLoss()
        // Clearing the OTP result, then resetting the flag to -1, lets a later forgot-password tap
        // request a new OTP and add a new fragment.
        forgotPasswordViewModel.clearOTPResponse()
        signInBtn.visibility = View.VISIBLE
        goToForgotPasswordFragment = -1
    }

    private fun sendLoggedInEvent() {
        // Only receivers registered with LocalBroadcastManager in this app process for this action
        // string get the event.
        val loggedInIntent = Intent("com.ralsadex.user.login")
        LocalBroadcastManager.getInstance(this).sendBroadcast(loggedInIntent)
    }

    override fun onBackPressed() {
        // The forgot-password fragment is added without addToBackStack, so back removes it as its
        // own back button does.
        if (goToForgotPasswordFragment == 0) {
            removeForgotPasswordFragment()
        } else if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onDestroy() {
        // Asks both view models to clear their stored results before teardown, so a later observer
        // of these activity-scoped models does not start from the last login or OTP reply.
        signInViewModel.clearLoginResponse()
        forgotPasswordViewModel.clearOTPResponse()
        super.onDestroy()
    }
}
