/*
 * Holds a notification's unique id, its send time and its read flag.
 */
package app.notification3

import java.time.LocalDateTime

data class NotificationInternalBriefData(
    val uniqueId : String,
    val sentAt : LocalDateTime,
    val read: Boolean
)
