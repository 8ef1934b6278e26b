/*
 * Runs the account screen: the signed-in user's name and email, a change-password form and a
 * delete-account form, or a sign-in prompt when no user is saved. Each action reads the saved user
 * from ActivityUtils, calls a view model with that user's session, and observes the view model's
 * LiveData to show a snack bar, save returned data, or sign out locally through logoutUser.
 * onResume refills the fields and picks the signed-in or signed-out views every time the screen
 * returns. A local login broadcast re-shows the sections hidden at creation, and the receiver's
 * registration is tied to the view's lifetime.
 */
package com.ralsadex.pakistan.fragment

import android.animation.LayoutTransition
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.change_password.ChangePasswordRequest
import com.ralsadex.pakistan.models.change_password.ChangePasswordResponse
import com.ralsadex.pakistan.models.DeleteUserDTO
import com.ralsadex.pakistan.models.delete_user.DeleteUserResponse
import com.ralsadex.pakistan.models.logout.LogoutResponse
import com.ralsadex.pakistan.models.update_account_info.UpdateAccountInfoRequest
import com.ralsadex.pakistan.models.update_account_info.UpdateAccountInfoResponse
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.FireBaseEventTitles
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view.SignInActivity
import com.ralsadex.pakistan.view_models.AccountViewModel
import com.ralsadex.pakistan.view_models.DeleteUserViewModel
import com.ralsadex.pakistan.view_models.LogoutViewModel

/**
 * backButtonClick is optional and is called on the back arrow and after a successful password
 * change; when it is null, both of those do nothing.
 */
class AccountFragment(private val backButtonClick: BackButtonClickListener? = null) : Fragment() {

    /**
     * These four views switch between the signed-in and signed-out layouts in onResume and
     * logoutUser.
     */
    private var signInButton: Button? = null
    private var mustLoginTextView: TextView? = null
    private var logoutTextView: TextView? = null
    private var mainFormConstraintLayout: ConstraintLayout? = null

    /**
     * These radio buttons act as open/close toggles for the change-password and delete-account
     * sections, not as an exclusive group. They are set in onCreateView and also reset in
     * onResume.
     */
    lateinit var fPasswordRBtn: RadioButton
    lateinit var deleteBtn: RadioButton
    lateinit var deleteYesBtn: Button

    /**
     * Created in onCreateView and shared by the logout, change-password and update flows. Each
     * branch that shows it is expected to hide or dismiss it.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * These sections are hidden at creation when no user is saved, and logInUpdated shows them
     * again.
     */
    private var fPasswordLayout: View? = null
    private var deleteAccountLayout: View? = null
    private var updateBtn: Button? = null
    private var accountLayout: ConstraintLayout? = null

    /**
     * These fields are watched by the TextWatchers below and compared with the saved user by
     * fieldsDiffer.
     */
    private var firstNameEt: EditText? = null
    private var lastNameEt: EditText? = null
    private var emailEt: EditText? = null
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so every delete confirmation
     * uses the same instance.
     */
    lateinit var deleteUserViewModel : DeleteUserViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view: View = inflater.inflate(R.layout.fragment_account, container, false)
        deleteUserViewModel = ViewModelProviders.of(this).get(DeleteUserViewModel::class.java)
        val accountViewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        signInButton = view.findViewById(R.id.sign_in_btn)
        mustLoginTextView = view.findViewById(R.id.mustLoginTextView)
        logoutTextView = view.findViewById(R.id.logoutTextView)

        mainFormConstraintLayout = view.findViewById(R.id.mainFormConstraintLayout)
        updateBtn = view.findViewById(R.id.updateBtn)
        firstNameEt = view.findViewById(R.id.f_name_et)
        lastNameEt = view.findViewById(R.id.l_name_et)
        emailEt = view.findViewById(R.id.email_et)
        // The button starts disabled and is enabled only by the watchers once a field differs from
        // the saved user.
        updateBtn?.isEnabled = false
        loadingDialog = LoadingDialog(requireContext())

