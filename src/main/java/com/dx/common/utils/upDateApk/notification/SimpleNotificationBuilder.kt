/*
 * Wraps one NotificationCompat.Builder on a single fixed channel. Each setter changes that builder
 * and returns this for chaining, and send builds a Notification from its current state. Because
 * the builder persists between sends, later updates only need to change what differs, such as the
 * progress, before calling send again.
 */
package com.dx.common.utils.upDateApk.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * Chained NotificationCompat builder for the update progress; send(id) posts it, and posting
 * again with the same id replaces it.
 */
class SimpleNotificationBuilder(
    private val context: Context,
    smallIcon: Int,
    title: String,
    content: String
) {

    /**
     * The channel id is fixed here; on Android 8 and later the channel must exist before notify,
     * which send makes sure of.
     */
    private val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(smallIcon)
        .setContentTitle(title)
        .setContentText(content)

    fun setTicker(ticker: String) = apply { builder.setTicker(ticker) }

    fun setLargeIcon(icon: Bitmap?) = apply { builder.setLargeIcon(icon) }

    fun setContentTitle(title: String) = apply { builder.setContentTitle(title) }

    fun setContentText(text: String) = apply { builder.setContentText(text) }

    /** Time shown, and only the first post alerts: later progress posts stay quiet. */
    fun configureNotificationAsDefault() = apply {
        // setWhen takes the time when this is called, not when send runs.
        builder.setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setOnlyAlertOnce(true)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
    }

    /**
     * With indeterminate true the bar animates and max and progress are ignored; e.g.
     * setProgress(100, 40, false) shows 40%.
     */
    fun setProgress(max: Int, progress: Int, indeterminate: Boolean) =
        apply { builder.setProgress(max, progress, indeterminate) }

    fun setAutoCancel(autoCancel: Boolean) = apply { builder.setAutoCancel(autoCancel) }

    fun setContentIntent(intent: PendingIntent?) = apply { builder.setContentIntent(intent) }

    fun setDefaults(defaults: Int) = apply { builder.setDefaults(defaults) }

    fun setPriority(priority: Int) = apply { builder.setPriority(priority) }

    fun send(id: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26 on. Creating an existing channel again does
        // not reset importance the user changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // build() takes a snapshot, so setter calls made afterwards show only on the next send.
        manager.notify(id, builder.build())
    }

    companion object {
        /**
         * A different id would create a separate channel with its own user settings.
         */
        private const val CHANNEL_ID = "app_update"
        private const val CHANNEL_NAME = "应用更新"
    }
}
