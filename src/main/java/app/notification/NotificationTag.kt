/*
 * Pairs a notification channel id with a notification id, compared by value.
 */
package app.notification

data class NotificationTag(val channelId: String, val notificationId: Int)
