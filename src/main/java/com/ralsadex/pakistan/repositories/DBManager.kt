/*
 * Stores and reads a first-launch flag in the activity's private preferences. getPreferences keys
 * the file by activity class, so the setter and getter only share the value when they are given
 * the same activity class. Writes use apply, which saves asynchronously. Reads return true when
 * nothing has been stored yet.
 */
package com.ralsadex.pakistan.repositories

import android.app.Activity
import android.content.Context

import com.ralsadex.pakistan.models.feature_products.FeatureProduct

class DBManager {

    companion object {
        fun setIsFirstLaunch(activity: Activity, isFirstLaunch: Boolean) {
            val mPrefs = activity.getPreferences(Context.MODE_PRIVATE) ?: return
            with(mPrefs.edit()) {
                putBoolean("is_first", isFirstLaunch)
                apply()
            }
        }

        fun getIsFirstLaunch(activity: Activity): Boolean {
            val prefs = activity.getPreferences(Context.MODE_PRIVATE)
            return prefs.getBoolean("is_first", true)
        }

        fun saveItemForCart(context: Context, product: FeatureProduct) {
        }

    }
}
