/*
 * Immutable value holding everything needed to describe one notification.
 */
package app.notification.model

import android.net.Uri

/**
 * deeplink, icon, id and defaultAction default to null, the action list and extras default to
 * empty, and summaryId has no default.
 */
data class Notification(
    val message: String,
    val title: String,
    val shortMessage: String,
    val channelId: String,
    val priority: Int,
    val name: String,
    val deeplink: Uri? = null,
    val summaryId: Int,
    val icon: Int? = null,
    val isContinuous: Boolean = false,
    val id: Int? = null,
    val defaultAction: NotificationAction? = null,
    val additionalActions: List<NotificationAction> = emptyList(),
    val extras: Map<String, Any> = emptyMap()
)