        val user = ActivityUtils.getUser(requireContext())
        fPasswordLayout = view.findViewById(R.id.forget_password_layout)
        deleteAccountLayout = view.findViewById(R.id.delete_account_layout)
        accountLayout = view.findViewById(R.id.account_layout)
        // With no saved user at creation, all three sections stay hidden until the login broadcast
        // arrives.
        if (user == null) {
            accountLayout?.visibility = View.GONE
            fPasswordLayout?.visibility = View.GONE
            deleteAccountLayout?.visibility = View.GONE
        }

        signInButton?.setOnClickListener {
            ActivityUtils.launchActivity(requireContext(), SignInActivity::class.java, false)
        }
        fPasswordRBtn = view.findViewById(R.id.f_password_layout)
        deleteBtn = view.findViewById(R.id.delete_account_radioBtn)
        deleteYesBtn = view.findViewById(R.id.delete_account_btn)

        // This is a toggle. If the password section is open, one click closes it and unchecks the
        // button. Otherwise it closes the delete section if open, then opens the password section,
        // so these clicks never leave both sections open.
        fPasswordRBtn.setOnClickListener {
            if (fPasswordLayout?.visibility == View.VISIBLE) {
                fPasswordRBtn.isChecked = false
                fPasswordLayout?.visibility = View.GONE
            } else {
                if (deleteAccountLayout?.visibility == View.VISIBLE) {
                    deleteAccountLayout?.visibility = View.GONE
                    deleteBtn.isChecked = false
                }
                fPasswordRBtn.isChecked = true
                fPasswordLayout?.visibility = View.VISIBLE
            }
        }

            // Mirrors the password toggle: it closes the delete section if it is open, otherwise
            // it closes the password section and opens this one.
            deleteBtn.setOnClickListener {
                if (deleteAccountLayout?.visibility == View.VISIBLE) {
                    deleteBtn.isChecked = false
                    deleteAccountLayout?.visibility = View.GONE
                } else {
                    if (fPasswordLayout?.visibility == View.VISIBLE) {
                        fPasswordLayout?.visibility = View.GONE
                        fPasswordRBtn.isChecked = false
                    }
                    deleteBtn.isChecked = true
                    deleteAccountLayout?.visibility = View.VISIBLE
                }
            }


// Deletion runs only after the dialog's Yes. The password is read from the field at that moment
// and sent with the saved session. Code 0 signs the user out locally, while any other code shows
// the server message. destroy is called on the view model after any non-null response.
deleteYesBtn.setOnClickListener {

    showDeleteAccountConfirmationDialog(requireContext(),layoutInflater,{
        val password = requireView().findViewById<EditText>(R.id.delete_account_password_et).text.toString()
        // If no user is saved by the time Yes is pressed, nothing is sent.
        ActivityUtils.getUser(requireContext())?.let { savedUser ->
            deleteUserViewModel.callDeleteUser(DeleteUserDTO(password, savedUser.session))
            deleteUserViewModel.deleteUserResponse.observe(viewLifecycleOwner, { deleteUserResponse: DeleteUserResponse? ->
                if (deleteUserResponse != null) {
                    if (deleteUserResponse.code == 0) {
                        logoutUser()
                    } else {
                        activity?.let { AppUtils.showSnackBar(it, deleteUserResponse.msg) }
                    }
                    deleteUserViewModel.destroy()
                }
            })
        }
    })


}




