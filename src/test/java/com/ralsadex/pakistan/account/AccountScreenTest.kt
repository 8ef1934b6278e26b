/*
 * Robolectric tests of the account screen reached from MainActivity, each starting with a
 * signed-in user stored by setUp. onAccount opens the screen through the account card and waits
 * for its scroll layout before running the test body, so every test acts on a fully built screen.
 * The tests check what reached the server by logging in again with logIn and reading its code or
 * model. They check local state through ActivityUtils: the stored user, quote id and guest cart.
 * Offline cases assert a single network-error snackbar and that the latest dialog is no longer
 * showing.
 */
package com.ralsadex.pakistan.account

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.offline
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.click
import com.ralsadex.pakistan.controller
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.logIn
import com.ralsadex.pakistan.newGuestCart
import com.ralsadex.pakistan.signedIn
import com.ralsadex.pakistan.snackbars
import com.ralsadex.pakistan.type
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.view.MainActivity
import com.ralsadex.pakistan.withMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountScreenTest : ShopTest() {
    @Before
    fun setUp() {
        // setUp runs before each test, so onAccount always finds a stored user; the test that
        // needs a signed-out start deletes it first.
        signedIn("sana@example.com", "Secret123")
    }

    /** The account screen, opened from the More tab's account card. */
    private fun <T> onAccount(block: (MainActivity) -> T): T = withMain {
        it.click(R.id.accountTitleCardView)
        // The screen is built after the click rather than at once, so without this wait the body
        // would find no views.
        until { it.findViewById<View>(R.id.accountMainNestedScrollViewLayout) != null }
        block(it)
    }

    @Test
    fun aChangedNameIsSentAndKept() = onAccount {
        // The update button starts disabled and is enabled only once a field has changed, which
        // the next three steps check in that order.
        assertFalse(it.findViewById<Button>(R.id.updateBtn).isEnabled)
        it.type(R.id.f_name_et, "Sanaa")
        assertTrue(it.findViewById<Button>(R.id.updateBtn).isEnabled)
        it.click(R.id.updateBtn)
        // Waiting on the stored user first means the update has returned before the server is
        // asked. Reading the name from a fresh login shows the server kept it, not just the local
        // copy.
        until { ActivityUtils.getUser(app)!!.firstname == "Sanaa" }
        assertEquals("Sanaa", (logIn("sana@example.com", "Secret123").model as Map<*, *>)["firstname"])
    }

    @Test
    fun thePasswordChangesOnlyWithTheOldOne() = onAccount {
        it.click(R.id.f_password_layout)
        it.type(R.id.change_old_password_et, "Wrong123")
        it.type(R.id.change_new_password_et, "Fresh1234")
        it.click(R.id.changePasswordBtn)
        // The wrong old password must be refused before the right one is tried. Code 0 from logIn
        // with the new password then shows the change reached the server.
        until { "The current password is incorrect." in snackbars(it) }
        it.type(R.id.change_old_password_et, "Secret123")
        it.type(R.id.change_new_password_et, "Fresh1234")
        it.click(R.id.changePasswordBtn)
        until { "Password changed." in snackbars(it) }
        assertEquals(0, logIn("sana@example.com", "Fresh1234").code)
    }

    @Test
    fun aPasswordChangeOfflineSaysSoAndTheLoadingGoes() = onAccount {
        it.click(R.id.f_password_layout)
        it.type(R.id.change_old_password_et, "Secret123")
        it.type(R.id.change_new_password_et, "Fresh1234")
        // Going offline after typing and before the click means only the change request meets the
        // lost network.
        offline()
        it.click(R.id.changePasswordBtn)
        idle()
        assertEquals(listOf(it.getString(R.string.network_error)), snackbars(it))
        // The loading dialog shown for the request must be dismissed on failure, not only the
        // snackbar shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun signingInFromTheAccountScreenLetsAnEditBeSent() {
        // Starts signed out so the account screen opens in its signed-out state. The user is then
        // stored and the login broadcast sent by hand, as a sign-in elsewhere would do.
        ActivityUtils.deleteUser(app)
        val main = controller(MainActivity::class.java)
        main.get().click(R.id.accountTitleCardView)
        until { main.get().findViewById<View>(R.id.accountMainNestedScrollViewLayout) != null }
        signedIn("sana@example.com", "Secret123")
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.ralsadex.user.login"))
        // Pausing and resuming takes the activity through its lifecycle so it picks up the newly
        // stored user. The enabled button after typing shows the edit form is live.
        main.pause().resume()
        main.get().type(R.id.f_name_et, "Sanaa")
        assertTrue(main.get().findViewById<Button>(R.id.updateBtn).isEnabled)
    }

    @Test
    fun logoutClearsTheUserAndTheCart() = onAccount {
        // A guest quote id is stored on purpose so logout can be seen to clear it: the quote id
        // becomes an empty string, the guest cart null, the must-login text shows and the cart
        // badge is hidden.
        ActivityUtils.saveQuoteId(app, newGuestCart("TV-43-FHD", 1))
        it.click(R.id.logoutTextView)
        until { ActivityUtils.getUser(app) == null }
        assertEquals("", ActivityUtils.getQuoteId(app))
        assertNull(ActivityUtils.getGuestCart(app))
        assertEquals(View.VISIBLE, it.findViewById<View>(R.id.mustLoginTextView).visibility)
        // Tab 2 is the cart tab; a missing badge also counts as hidden here.
        assertFalse(it.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.badge?.isVisible == true)
    }

    @Test
    fun deletingNeedsThePasswordAndThenSignsOut() = onAccount {
        // Each attempt selects the delete option, types the password, taps delete and confirms in
        // the latest dialog, so both tries pass through the same confirmation.
        fun deleteWith(password: String) {
            it.click(R.id.delete_account_radioBtn)
            it.type(R.id.delete_account_password_et, password)
            it.click(R.id.delete_account_btn)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes_btn).performClick()
        }
        deleteWith("wrong")
        until { "The password is incorrect." in snackbars(it) }
        deleteWith("Secret123")
        until { ActivityUtils.getUser(app) == null }
        // Code 1 from a later login shows the account is gone on the server, not merely signed out
        // locally.
        assertEquals(1, logIn("sana@example.com", "Secret123").code)
    }
}
