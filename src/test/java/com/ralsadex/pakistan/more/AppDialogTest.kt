package com.ralsadex.pakistan.more

import android.os.Looper.getMainLooper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.utils.AppDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppDialogTest {

    @Test
    fun showsTitleAndMessageAndOkDismisses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = AppDialog.newInstance("Order placed", "Thank you for your order.", null)
        dialog.show(activity.supportFragmentManager, "app_dialog")
        shadowOf(getMainLooper()).idle()

        val view = dialog.requireView()
        assertEquals("Order placed", view.findViewById<TextView>(R.id.title_txt).text.toString())
        assertEquals("Thank you for your order.", view.findViewById<TextView>(R.id.msg_tv).text.toString())
        assertTrue(dialog.dialog!!.isShowing)

        view.findViewById<Button>(R.id.ok_btn).performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
