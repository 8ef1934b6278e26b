package com.ralsadex.pakistan

import android.os.Looper.getMainLooper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The stand-in shop server, started once per JVM and back to its seed state. Call it before anything
 * reads BuildConfig (the app's singletons keep the first END_POINT).
 */
fun shop(): ShopServer = retrofitOnMainThread.let { ShopServer.get().apply { reset() } }

/**
 * Retrofit calls back on the main thread, as on a device, only where java.vm.name is "Dalvik";
 * Robolectric runs on the JVM's, so its platform is picked once with that name set.
 */
private val retrofitOnMainThread: Unit by lazy {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        Class.forName("retrofit2.Platform")
    } finally {
        System.setProperty("java.vm.name", vm)
    }
    Unit
}

/**
 * The next value this LiveData receives after the call: loops the paused main looper with short
 * sleeps until the reply has come back (values it already held are skipped).
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.await(timeoutMs: Long = 10_000): T {
    val none = Any()
    var result: Any? = none
    var registering = true
    val observer = Observer<T> { if (!registering) result = it }
    observeForever(observer)
    registering = false
    try {
        val end = System.currentTimeMillis() + timeoutMs
        while (result === none) {
            shadowOf(getMainLooper()).idle()
            if (result !== none) break
            check(System.currentTimeMillis() < end) { "no reply within $timeoutMs ms" }
            Thread.sleep(5)
        }
    } finally {
        removeObserver(observer)
    }
    return result as T
}
