/*
 * Shows the app's dialog fragments on a bare compat activity. The first test shows an AppDialog,
 * checks its title and message views, and confirms that the OK button removes the fragment. The
 * second shows an AppDialog and an ErrorDialog under separate tags and recreates the activity. It
 * then finds each one by tag in the new activity, to confirm that both came back with their own
 * titles.
 */
package com.ralsadex.pakistan.more

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.controller
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.utils.AppDialog
import com.ralsadex.pakistan.utils.ErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDialogTest : ShopTest() {
    @Test
    fun showsTitleAndMessageAndOkDismisses() {
        val activity = launch(AppCompatActivity::class.java)
        val dialog = AppDialog.newInstance("Order placed", "Thank you for your order.", null)
        dialog.show(activity.supportFragmentManager, "app_dialog")
        // Lets the show transaction run; before it, requireView would throw because the fragment
        // has no view yet.
        idle()

        val view = dialog.requireView()
        assertEquals("Order placed", view.findViewById<TextView>(R.id.title_txt).text.toString())
        assertEquals("Thank you for your order.", view.findViewById<TextView>(R.id.msg_tv).text.toString())
        assertTrue(dialog.dialog!!.isShowing)

        view.findViewById<Button>(R.id.ok_btn).performClick()
        idle()
        // isAdded being false means the fragment was removed, not just that its window was hidden.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun bothDialogsComeBackWithTheirTextsWhenTheActivityIsRecreated() {
        // The controller's get() returns the new activity after recreate, which the lookups below
        // rely on.
        val screen = controller(AppCompatActivity::class.java)
        AppDialog.newInstance("Order placed", "Thank you for your order.", null).show(screen.get().supportFragmentManager, "app")
        ErrorDialog.Builder("Payment failed", "Please try again.").build().show(screen.get().supportFragmentManager, "error")
        idle()

        screen.recreate()
        idle()
        // Both tags are looked up in the recreated activity's manager; map keeps the order app,
        // then error.
        assertEquals(listOf("Order placed", "Payment failed"), listOf("app", "error").map {
            (screen.get().supportFragmentManager.findFragmentByTag(it) as DialogFragment).requireView().findViewById<TextView>(R.id.title_txt).text.toString()
        })
    }
}
