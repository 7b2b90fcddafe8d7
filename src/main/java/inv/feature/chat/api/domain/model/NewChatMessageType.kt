package inv.feature.chat.api.domain.model

/**
 * Who wrote a chat message. The server sends the name in any case; it is matched upper-cased.
 * CLIENT_APP is the user's own message, the others come to the user.
 */
enum class NewChatMessageType {
    OPERATOR,
    CLIENT_APP,
    TG,
    ZENDESK;

    companion object {
        /** The types counted as new messages for the user: all but the user's own. */
        val countedTypes: Array<NewChatMessageType> = arrayOf(OPERATOR, TG, ZENDESK)
    }
}
