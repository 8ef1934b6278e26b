package com.ralsadex.pakistan.home

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralsadex.pakistan.shop
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import shopserver.ShopServer
import java.time.Duration

/**
 * The shop server stand-in at its seed state, and Picasso's provider created as on a device
 * (Robolectric creates no content provider by itself).
 */
fun openShop(): ShopServer {
    val shop = shop()
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    return shop
}

private val started = mutableListOf<ActivityController<*>>()

/** Starts an activity up to resumed, as the system does. */
fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).setup().also { started += it }.get()

/**
 * Destroys the activities a test started, as leaving the app does: the cart tab is one shared
 * fragment, which the next test's tabs can only take once the last ones let it go.
 */
fun closeAll() {
    started.forEach { it.pause().stop().destroy() }
    started.clear()
}

/**
 * Loops the paused main looper, its clock moving on a little each turn so that frames and short
 * delays run, with short sleeps for the network, until done() holds.
 */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        check(System.currentTimeMillis() < end) { "not shown within $timeoutMs ms" }
        Thread.sleep(5)
    }
}

/** The non-empty texts of the shown TextViews under view, in layout order. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
    else -> emptyList()
}
