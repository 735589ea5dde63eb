/*
 * Reports whether one notification channel may show notifications. The permission checks combine
 * it with the app-wide notification switch.
 */
package com.talvetra.wowos.base.util.notify

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat

class NotificationService : BaseNotificationService() {

    companion object {

        @JvmStatic
        fun isNotificationChannelEnabled(context: Context, channelId: String): Boolean {
            // On Android O and later, only the named channel is checked. On older versions the
            // channel id is ignored, and the app-wide switch is returned.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (TextUtils.isEmpty(channelId)) {
                    return false
                }
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannel = notificationManager.getNotificationChannel(channelId)
                // A channel that was never created (null) counts as enabled. An existing channel
                // counts as enabled unless its importance is IMPORTANCE_NONE.
                notificationChannel == null || notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
            } else {
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }

    }
}
