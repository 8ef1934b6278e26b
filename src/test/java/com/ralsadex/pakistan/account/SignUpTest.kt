/*
 * Robolectric tests of SignUpActivity, where fill types a complete form with a chosen password and
 * confirmation so each test varies only those two. A successful sign-up must close the screen and
 * leave an account that signInOnScreen can then sign into over MainActivity. The mismatch and
 * offline cases check the local error mark and that the loading dialog is dismissed. One test
 * calls LogInRepository directly with an unreadable body.
 */
package com.ralsadex.pakistan.account

import android.widget.EditText
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.offline
import com.ralsadex.pakistan.aSecondLater
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.await
import com.ralsadex.pakistan.click
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.models.login.User
import com.ralsadex.pakistan.opened
import com.ralsadex.pakistan.repositories.LogInRepository
import com.ralsadex.pakistan.snackbars
import com.ralsadex.pakistan.type
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.view.SignInActivity
import com.ralsadex.pakistan.view.SignUpActivity
import com.ralsadex.pakistan.withMain
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignUpTest : ShopTest() {
    /**
     * Fills every field the form needs, so an outcome in a test comes from the password pair
     * alone.
     */
    private fun SignUpActivity.fill(password: String, confirmation: String) {
        type(R.id.f_name_et, "Ali")
        type(R.id.l_name_et, "Raza")
        type(R.id.email_et, "ali@example.com")
        type(R.id.p_number_et, "42000111")
        type(R.id.password_et, password)
        type(R.id.c_password_et, confirmation)
        type(R.id.cnic_et, "3520100000001")
    }

    @Test
    fun aRegistrationClosesAndThenSignsIn() {
        opened(SignUpActivity::class.java) {
            it.fill("Pass1234", "Pass1234")
            it.click(R.id.sign_up_btn)
            // aSecondLater gives the screen time to close after the snackbar before isFinishing is
            // read.
            until { "Registered." in snackbars(it) }
            aSecondLater()
            assertTrue(it.isFinishing)
        }
        // Signing in with the new credentials proves the account reached the server; the first
        // name read back is the one typed in fill.
        assertEquals("Ali", withMain { signInOnScreen("ali@example.com", "Pass1234") }.firstname)
    }

    @Test
    fun passwordsThatDoNotMatchAreMarked() = opened(SignUpActivity::class.java) {
        it.fill("Pass1234", "Pass1235")
        it.click(R.id.sign_up_btn)
        // The mismatch is caught locally, so the error is set without a wait and the screen stays
        // open.
        assertEquals("password not match", it.findViewById<EditText>(R.id.c_password_et).error)
        assertFalse(it.isFinishing)
    }

    @Test
    fun withoutNetworkASignUpSaysSoAndIsNotLeftBehindTheLoadingDialog() = opened(SignUpActivity::class.java) {
        // Going offline before filling means the sign-up request meets the lost network.
        offline()
        it.fill("Pass1234", "Pass1234")
        it.click(R.id.sign_up_btn)
        idle()
        assertEquals(listOf(it.getString(R.string.network_error)), snackbars(it))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aSignUpThatTheServerCannotReadRepliesAsAFailure() {
        // A body the server cannot parse is answered with status 500.
        val body = "{".toRequestBody("application/json".toMediaTypeOrNull())
        // The repository's LiveData yields null for the failed reply instead of a response object.
        assertNull(LogInRepository.getInstance().signUp(body).await())
    }

    /** Signs in on the sign-in screen (the main screen must be open); returns the signed-in user. */
    private fun signInOnScreen(email: String, password: String): User = opened(SignInActivity::class.java) {
        it.type(R.id.email_et, email)
        it.type(R.id.password_et, password)
        it.click(R.id.sign_in_btn)
        until { ActivityUtils.getUser(app) != null }
        ActivityUtils.getUser(app)!!
    }
}
