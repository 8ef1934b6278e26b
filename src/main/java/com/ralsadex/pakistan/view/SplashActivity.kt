/*
 * Shows a full-screen splash, starts Sentry error reporting, and after two seconds opens
 * MainActivity. The system UI is hidden on create and hidden again whenever the window regains
 * focus. onDestroy clears the shared handler, so a pending launch cannot run after the activity is
 * gone.
 */
package com.ralsadex.pakistan.view

import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.ralsadex.pakistan.BuildConfig
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.utils.ActivityUtils

import io.sentry.android.core.SentryAndroid

class SplashActivity : AppCompatActivity() {
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val decor = window.decorView
        ActivityUtils.hideSystemUI(decor)
        setContentView(R.layout.activity_splash)

        SentryAndroid.init(this){ options ->
            options.environment = if (BuildConfig.FLAVOR == "liveApp") "prod" else "staging"
        }

        // Waits two seconds on the splash before the next activity is launched, unless the splash
        // is destroyed first.
        handler.postDelayed({
            if (ActivityUtils.getUser(this) != null) {
                ActivityUtils.launchActivity(this, MainActivity::class.java, true)

            } else {
                ActivityUtils.launchActivity(this, MainActivity::class.java, true)
            }
        }, 2000)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hiding is re-applied each time the window gains focus, since the bars can reappear while
        // it is unfocused.
        if(hasFocus)
        {

            val decorView = window.decorView
            ActivityUtils.hideSystemUI(decorView)
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed launch.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
