/*
 * A plain holder of one notification's brief: push type, message id, send time and read flag, with
 * value equality over all four.
 */
package notificationdto

class NotificationBriefDto(
    val pushType: Int,
    val messageId: String,
    val sentAt: String,
    val read: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationBriefDto) return false
        if (messageId != other.messageId) return false
        if (sentAt != other.sentAt) return false
        if (read != other.read) return false
        if (pushType != other.pushType) return false
        return true
    }

    /**
     * Hashes the same four fields that equals compares, in the order messageId, sentAt, read,
     * pushType, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + sentAt.hashCode()
        result = 31 * result + (if (read) 1 else 0)
        result = 31 * result + pushType.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationBriefDto(messageId=$messageId, sentAt=$sentAt, read=$read, pushType=$pushType)"
    }

}