    // With a network, local sign-out waits for the first non-null server response. Without one, it
    // signs out locally at once. Either way, the loading dialog is dismissed before logoutUser.
    logoutTextView?.setOnClickListener {
            loadingDialog.show()
            if (AppUtils.isNetworkAvailable(requireContext())) {
                // The same fragment-scoped provider returns the same LogoutViewModel on repeated
                // clicks.
                val logoutViewModel = ViewModelProviders.of(this).get(LogoutViewModel::class.java)
                logoutViewModel.callLogoutUser()
                logoutViewModel.logoutUser.observe(
                        viewLifecycleOwner,
                        { logoutResponse: LogoutResponse? ->
                            if (logoutResponse != null) {
                                loadingDialog.dismiss()
                                logoutUser()
                            }
                        })
            }else{
                loadingDialog.dismiss()
                logoutUser()

            }
        }
        val edit_old_password = view.findViewById<EditText>(R.id.change_old_password_et)
        val edit_new_password = view.findViewById<EditText>(R.id.change_new_password_et)
        val changePasswordBtn: Button = view.findViewById(R.id.changePasswordBtn)
        // The loading dialog is shown before validation, so each failing branch below hides it
        // again. For example, old password "abc" fails the length check in isValidateInput, marks
        // the old field and hides the dialog without any request.
        changePasswordBtn.setOnClickListener {
            loadingDialog.show()
            if (isValidateInput(edit_old_password.text.toString(), edit_new_password.text.toString())) {

                val savedUser = ActivityUtils.getUser(requireContext())
                if (savedUser != null) {
                    if (AppUtils.isNetworkAvailable(requireContext())) {
                        // Arguments go in the order email, new password, old password.
                        val changePasswordRequest = ChangePasswordRequest(
                                savedUser.email,
                                edit_new_password.text.toString(),
                                edit_old_password.text.toString())
                        accountViewModel
                                .callChangePassword(changePasswordRequest, savedUser.session)
                        accountViewModel.changePasswordResponse
                                .observe(viewLifecycleOwner,
                                        { changePasswordResponse: ChangePasswordResponse? ->
                                            if (changePasswordResponse != null) {
                                                // Code 0 is success: hide the dialog, show a snack
                                                // bar, log a "Successful" analytics event, reset the
                                                // view model and go back. Any other code logs
                                                // "Un_Successful" with the server message.
                                                if (changePasswordResponse.code == 0) {
                                                    loadingDialog.hide()
                                                    activity?.let { AppUtils.showSnackBar(it, "Password changed.") }
                                                    AppUtils.FirebaseEvent(FireBaseEventTitles.AnalyticsChangePassword.toString(),"Successful",null)

                                                    // Data is reset before navigating back, so a later
                                                    // observer on this LiveData does not receive the old
                                                    // response.
                                                    accountViewModel.resetData()
                                                    backButtonClick?.onBackButtonClick()
                                                } else {
                                                    loadingDialog.hide()
                                                    activity?.let { AppUtils.showSnackBar(it, changePasswordResponse.msg.toString()) }
                                                    AppUtils.FirebaseEvent(FireBaseEventTitles.AnalyticsChangePassword.toString(),"Un_Successful",changePasswordResponse.msg.toString())


                                                    //clear password
                                                    accountViewModel.resetData()
                                                }
                                            }
                                        })
                    } else {
                        loadingDialog.hide()
                        activity?.let { AppUtils.showSnackBar(it, resources.getString(R.string.network_error)) }
                    }
                } else {
                    loadingDialog.hide()
                }

            } else {
                loadingDialog.hide()
            }
        }


