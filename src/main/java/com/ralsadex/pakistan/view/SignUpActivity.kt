/*
 * Collects sign-up details from a form, checks them locally, and submits them through
 * SignUpViewModel. onCreate must obtain the view model before inItView wires the button, because
 * the click handler calls viewModel.callSignUp and then observes getSignUpResponse. A click shows
 * the loading dialog, runs isValidateInput, checks connectivity, and only then builds a SignupDTO.
 * Each exit path hides the dialog again. A response with code 0 shows a confirmation, logs a
 * success event and closes the screen one second later; any other response, including null, shows
 * an error and logs a failure event.
 */
package com.ralsadex.pakistan.view

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.gson.reflect.TypeToken
import com.szagurskii.patternedtextwatcher.PatternedTextWatcher
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.SignupDTO
import com.ralsadex.pakistan.models.login.User
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.FireBaseEventTitles
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view_models.SignUpViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignUpActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any click can reach it; onDestroy calls destroy on it.
     */
    lateinit var viewModel: SignUpViewModel
    /**
     * Created in inItView; shown at the start of each click and hidden on every branch that ends
     * the attempt.
     */
    private lateinit var loadingDialog:LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        viewModel = ViewModelProviders.of(this).get(SignUpViewModel::class.java)
        initViewModel()
        inItView()
    }

    private fun inItView() {
        val link1= "I have read and agree to Acme's <a href='https://www.acme.example/global/en/legal/terms-and-conditions' >Terms and Conditions</a>."
        val link2= "*See <a href='https://www.acme.example/global/en/legal/privacy-notice' >Privacy Notice</a> to find out how we process your data."
        // Both legal strings are parsed as HTML so their anchor tags become link spans; the
        // LinkMovementMethod set below is what makes taps on those spans open the links.
        findViewById<AppCompatTextView>(R.id.termsAndConditions).text = HtmlCompat.fromHtml(link1,HtmlCompat.FROM_HTML_MODE_LEGACY)
        findViewById<AppCompatTextView>(R.id.privacyNotice).text = HtmlCompat.fromHtml(link2,HtmlCompat.FROM_HTML_MODE_LEGACY)
        findViewById<AppCompatTextView>(R.id.termsAndConditions).movementMethod = LinkMovementMethod.getInstance()
        findViewById<AppCompatTextView>(R.id.privacyNotice).movementMethod = LinkMovementMethod.getInstance()
        val fName: EditText = findViewById(R.id.f_name_et)
        val lName: EditText = findViewById(R.id.l_name_et)
        val email: EditText = findViewById(R.id.email_et)
        val contactNo: EditText = findViewById(R.id.p_number_et)
        val password: EditText = findViewById(R.id.password_et)
        val cPassword: EditText = findViewById(R.id.c_password_et)
        val cnic: EditText = findViewById(R.id.cnic_et)
        loadingDialog = LoadingDialog(this)

        val signUpBtn: Button = findViewById(R.id.sign_up_btn)
        signUpBtn.setOnClickListener {
            // The dialog is shown before validation, so the failed-validation and offline branches
            // must hide it again.
            loadingDialog.show()
            ActivityUtils.hideKeyboard(this)
            // Values are read from the fields at click time, not when the listener is created;
            // contactNo is not among them, so it goes into the DTO without any local check.
            if (isValidateInput(
                    fName.text.toString(),
                    lName.text.toString(),
                    email.text.toString(),
                    password.text.toString(),
                    cPassword.text.toString(),
                    cnic.text.toString()
                )
            ) {

                if (AppUtils.isNetworkAvailable(this)) {
                    // Argument order follows SignupDTO's constructor: email and password first,
                    // then the names, the phone number and the cnic text as formatted by the
                    // watcher.
                    val signup = SignupDTO(
                            email.text.toString(),
                            password.text.toString(),
                            fName.text.toString(),
                            lName.text.toString(),
                            contactNo.text.toString(),
                            cnic.text.toString()
                    )
                    viewModel.callSignUp(signup)
                    // The observer is bound to this activity's lifecycle, so its callbacks stop
                    // once the activity is destroyed.
                    viewModel.getSignUpResponse().observe(this, Observer {
                        // Only a non-null response whose code is exactly 0 counts as success; any
                        // other code, or null, goes to the error branch.
                        if (it != null && it.code == 0) {
                            loadingDialog.hide()
                            // model arrives as a loosely typed map, so it is serialized back to
                            // JSON with Gson and parsed again through a TypeToken to get a typed
                            // User.
                            val signupResponse = AppUtils.gson.toJson(it.model as Map<String, Any>)
                            val signupResponseObj = AppUtils.gson.fromJson<User>(
                                signupResponse,
                                object : TypeToken<User>() {}.type
                            )
                            AppUtils.showSnackBar(this, "Registered.")
                            AppUtils.FirebaseEvent(
                                FireBaseEventTitles.AnalyticsEventSignUp.toString(),
                                "Successful",
                                null
                            )
                            // Runs on the main thread and leaves the snackbar visible for one
                            // second before finish closes the screen.
                            GlobalScope.launch(Dispatchers.Main) {
                                delay(1000)
                                finish()

                            }

                        } else {
                            loadingDialog.hide()
                            AppUtils.showSnackBar(
                                    this,
                                    "Something went wrong. Try again later!"
                            )
                            AppUtils.FirebaseEvent(
                                FireBaseEventTitles.AnalyticsEventSignUp.toString(),
                                "Un_Successful",
                                null
                            )
                        }
                    })

                } else {
                    val msg = resources.getString(R.string.network_error)
                    AppUtils.showSnackBar(this, msg)
                    loadingDialog.hide()
                }

            } else {
                loadingDialog.hide()
            }
        }

        // The watcher reformats typed text against this mask, with each # holding one character
        // and the hyphens inserted by the watcher, for a full length of 15 characters.
        cnic.addTextChangedListener(PatternedTextWatcher("#####-#######-#"))

        // Logged once each time the view is set up, independent of any click.
        AppUtils.AppFlyerEvent(this, "Sign Up", "af_content_id", "Sign Up")

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which sets an error on one field
     * and focuses it. Example: password "abc123" with confirmation "abc124" reports a mismatch,
     * while "abc123" in both fields passes that check and then fails the length rule because 6 <
     * 8.
     */
    private fun isValidateInput(
        fName: String,
        lName: String,
        email: String,
        password: String,
        cPassword: String,
        cNic: String
    ): Boolean {
        return when {
            TextUtils.isEmpty(fName) -> {
                findViewById<EditText>(R.id.f_name_et).error = "required"
                findViewById<EditText>(R.id.f_name_et).requestFocus()
                false
            }
            TextUtils.isEmpty(lName) -> {
                findViewById<EditText>(R.id.l_name_et).error = "required"
                findViewById<EditText>(R.id.l_name_et).requestFocus()
                false
            }
            TextUtils.isEmpty(email) -> {
                findViewById<EditText>(R.id.email_et).error = "required"
                findViewById<EditText>(R.id.email_et).requestFocus()
                false
            }
            TextUtils.isEmpty(password) -> {
                findViewById<EditText>(R.id.password_et).error = "required"
                findViewById<EditText>(R.id.password_et).requestFocus()
                false
            }
            TextUtils.isEmpty(cPassword) -> {
                findViewById<EditText>(R.id.c_password_et).error = "required"
                findViewById<EditText>(R.id.c_password_et).requestFocus()
                false
            }
            // Emptiness is already ruled out above, so this branch rejects only addresses that do
            // not match the Android email pattern.
            !isValidEmail(email) -> {
                findViewById<EditText>(R.id.email_et).error = "invalid"
                findViewById<EditText>(R.id.email_et).requestFocus()
                false
            }
            // Mismatch is checked before length, so two different short passwords report the
            // mismatch rather than the length.
            cPassword != password -> {
                findViewById<EditText>(R.id.c_password_et).error = "password not match"
                findViewById<EditText>(R.id.c_password_et).requestFocus()
                false

            }
            // Both password fields get the message, but focus goes only to the first one.
            password.length < 8 -> {
                findViewById<EditText>(R.id.c_password_et).error = "must contains 8 characters"
                findViewById<EditText>(R.id.password_et).error = "must contains 8 characters"
                findViewById<EditText>(R.id.password_et).requestFocus()
                false
            }

            else -> true
        }
    }

    /**
     * Returns false for empty input without running the matcher; otherwise the whole string must
     * match Patterns.EMAIL_ADDRESS, not just part of it.
     */
    fun isValidEmail(target: CharSequence): Boolean {
        return if (TextUtils.isEmpty(target))
            false
        else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }


    /**
     * Pops one fragment if the back stack has any entries; only when it is empty does Back fall
     * through to the default behaviour.
     */
    override fun onBackPressed() {
        val count: Int = supportFragmentManager.getBackStackEntryCount()
        if (count == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onDestroy() {
        // The view model is torn down before the superclass finishes destroying the activity.
        viewModel.destroy()
        super.onDestroy()

    }

    fun initViewModel() {
    }

}
