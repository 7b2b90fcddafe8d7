package notifications

import app.notification.model.Notification

/**
 * Builds the system notification for one push of payload type T; the push handlers hand the
 * result to the notifier.
 */
interface NotificationFactory<T> {

    fun createNotification(pushId: String, shortMessage: String, data: T): Notification
}
