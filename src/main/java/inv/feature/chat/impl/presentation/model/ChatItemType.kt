package inv.feature.chat.impl.presentation.model

/**
 * Kind of a row in the chat list. The chat adapter uses the ordinal as the view type: 0 operator
 * message, 1 client message, 2 date separator, 3 notification, 4 alert.
 */
enum class ChatItemType {
    MESSAGE_TO_USER,
    MESSAGE_FROM_USER,
    SEPARATOR,
    NOTIFICATION,
    ALERT
}
