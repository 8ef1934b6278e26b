/*
 * Robolectric helpers for screen tests against a local ShopServer. shop resets the server and the
 * stored state, and idle, aSecondLater and until drive the main looper. LiveData.await waits for a
 * view model's next reply. Activities started by launch or controller are recorded in one shared
 * list, which closeAll unwinds latest first; opened and ShopTest tie that to a block or to a test.
 * The rest signs in, builds guest carts through view models, and reads texts, clicks and snackbars
 * from view trees.
 */
package com.ralsadex.pakistan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ralsadex.pakistan.models.login.LoginRequest
import com.ralsadex.pakistan.models.login.LoginResponse
import com.ralsadex.pakistan.models.login.User
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.view.MainActivity
import com.ralsadex.pakistan.view_models.ProductDetailViewModel
import com.ralsadex.pakistan.view_models.SignInViewModel
import com.squareup.picasso.PicassoProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import shopserver.ShopServer
import java.time.Duration

val app: Application get() = RuntimeEnvironment.getApplication()

/**
 * The stand-in shop server, started once per JVM and back to its seed state; Picasso's provider
 * created as on a device (Robolectric creates no content provider by itself); no user or cart
 * stored. Call it before anything reads BuildConfig (the app's singletons keep the first END_POINT).
 */
fun shop(): ShopServer = retrofitOnMainThread.let {
    // Going through let first evaluates the lazy, so the platform is picked before any test code
    // builds Retrofit.
    val shop = ShopServer.get().apply { reset() }
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    // Clears what earlier tests stored, so every test starts signed out with no guest cart or
    // quote id.
    ActivityUtils.run { deleteUser(app); deleteGuestCart(app); deleteQuoteId(app) }
    shop
}

/**
 * Retrofit calls back on the main thread, as on a device, only where java.vm.name is "Dalvik";
 * Robolectric runs on the JVM's, so its platform is picked once with that name set.
 */
private val retrofitOnMainThread: Unit by lazy {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    // The real VM name is restored in finally, even if the class fails to load, so later code sees
    // the JVM's own name.
    try {
        // Class.forName initializes the class, which is when its platform is picked.
        Class.forName("retrofit2.Platform")
    } finally {
        System.setProperty("java.vm.name", vm)
    }
    Unit
}

fun idle() = shadowOf(getMainLooper()).idle()

/** The device has no network, as the screens' AppUtils.isNetworkAvailable sees it. */
fun offline() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

/** Lets the screens' one-second delays run out. */
fun aSecondLater() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100))

/**
 * Loops the paused main looper, its clock moving on a little each turn so that frames and short
 * delays run, with short sleeps for the network, until the condition holds.
 */
fun until(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each turn moves the looper on by 20 ms of virtual time, so e.g. a 1000 ms delay runs
        // after about 50 turns.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        // Timed on the wall clock, not the looper's, so waits for the network count toward the
        // limit.
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(5)
    }
}

/** The next value this LiveData receives after the call (values it already held are skipped). */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.await(timeoutMs: Long = 10_000): T {
    // A private sentinel tells "nothing received yet" apart from a received null.
    val none = Any()
    var result: Any? = none
    // observeForever delivers an already held value at once, during registration; this flag drops
    // that value, so only a new one counts.
    var registering = true
    val observer = Observer<T> { if (!registering) result = it }
    observeForever(observer)
    registering = false
    try {
        until(timeoutMs) { result !== none }
    } finally {
        // Removed even on timeout, so a failed wait leaves no observer on the shared LiveData.
        removeObserver(observer)
    }
    return result as T
}

private val started = mutableListOf<ActivityController<*>>()

/** Starts an activity up to resumed, as the system does, and runs what it posted. */
fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T = controller(cls, intent).get()

/** As launch, giving the controller, e.g. to recreate the activity as a rotation does. */
fun <T : Activity> controller(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(cls, intent).setup().also { started += it; idle() }

/** Recreates a started activity, as a rotation does, and returns the new one. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> recreate(activity: T): T = started.first { it.get() === activity }.recreate().also { idle() }.get() as T

/**
 * Destroys the activities started since the first `from`, the latest first, as leaving the app does:
 * the cart tab is one shared fragment, which the next test's tabs can only take once the last ones let it go.
 */
fun closeAll(from: Int = 0) {
    // Taking from the end destroys the newest first, and pause, stop, destroy follows the order an
    // activity goes through when it is left.
    while (started.size > from) started.removeAt(started.lastIndex).pause().stop().destroy()
    idle()
}

/** Opens the screen for block, then closes it (and what block started). */
fun <A : Activity, T> opened(cls: Class<A>, block: (A) -> T): T {
    // Remembers how many activities were started before, so only this block's activities are
    // closed, even when it throws.
    val from = started.size
    try {
        return block(launch(cls))
    } finally {
        closeAll(from)
    }
}

/** The main screen (its cart tab takes the guest cart's lines at sign-in) while block runs. */
fun <T> withMain(block: (MainActivity) -> T): T = opened(MainActivity::class.java, block)

fun logIn(email: String, password: String): LoginResponse =
    SignInViewModel().apply { callLogIn(LoginRequest(email, password)) }.userLogIn.await()

fun addToGuestCart(quoteId: String, sku: String, qty: Int) = ProductDetailViewModel()
    .apply { callAddToGuestCartAPI(JSONObject().put("qty", qty).put("quote_id", quoteId).put("sku", sku)) }
    .getAddToGuestCartResponse().await()

/** A new quote id whose cart holds qty of sku. */
fun newGuestCart(sku: String, qty: Int): String {
    // The reply's model is the new quote id; !! fails the test when the server sends none.
    val quoteId = ProductDetailViewModel().apply { setQuoteId() }.getQuoteId().await().model!!
    // Code 0 is the success code of the add-to-cart reply.
    assertEquals(0, addToGuestCart(quoteId, sku, qty).code)
    return quoteId
}

/** Signs in through the server and keeps the user as the sign-in screen does. */
fun signedIn(email: String, password: String): User {
    // A round trip through JSON turns the login reply's model into the User type that
    // ActivityUtils stores.
    val user = AppUtils.gson.fromJson(AppUtils.gson.toJson(logIn(email, password).model), User::class.java)
    ActivityUtils.saveUser(app, user)
    return user
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

fun View.click(id: Int) = findViewById<View>(id).performClick()

fun Activity.text(id: Int) = window.decorView.text(id)

fun Activity.click(id: Int) = window.decorView.click(id)

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/** The texts of the snackbars now shown in the activity. */
fun snackbars(activity: Activity): List<String> {
    fun walk(v: View): List<String> = when {
        // Matched by the snackbar's text view id, so any view carrying that id counts.
        v.id == R.id.snackbar_text -> listOf((v as TextView).text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(activity.window.decorView)
}

/** The non-empty texts of the shown TextViews under view, in layout order. */
fun shownTexts(view: View): List<String> = when {
    // A view that is not shown has nothing shown under it, so its whole subtree is skipped.
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    // Buttons and EditTexts are TextViews too, so their texts are included.
    view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
    else -> emptyList()
}

/** Each test starts at the seed shop and ends with the activities it started closed. */
abstract class ShopTest {
    @Before
    fun openShop() {
        shop()
    }

    /**
     * Closes every activity even when the test failed, so the next test starts with no screens
     * open.
     */
    @After
    fun closeScreens() = closeAll()
}
