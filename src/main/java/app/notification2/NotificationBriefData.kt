package app.notification2

import java.time.LocalDateTime

/**
 * A notification as the read/unread store keeps it: its unique id, when it was sent and whether
 * it has been read.
 */
data class NotificationBriefData(
    val uniqueId: String,
    val sentAt: LocalDateTime,
    val read: Boolean
)
