package inv.feature.chat.impl.data.repository

import inv.feature.chat.api.domain.model.NewChatMessageType
import inv.feature.chat.impl.data.database.NewChatDatabase
import chat2.ChatMessageConverter
import chat.model2.ChatMessage
import repository.ChatDataRepository
import app.chat.db.ChatMessageEntity

/**
 * Converts between ChatMessage and ChatMessageEntity field by field: id, text, timestamp and type.
 */
class ChatDataRepositoryImpl(
    private val database: NewChatDatabase,
    private val mapper: ChatMessageConverter
) : ChatDataRepository {

    override suspend fun read(skip: Int, take: Int): List<ChatMessage> {
        return database.chatDao()
            .getMessagesBefore(skip, take)
            .map { ChatMessage(id = it.id, text = it.text, timestamp = it.timestamp, type = it.type) }
    }

    override suspend fun readTop(count: Int): List<ChatMessage> {
        return database.chatDao()
            .getLatestMessages(count)
            .map { ChatMessage(id = it.id, text = it.text, timestamp = it.timestamp, type = it.type) }
    }

    override suspend fun getUnreadCount(): Int? {
        return database.chatDao()
            .getMaxId()
    }

    /**
     * Only messages whose type is in NewChatMessageType.countedTypes are counted.
     */
    override suspend fun getNewMessageCount(fromId: Int): Int? {
        return database.chatDao()
            .countMessagesByTypes(fromId, NewChatMessageType.countedTypes)
    }

    override suspend fun save(messages: List<ChatMessage>) {
        val entities = messages.map { ChatMessageEntity(it.id, it.text, it.timestamp, it.type) }
        database.chatDao()
            .insertMessages(entities)
    }

    /**
     * Empties every table of NewChatDatabase, not just messages. Room's clearAllTables blocks, so
     * callers must stay off the main thread.
     */
    override fun clear() {
        database.clearAllTables()
    }

    override suspend fun isCacheEmpty(): Boolean {
        return database.chatDao()
            .hasMessages()
    }
}
