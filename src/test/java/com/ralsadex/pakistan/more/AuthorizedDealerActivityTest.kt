/*
 * Tests the dealer finder screen, which filters a server-loaded dealer list by a city spinner and
 * a store name field. setUp launches the screen before every test and waits until its main layout
 * is visible, which the tests treat as the end of loading. The filters combine: a name narrows the
 * chosen city's dealers, clearing the name restores them, and an empty result swaps the list for a
 * message naming the city or the query. selectCity and names turn spinner and list state into
 * plain values the assertions can compare.
 */
package com.ralsadex.pakistan.more

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.offline
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.snackbars
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.view.AuthorizedDealerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AuthorizedDealerActivityTest : ShopTest() {
    private lateinit var activity: AuthorizedDealerActivity
    /**
     * Getters, not stored values, so each read finds the view in whatever activity setUp assigned.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.authDealersRecyclerView)
    private val message get() = activity.findViewById<TextView>(R.id.noSearchResultTextView)

    @Before
    fun setUp() {
        activity = launch(AuthorizedDealerActivity::class.java)
        // Until the main layout is visible, the list and spinner hold no loaded dealers.
        until { activity.findViewById<View>(R.id.authorizedDealersMainConstraintLayout).visibility == View.VISIBLE }
    }

    @Test
    fun dealersFilterByCityThenByNameAndBackCloses() {
        // The spinner starts on "All cities" before any selection.
        assertEquals("All cities", activity.findViewById<AppCompatSpinner>(R.id.citySpinner).selectedItem)
        selectCity("Abbottabad")
        assertEquals("No authorized dealer in Abbottabad", message.text.toString())
        selectCity("Lahore")
        assertEquals(listOf("City Electronics"), names())
        // The pair checks both views at once: list shown, message gone.
        assertEquals(View.VISIBLE to View.GONE, list.visibility to message.visibility)

        selectCity("All cities")
        // With all cities selected, the list holds all 5 dealers from the server.
        assertEquals(5, list.adapter!!.itemCount)
        activity.findViewById<TextInputEditText>(R.id.storeNameEditText).setText("saddar")
        assertEquals(listOf("Saddar Electronics"), names())
        // Deleting the name shows the city's dealers again.
        activity.findViewById<TextInputEditText>(R.id.storeNameEditText).setText("")
        // Clearing the name brings back the same 5 dealers as before it was typed.
        assertEquals(5, list.adapter!!.itemCount)

        activity.findViewById<ImageView>(R.id.back_iv).performClick()
        // isFinishing is true as soon as finish() is called, so no further lifecycle step is
        // needed.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nameWithNoDealerSaysSoAndClearShowsTheCitysDealers() {
        selectCity("Peshawar")
        activity.findViewById<TextInputEditText>(R.id.storeNameEditText).setText("Nowhere")
        assertEquals(View.VISIBLE, message.visibility)
        // The no-result message quotes the typed name.
        assertEquals("No result for \"Nowhere\"", message.text.toString())

        activity.findViewById<Button>(R.id.clearSearchButton).performClick()
        assertEquals("", activity.findViewById<TextInputEditText>(R.id.storeNameEditText).text.toString())
        assertEquals(View.GONE, message.visibility)
        assertEquals(View.VISIBLE, list.visibility)
        // Clearing restores Peshawar's single dealer, not the dealers of every city.
        assertEquals(listOf("Qissa Khwani Traders"), names())
    }

    @Test
    fun withoutNetworkTheScreenSaysSoAndIsNotLeftBehindTheLoadingDialog() {
        offline()
        // A new activity is launched after offline(), because the one from setUp loaded while
        // online.
        val offline = launch(AuthorizedDealerActivity::class.java)
        assertEquals(listOf(offline.getString(R.string.network_error)), snackbars(offline))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The main layout is visible even without data, so the screen is not left hidden behind
        // loading.
        assertEquals(View.VISIBLE, offline.findViewById<View>(R.id.authorizedDealersMainConstraintLayout).visibility)
    }

    private fun selectCity(city: String) {
        val spinner = activity.findViewById<AppCompatSpinner>(R.id.citySpinner)
        // Finds the position by item text; first() throws if the city is not in the spinner.
        val position = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == city }
        spinner.setSelection(position)
        // Waits until the selection has taken and no layout is pending, so reads after this call
        // see its effect.
        until { spinner.selectedItem == city && !spinner.isLayoutRequested }
    }

    private fun names(): List<String> {
        // Measure specs of 0 are unspecified, and the 1080x1920 layout gives the few rows read
        // here view holders; without it findViewHolderForAdapterPosition returns null and the !!
        // below fails.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.dealer_name_tv).text.toString()
        }
    }
}
