package com.ralsadex.pakistan.account

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.data.AccountTest
import com.ralsadex.pakistan.models.login.User
import com.ralsadex.pakistan.repositories.ForgotPasswordRepository
import com.ralsadex.pakistan.repositories.LogInRepository
import com.ralsadex.pakistan.repositories.LogoutRepository
import com.ralsadex.pakistan.repositories.PasswordRepository
import com.ralsadex.pakistan.repositories.UpdateAccountInfoRepository
import com.ralsadex.pakistan.shop
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.view.MainActivity
import com.ralsadex.pakistan.view.SignInActivity
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val context: android.content.Context get() = RuntimeEnvironment.getApplication()

/**
 * The seed state on the server, and no earlier test's reply left in the repositories' shared
 * LiveData (the screens observe them after each call, so an old value would be read as the reply).
 */
fun freshShop() {
    shop()
    Robolectric.setupContentProvider(PicassoProvider::class.java)   // the main screen's images need it
    listOf(LogInRepository.getInstance(), ForgotPasswordRepository.getInstance(), PasswordRepository.getInstance(),
        UpdateAccountInfoRepository.getInstance(), LogoutRepository.getInstance()).forEach { repo ->
        repo.javaClass.declaredFields.filter { MutableLiveData::class.java.isAssignableFrom(it.type) }
            .forEach { it.isAccessible = true; (it.get(repo) as MutableLiveData<*>).value = null }
    }
}

/** Loops the paused main looper with short sleeps until the condition holds. */
fun until(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(5)
    }
}

/** Lets the screens' one-second delays run out. */
fun aSecondLater() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100))

/** The texts of the snackbars now shown in the activity. */
fun snackbars(activity: Activity): List<String> {
    fun walk(v: View): List<String> = when {
        v.id == R.id.snackbar_text -> listOf((v as TextView).text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(activity.window.decorView)
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** Signs in through the server and keeps the user as the sign-in screen does. */
fun signedIn(email: String, password: String): User {
    val user = AppUtils.gson.fromJson(AppUtils.gson.toJson(AccountTest.logIn(email, password).model), User::class.java)
    ActivityUtils.saveUser(context, user)
    return user
}

/** Opens the screen for block, then takes it through pause, stop and destroy. */
fun <A : Activity, T> opened(cls: Class<A>, block: (A) -> T): T {
    val controller = Robolectric.buildActivity(cls).setup()
    try {
        return block(controller.get())
    } finally {
        controller.pause().stop().destroy()
        shadowOf(getMainLooper()).idle()
    }
}

/** The main screen (its cart tab takes the guest cart's lines at sign-in) while block runs. */
fun <T> withMain(block: (MainActivity) -> T): T = opened(MainActivity::class.java, block)

/** Signs in on the sign-in screen (the main screen must be open); returns the signed-in user. */
fun signInOnScreen(email: String, password: String): User = opened(SignInActivity::class.java) {
    it.type(R.id.email_et, email)
    it.type(R.id.password_et, password)
    it.click(R.id.sign_in_btn)
    until { ActivityUtils.getUser(context) != null }
    ActivityUtils.getUser(context)!!
}
