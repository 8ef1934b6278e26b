/*
 * Holds the shared Gson instance and small helpers that screens call: a connectivity check, long
 * snackbars on the activity's content view (one with a sign-in action), thousands-separated
 * currency text, and analytics events sent to AppsFlyer or written to the log. The object keeps no
 * state besides the Gson.
 */
package com.ralsadex.pakistan.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.view.SignInActivity
import java.text.DecimalFormat

object AppUtils {

    val gson = Gson()

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null network info counts as offline, as does a network that is present but not
        // connected.
        return cm.activeNetworkInfo?.isConnected == true
    }

    fun showSnackBar(activity: Activity?, message: String) {
        // Does nothing when the activity is null, e.g. for a fragment that is no longer attached.
        val root = activity?.findViewById<android.view.View>(android.R.id.content) ?: return
        Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
    }

    /** A snackbar whose action opens SignInActivity. */
    fun showSnackBarForSignIn(activity: Activity?, message: String, context: Context) {
        val root = activity?.findViewById<android.view.View>(android.R.id.content) ?: return
        Snackbar.make(root, message, Snackbar.LENGTH_LONG)
            .setAction(R.string.sign_in) {
                // Launches from the given context rather than the activity, so launchActivity adds
                // NEW_TASK when that context is not an Activity.
                ActivityUtils.launchActivity(context, SignInActivity::class.java, false)
            }
            .show()
    }

    /** 12999 gives "12,999"; 1250.5 gives "1,250.5". */
    fun convertToCurrency(amount: Number): String = DecimalFormat("#,##0.##").format(amount)

    fun AppFlyerEvent(context: Context, eventName: String, parameterHeading: String, contentVal: String) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, mapOf<String, Any>(parameterHeading to contentVal))
    }

    /**
     * Firebase Analytics needs Google Play services and the project's Firebase configuration, which
     * this build has not: the event is only logged.
     */
    fun FirebaseEvent(eventName: String, result: String, error: String?) {
        Log.i("FirebaseEvent", "$eventName: $result" + (error?.let { " ($it)" } ?: ""))
    }
}