        updateBtn?.setOnClickListener {
            val savedUser = ActivityUtils.getUser(requireContext())
            if (savedUser != null) {
                if ((requireView().findViewById<EditText>(R.id.email_et).text.toString().trim() != savedUser.email ||
                                (requireView().findViewById<EditText>(R.id.f_name_et).text.toString().trim()
                                        != savedUser.firstname) || (requireView().findViewById<EditText>(R.id.l_name_et).text.toString().trim()
                                != savedUser.lastname))) {
                    if (AppUtils.isNetworkAvailable(requireContext())) {
                        loadingDialog.show()
                        accountViewModel.callUpdateAccountInfo(
                                UpdateAccountInfoRequest(requireView().findViewById<EditText>(R.id.email_et).text.toString(),
                                        requireView().findViewById<EditText>(R.id.f_name_et).text.toString(),
                                        requireView().findViewById<EditText>(R.id.l_name_et).text.toString()), savedUser.session)
                        // The dialog is hidden on any response, including null.
                        accountViewModel.updateAccountInfoResponse
                                .observe(viewLifecycleOwner,
                                        { updateAccountInfoResponse: UpdateAccountInfoResponse? ->
                                            loadingDialog.hide()
                                            // A null response, or code 0 with a null model, falls
                                            // through to the generic error snack bar. Both
                                            // return@observe branches skip it.
                                            if (updateAccountInfoResponse != null) {
                                                if (updateAccountInfoResponse.code == 0) {
                                                    val model = updateAccountInfoResponse.model
                                                    if (model != null) {
                                                        activity?.let { AppUtils.showSnackBar(it, "Account info updated.") }
                                                        // The saved user is updated from the server's model,
                                                        // not from the text fields, then written back with
                                                        // saveUser.
                                                        savedUser.email = model.email
                                                        savedUser.firstname = model.firstname
                                                        savedUser.lastname = model.lastname
                                                        ActivityUtils.saveUser(requireContext(), savedUser)
                                                        return@observe
                                                    }
                                                } else {
                                                    activity?.let { AppUtils.showSnackBar(it, updateAccountInfoResponse.msg.toString()) }
                                                    return@observe
                                                }
                                            }
                                            activity?.let { AppUtils.showSnackBar(it, "Something went wrong. Please, try later.") }
                                        })
                    } else {
                        activity?.let { AppUtils.showSnackBar(it, resources.getString(R.string.network_error)) }
                    }
                }
            } else {
                activity?.let { AppUtils.showSnackBar(it, "User is not logged in") }
            }
        }
        // The receiver is registered with the view and removed with it in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(logInUpdated, IntentFilter("com.ralsadex.user.login"))
        // Enable the update button once a field differs from the saved user
        emailEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each watcher sets the button from all three fields, against the user saved now.
                // With no saved user the button stays disabled.
                updateBtn?.isEnabled = fieldsDiffer()
            }
        })
        firstNameEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateBtn?.isEnabled = fieldsDiffer()
            }
        })
        lastNameEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateBtn?.isEnabled = fieldsDiffer()
            }
        })
        return view
    }

    /** True when a user is saved and one trimmed field differs from it. */
    private fun fieldsDiffer(): Boolean {
        val user = ActivityUtils.getUser(requireContext())
        // All three comparisons use trimmed text against the saved values, matching the check in
        // the update click handler.
        return user != null && (emailEt?.text.toString().trim() != user.email ||
                firstNameEt?.text.toString().trim() != user.firstname ||
                lastNameEt?.text.toString().trim() != user.lastname)
    }

    /**
     * Used by both the successful delete and the logout click. It clears the stored guest cart,
     * user and quote id, switches to the signed-out views and sends a cart update with null.
     */
    internal fun logoutUser() {
        ActivityUtils.deleteGuestCart(requireContext())
        ActivityUtils.deleteUser(requireContext())
        ActivityUtils.deleteQuoteId(requireContext())
        logoutTextView?.visibility = View.GONE
        mustLoginTextView?.visibility = View.VISIBLE
        signInButton?.visibility = View.VISIBLE
        mainFormConstraintLayout?.visibility = View.GONE
        CartFragment.getInstance().sendCartUpdatedEvent(null)

        // Ends the loading dialog when one was shown by the caller.
        loadingDialog.hide()
    }

    interface BackButtonClickListener {
        fun onBackButtonClick()
    }

    /**
     * Listeners and transitions are set here because they use requireView, which needs the view
     * returned by onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            backButtonClick?.onBackButtonClick()
        }
        setAutoAnimateLayoutChanges()
    }

    /**
     * Enables CHANGING transitions so the layouts animate size changes caused by the visibility
     * toggles. Each layout must already have a LayoutTransition, as set by animateLayoutChanges in
     * XML; a null one throws here.
     */
    private fun setAutoAnimateLayoutChanges() {
        requireView().findViewById<NestedScrollView>(R.id.accountMainNestedScrollViewLayout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.accountGuideLinesConstraintLayout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.accountToolBarConstraintLayout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // The !! relies on onCreateView having found this layout.
        mainFormConstraintLayout!!.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.account_layout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        requireView().findViewById<ConstraintLayout>(R.id.forget_password_layout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

    }

    /**
     * This runs on every return to the screen. setText here fires the TextWatchers, so the button
     * is forced off afterwards at the end.
     */
    override fun onResume() {
        super.onResume()

        val user = ActivityUtils.getUser(requireContext())
        if (user != null) {
            requireView().findViewById<EditText>(R.id.f_name_et).setText(user.firstname)
            requireView().findViewById<EditText>(R.id.l_name_et).setText(user.lastname)
            requireView().findViewById<EditText>(R.id.email_et).setText(user.email)
            logoutTextView?.visibility = View.VISIBLE
            mustLoginTextView?.visibility = View.GONE
            signInButton?.visibility = View.GONE
            mainFormConstraintLayout?.visibility = View.VISIBLE

            //for delete account feature when user back/resume to this screen
            fPasswordRBtn.isChecked = false
            deleteBtn.isChecked = false
            fPasswordLayout?.visibility = View.GONE
            deleteAccountLayout?.visibility = View.GONE
            // Clears the delete-account password, so it does not remain when the screen is shown
            // again.
            requireView().findViewById<EditText>(R.id.delete_account_password_et).setText(null)
        } else {
            requireView().findViewById<EditText>(R.id.f_name_et).setText("")
            requireView().findViewById<EditText>(R.id.l_name_et).setText("")
            requireView().findViewById<EditText>(R.id.email_et).setText("")
            logoutTextView?.visibility = View.GONE
            mustLoginTextView?.visibility = View.VISIBLE
            signInButton?.visibility = View.VISIBLE
            mainFormConstraintLayout?.visibility = View.GONE
        }
        // After the fields are refilled they equal the saved user, so the button starts disabled
        // until the user edits something.
        updateBtn?.isEnabled = false

        // The password fields are cleared on every resume, whether signed in or not.
        requireView().findViewById<EditText>(R.id.change_new_password_et).setText("")
        requireView().findViewById<EditText>(R.id.change_old_password_et).setText("")

    }

    /**
     * Checks run in order: old password empty, old too short, new empty, new too short. The first
     * failure sets an error on its field, focuses it and returns false. Lengths below 5 fail, so a
     * 5-character password passes.
     */
    private fun isValidateInput(oldPassword: String, newPassword: String): Boolean {
        if (TextUtils.isEmpty(oldPassword)) {
            requireView().findViewById<EditText>(R.id.change_old_password_et).error = "required"
            requireView().findViewById<EditText>(R.id.change_old_password_et).requestFocus()
            return false
        }
        if (oldPassword.length < 5) {
            requireView().findViewById<EditText>(R.id.change_old_password_et).error = "must contains 8 characters"
            requireView().findViewById<EditText>(R.id.change_old_password_et).requestFocus()
            return false
        }
        if (TextUtils.isEmpty(newPassword)) {
            requireView().findViewById<EditText>(R.id.change_new_password_et).error = "required"
            requireView().findViewById<EditText>(R.id.change_new_password_et).requestFocus()
            return false
        }
        if (newPassword.length < 5) {
            requireView().findViewById<EditText>(R.id.change_new_password_et).error = "must contains 8 characters"
            requireView().findViewById<EditText>(R.id.change_new_password_et).requestFocus()
            return false
        }
        return true
    }
    /**
     * Runs on the "com.ralsadex.user.login" local broadcast. It re-shows the sections hidden at
     * creation, with the update button disabled until a field changes.
     */
    private val logInUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        // Does nothing when no user is saved. It only changes visibility and the button state; the
        // fields are filled in onResume.
        override fun onReceive(context: Context, intent: Intent) {
            val user = ActivityUtils.getUser(context)
            if (user != null) {
                updateBtn?.isEnabled = false
                fPasswordLayout?.visibility = View.VISIBLE
                deleteAccountLayout?.visibility = View.VISIBLE
                accountLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflates the confirmation layout into a non-cancelable dialog, so only its two buttons close
     * it. Each button dismisses the dialog first and then runs its optional callback; a null
     * callback just closes the dialog.
     */
    fun showDeleteAccountConfirmationDialog(context:Context,layoutInflater: LayoutInflater,onOkPressed:(()->(Unit))?=null,onCancelPressed:(()->(Unit))?=null){
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog)

        // Use the Builder class for convenient dialog construction
        val view = layoutInflater.inflate(R.layout.confirmation_dialog, null)
        builder.setView(view)
        builder.setCancelable(false)
        builder.create()

        val dialogYesButton = view.findViewById<Button>(R.id.yes_btn)
        val dialogCancelButton = view.findViewById<Button>(R.id.cancel_btn)


        // Create and show the AlertDialog
        val dialog = builder.show()

        dialogYesButton.setOnClickListener{
            dialog.dismiss()
            onOkPressed?.invoke()
        }
        dialogCancelButton.setOnClickListener {
            dialog.dismiss()
            onCancelPressed?.invoke()
        }
    }

    /**
     * Unregisters the receiver registered in onCreateView, so it does not outlive the view whose
     * fields it touches.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(logInUpdated)
    }
}
