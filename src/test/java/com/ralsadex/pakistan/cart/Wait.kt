package com.ralsadex.pakistan.cart

import android.os.Looper.getMainLooper
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the paused main looper, with short sleeps, until cond holds (a network reply has landed). */
fun until(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(5)
    }
}

fun idle() = shadowOf(getMainLooper()).idle()

/** Robolectric does not create the manifest's providers; Picasso.get() needs its provider's context. */
fun picasso() {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
}
