package notificationcell

import java.time.LocalDateTime

/**
 * A notification card of the feed: the texts that the search matches and the time it was sent,
 * which places it under its date and in the chosen period.
 */
interface NotificationCell {
    val title: CharSequence
    val text: CharSequence
    val dateTime: LocalDateTime
}
