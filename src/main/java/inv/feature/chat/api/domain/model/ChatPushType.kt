package inv.feature.chat.api.domain.model

/**
 * How chat messages are pushed: not at all, as a bare notification, or with the message text.
 */
enum class ChatPushType {
    NONE,
    NOTIFICATION,
    TEXT
}
