/*
 * Checks that a push data message turns into a notification. The service is created through
 * Robolectric and handed a RemoteMessage whose data holds only a message key. The single
 * notification recorded by Robolectric's NotificationManager shadow must carry that text as its
 * body.
 */
package com.ralsadex.pakistan.more

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.notifications.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    @Test
    fun dataMessagePostsItsTextAsNotification() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // No notification fields are set on the message, so the posted text can only come from the
        // data map.
        service.onMessageReceived(RemoteMessage.Builder("shop@push").addData("message", "Sale starts today").build())

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Sale starts today", posted.extras.getString(Notification.EXTRA_TEXT))
    }
}
