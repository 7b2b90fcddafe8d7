/*
 * Pairs a send time with a read flag, serializable through java.io.
 */
package inv.library.notification.readunread.impl.data.model

import java.io.Serializable
import java.time.LocalDateTime

data class SentAtToRead(val sentAt: LocalDateTime, val read: Boolean) : Serializable
