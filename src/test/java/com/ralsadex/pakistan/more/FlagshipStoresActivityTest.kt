/*
 * Opens FlagshipStoresActivity with no further setup and checks that its back image finishes it.
 */
package com.ralsadex.pakistan.more

import android.widget.ImageView
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.launch
import com.ralsadex.pakistan.view.FlagshipStoresActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Without Google Play services the map never becomes ready: the screen opens and back closes it. */
@RunWith(RobolectricTestRunner::class)
class FlagshipStoresActivityTest : ShopTest() {
    @Test
    fun opensAndBackCloses() {
        val activity = launch(FlagshipStoresActivity::class.java)
        activity.findViewById<ImageView>(R.id.back_iv).performClick()
        // isFinishing is read right after the click, with no idle(), so the back handler has to
        // call finish synchronously.
        assertTrue(activity.isFinishing)
    }
}
