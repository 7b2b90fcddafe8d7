package chat.model2

import inv.feature.chat.impl.presentation.model.ChatItemType

data class DateSeparator(
    private val id: Long,
    val text: String,
) : ChatItem() {
    /**
     * Always SEPARATOR. The generated equals ignores it, which stays consistent with hashCode
     * because every instance holds it.
     */
    private val type: ChatItemType = ChatItemType.SEPARATOR
    override fun getId(): Long = id
    override fun getType(): ChatItemType = type

    // type is fixed outside the constructor but is still part of the hash and the text form
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return 31 * result + text.hashCode()
    }

    override fun toString(): String = "DateSeparator(id=$id, type=$type, text=$text)"
}
