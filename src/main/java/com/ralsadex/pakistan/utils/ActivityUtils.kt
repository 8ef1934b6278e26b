/*
 * Stores a signed-in User, the guest cart and a quote id under fixed keys in one private
 * SharedPreferences file. Each has save, get and delete calls that read the file afresh every
 * time. Writes use apply, so later gets in this process see them at once while the disk write
 * happens in the background. The other members are stateless screen helpers.
 */
package com.ralsadex.pakistan.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralsadex.pakistan.models.cities.CityItem
import com.ralsadex.pakistan.models.guest_cart.GuestCartResponse
import com.ralsadex.pakistan.models.login.User
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader

/**
 * Screen helpers and the app's stored state: the signed-in User, the guest cart and its quote id
 * persist across runs in SharedPreferences, as JSON.
 */
object ActivityUtils {

    private const val PREFS = "com.ralsadex.pakistan.prefs"
    private const val KEY_USER = "user"
    private const val KEY_GUEST_CART = "guest_cart"
    private const val KEY_QUOTE_ID = "quote_id"

    private val gson = Gson()

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun launchActivity(context: Context, cls: Class<*>, finishCurrent: Boolean, bundle: Bundle? = null) {
        val intent = Intent(context, cls)
        bundle?.let { intent.putExtras(it) }
        // A context that is not an Activity has no task to start into, so Android requires
        // NEW_TASK there.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // The current screen is finished only after startActivity, and only when the context is an
        // Activity; otherwise finishCurrent is ignored.
        if (finishCurrent && context is Activity) context.finish()
    }

    fun saveUser(context: Context, user: User) {
        prefs(context).edit().putString(KEY_USER, gson.toJson(user)).apply()
    }

    /**
     * Returns null when nothing is stored. The JSON is parsed on every call, so each caller gets
     * its own User object.
     */
    fun getUser(context: Context): User? =
        prefs(context).getString(KEY_USER, null)?.let { gson.fromJson(it, User::class.java) }

    fun deleteUser(context: Context) {
        prefs(context).edit().remove(KEY_USER).apply()
    }

    fun saveGuestCart(context: Context, guestCart: GuestCartResponse) {
        prefs(context).edit().putString(KEY_GUEST_CART, gson.toJson(guestCart)).apply()
    }

    fun getGuestCart(context: Context): GuestCartResponse? =
        prefs(context).getString(KEY_GUEST_CART, null)
            ?.let { gson.fromJson(it, GuestCartResponse::class.java) }

    fun deleteGuestCart(context: Context) {
        prefs(context).edit().remove(KEY_GUEST_CART).apply()
    }

    fun saveQuoteId(context: Context, quoteId: String?) {
        // Passing null removes the key, as deleteQuoteId does.
        prefs(context).edit().putString(KEY_QUOTE_ID, quoteId).apply()
    }

    /** The stored quote id, or "" when there is none. */
    fun getQuoteId(context: Context): String = prefs(context).getString(KEY_QUOTE_ID, null) ?: ""

    fun deleteQuoteId(context: Context) {
        prefs(context).edit().remove(KEY_QUOTE_ID).apply()
    }

    fun isValidEmail(target: CharSequence?): Boolean =
        !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target!!).matches()

    fun hideKeyboard(activity: Activity) {
        // Falls back to a new View when nothing has focus, so a view is always passed on.
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @Suppress("DEPRECATION")
    fun hideSystemUI(decorView: View) {
        // Immersive (not sticky) mode hides the status and navigation bars. The layout flags lay
        // the content out as if the bars were absent, so it does not jump when they reappear.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /** Scales the bitmap down, keeping its aspect ratio, so that its longer side is maxSize. */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
        // E.g. 2000x1000 with maxSize 500 gives ratio 2, so 500x250; 1000x2000 gives ratio 0.5, so
        // 250x500. A square image takes the else branch and becomes maxSize on both sides.
        val ratio = image.width.toFloat() / image.height.toFloat()
        val width: Int
        val height: Int
        if (ratio > 1) {
            width = maxSize
            height = (maxSize / ratio).toInt()
        } else {
            height = maxSize
            width = (maxSize * ratio).toInt()
        }
        // maxOf keeps each side at least 1 pixel, since a very thin image would round to 0 and
        // createScaledBitmap rejects zero sizes.
        return Bitmap.createScaledBitmap(image, maxOf(width, 1), maxOf(height, 1), true)
    }

    fun convertBase64(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        // JPEG at quality 90, encoded without line breaks so it fits in a JSON string such as
        // RedeemCodeRequest.image.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    }

    /** The cities of Pakistan from the pk.json asset, or null when it can't be read. */
    fun readJSONData(context: Context): List<CityItem>? {
        return try {
            InputStreamReader(context.assets.open("pk.json")).use { reader ->
                gson.fromJson(reader, object : TypeToken<List<CityItem>>() {}.type)
            }
        } catch (e: Exception) {
            // Any failure, whether a missing asset or malformed JSON, gives null.
            null
        }
    }
}
