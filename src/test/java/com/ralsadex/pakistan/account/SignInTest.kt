/*
 * Robolectric tests of SignInActivity and its forgot-password flow, run over MainActivity where
 * the tabs behind it matter. Sign-in tests type the email and password, tap sign in and read the
 * result from the dialog, the stored user, the login broadcast count, the cart tab and the server.
 * Two tests set a view model's LiveData value directly to feed the activity a reply the server
 * does not send. Password reset takes the code the server last sent through ShopServer.lastOtp and
 * proves the change by logging in afterwards. userCart reads a signed-in user's cart lines
 * straight from the server as (sku, qty) pairs.
 */
package com.ralsadex.pakistan.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.aSecondLater
import com.ralsadex.pakistan.addToGuestCart
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.await
import com.ralsadex.pakistan.click
import com.ralsadex.pakistan.controller
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.logIn
import com.ralsadex.pakistan.models.login.LoginResponse
import com.ralsadex.pakistan.newGuestCart
import com.ralsadex.pakistan.fragment.CartFragment
import com.ralsadex.pakistan.fragment.ForgotPasswordFragment
import com.ralsadex.pakistan.opened
import com.ralsadex.pakistan.snackbars
import com.ralsadex.pakistan.type
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view.SignInActivity
import com.ralsadex.pakistan.view_models.CartFragmentViewModel
import com.ralsadex.pakistan.view_models.ForgotPasswordViewModel
import com.ralsadex.pakistan.view_models.SignInViewModel
import com.ralsadex.pakistan.withMain
import com.google.android.material.tabs.TabLayout
import com.mukesh.OtpView
import com.tsuryo.swipeablerv.SwipeableRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class SignInTest : ShopTest() {
    @Test
    fun afterARefusalTheRightPasswordSignsInOnceMovesTheGuestCartAndCloses() {
        // The guest cart holds two different lines, so the test can see that both are carried into
        // the user's cart after sign-in.
        val guestQuoteId = newGuestCart("TV-55-4K", 1)
        addToGuestCart(guestQuoteId, "AC-15", 1)
        ActivityUtils.saveQuoteId(app, guestQuoteId)
        var loginEvents = 0
        // Counts login broadcasts so the test can assert that one successful sign-in sends exactly
        // one, even after an earlier refusal.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { loginEvents++ }
        }, IntentFilter("com.ralsadex.user.login"))
        withMain { main ->
            until { ActivityUtils.getGuestCart(app) != null }
            opened(SignInActivity::class.java) { signIn ->
                signIn.type(R.id.email_et, "sana@example.com")
                signIn.type(R.id.password_et, "wrong")
                signIn.click(R.id.sign_in_btn)
                // The refusal is a dialog distinct from the LoadingDialog, so the wait skips the
                // loading one; its text is read from the platform message view.
                until { ShadowDialog.getLatestDialog()?.let { it.isShowing && it !is LoadingDialog } == true }
                assertEquals("The email or password is incorrect.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
                assertNull(ActivityUtils.getUser(app))
                // A tap on an invalid email sends nothing and brings back no earlier reply.
                val refusal = ShadowDialog.getLatestDialog().apply { dismiss() }
                signIn.type(R.id.email_et, "sana@")
                signIn.click(R.id.sign_in_btn)
                idle()
                // The same instance means the invalid email neither started a request nor replayed
                // the earlier refusal.
                assertSame(refusal, ShadowDialog.getLatestDialog())

                signIn.type(R.id.email_et, "sana@example.com")
                signIn.type(R.id.password_et, "Secret123")
                signIn.click(R.id.sign_in_btn)
                until { ActivityUtils.getUser(app) != null }
                // Exactly one event after one refused and one accepted attempt.
                assertEquals(1, loginEvents)
                // The cart tab shows the user's cart (its own quote id) with both lines.
                until { ActivityUtils.getQuoteId(app) != guestQuoteId }
                // Gives the cart tab time to reload before its list and badge are read.
                aSecondLater()
                val cartList = CartFragment.getInstance().requireView().findViewById<SwipeableRecyclerView>(R.id.recyclerView)
                assertEquals(2, cartList.adapter!!.itemCount)
                // Two lines of quantity one each, so the badge on tab 2 reads 2.
                assertEquals(2, main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.badge!!.number)
                // Compared as a set, so the order in which the server lists the lines does not
                // matter.
                assertEquals(setOf("AC-15" to 1, "TV-55-4K" to 1), userCart(ActivityUtils.getUser(app)!!.session).toSet())
                assertTrue(signIn.isFinishing)
            }
        }
    }

    @Test
    fun anInvalidEmailIsMarked() = opened(SignInActivity::class.java) {
        it.type(R.id.email_et, "sana@")
        it.type(R.id.password_et, "Secret123")
        it.click(R.id.sign_in_btn)
        // Validation fails locally: the field's error is set and no user is stored, with no wait
        // because nothing went to the server.
        assertEquals("invalid", it.findViewById<EditText>(R.id.email_et).error)
        assertNull(ActivityUtils.getUser(app))
    }

    @Test
    fun aRefusalWithoutAMessageIsStillShown() = opened(SignInActivity::class.java) {
        it.type(R.id.email_et, "sana@example.com")
        it.type(R.id.password_et, "wrong")
        it.click(R.id.sign_in_btn)
        // The server's reply, before its own, carries no msg.
        ViewModelProvider(it).get(SignInViewModel::class.java).userLogIn.value = LoginResponse(1, null, null)
        assertEquals("Something went wrong. Please, try later.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertNull(ActivityUtils.getUser(app))
    }

    @Test
    fun aFailedCodeRequestIsNotLeftBehindTheLoadingDialog() = opened(SignInActivity::class.java) {
        it.type(R.id.email_et, "sana@example.com")
        it.click(R.id.forgotPasswordTextView)
        // The request fails before the server's own reply.
        ViewModelProvider(it).get(ForgotPasswordViewModel::class.java).otpResponse.value = null
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aMailedCodeChangesThePasswordThatThenSignsIn() = withMain {
        opened(SignInActivity::class.java) { signIn ->
            signIn.type(R.id.email_et, "sana@example.com")
            signIn.click(R.id.forgotPasswordTextView)
            // The reset form is a fragment placed in the container on top of the sign-in views.
            until { signIn.supportFragmentManager.findFragmentById(R.id.container) is ForgotPasswordFragment }
            signIn.type(R.id.passwordEditText, "Reset123")
            signIn.type(R.id.confirmPasswordEditText, "Reset123")
            // The code is read from the server's record of the last one sent to that address, as
            // the user would copy it.
            signIn.findViewById<OtpView>(R.id.otpView).setText(ShopServer.get().lastOtp("sana@example.com"))
            signIn.click(R.id.resetPasswordButton)
            until { "Password changed." in snackbars(signIn) }
            aSecondLater()
            // After success the fragment is removed and the sign-in button shows again, so the
            // user signs in on the same activity with the new password.
            assertNull(signIn.supportFragmentManager.findFragmentById(R.id.container))
            assertEquals(View.VISIBLE, signIn.findViewById<View>(R.id.sign_in_btn).visibility)

            signIn.type(R.id.password_et, "Reset123")
            signIn.click(R.id.sign_in_btn)
            until { ActivityUtils.getUser(app) != null }
        }
        // Code 1 with the old password shows the reset replaced it on the server.
        assertEquals(1, logIn("sana@example.com", "Secret123").code)
    }

    @Test
    fun theResetScreenKeepsItsEmailWhenRecreated() {
        val signIn = controller(SignInActivity::class.java)
        signIn.get().type(R.id.email_et, "sana@example.com")
        signIn.get().click(R.id.forgotPasswordTextView)
        until { signIn.get().supportFragmentManager.findFragmentById(R.id.container) is ForgotPasswordFragment }

        // recreate destroys and rebuilds the activity as a configuration change does. page is the
        // new instance, since the old one's views are gone.
        signIn.recreate()
        idle()
        val page = signIn.get()
        page.type(R.id.passwordEditText, "Reset123")
        page.type(R.id.confirmPasswordEditText, "Reset123")
        page.findViewById<OtpView>(R.id.otpView).setText(ShopServer.get().lastOtp("sana@example.com"))
        page.click(R.id.resetPasswordButton)
        until { "Password changed." in snackbars(page) }
        // Code 0 shows the reset applied to the email typed before recreation.
        assertEquals(0, logIn("sana@example.com", "Reset123").code)
    }

    /**
     * Builds a fresh view model, starts the user-cart request with the session token and waits on
     * its LiveData. The !! steps expect a reply with items, so a failed or empty reply fails the
     * calling test.
     */
    private fun userCart(token: String) = CartFragmentViewModel().apply { callGetUserCartAPI(token) }
        .loggedInUserCartResponse.await().model!!.items!!.map { it.sku to it.qty }
}
