/*
 * Receives push messages and turns any message with data entries into a local notification. The
 * notification text comes from the "message" entry.
 */
package com.ralsadex.pakistan.notifications

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG  = "MyFirebaseMsgService"
        private const val CHANNEL_ID = "TCL"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        println("Notification Recieved!!!")
        // Messages without a data payload produce no notification. The title is the CHANNEL_ID
        // string, and the text is null if "message" is absent.
        if (remoteMessage.data.isNotEmpty()) {
            showNotification(CHANNEL_ID, remoteMessage.data["message"])
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    private fun showNotification(title: String, message: String?) {

        val mBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.btn_plus)
                .setColor(getColor(android.R.color.background_dark))
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        val notificationManagerCompat = NotificationManagerCompat.from(this)
        // The fixed id 99 means each new notification replaces the one already shown rather than
        // adding another.
        notificationManagerCompat.notify(99, mBuilder.build())
    }
}
