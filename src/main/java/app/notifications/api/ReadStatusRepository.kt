package app.notifications.api

import app.notification2.NotificationBriefData
import kotlinx.coroutines.flow.StateFlow

/**
 * Read/unread state of the received notifications. loading is true while any stored notification
 * is unread.
 */
interface ReadStatusRepository {

    val loading: StateFlow<Boolean>

    fun markAsRead(notificationId: String?)

    fun markAllAsRead()

    fun syncReadStatus(notifications: ArrayList<NotificationBriefData>)

    fun addNotification(notification: NotificationBriefData)
}
